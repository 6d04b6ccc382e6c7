// Stand-in for Minecraft (served by no registry here): a fixed-width font, 6 px a character.
package net.minecraft.client.gui;

public class Font {

    public int width(String text) {
        return text.length() * 6;
    }
}
