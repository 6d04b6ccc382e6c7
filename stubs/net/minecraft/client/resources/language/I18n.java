// Stand-in for Minecraft (served by no registry here): the loaded language's texts.
package net.minecraft.client.resources.language;

import java.util.Map;

public class I18n {
    private static Map<String, String> language = Map.of();

    public static void load(Map<String, String> texts) {
        language = texts;
    }

    /** The loaded language's text, or the key itself when it has none. */
    public static String get(String key) {
        return language.getOrDefault(key, key);
    }
}
