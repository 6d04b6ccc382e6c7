// Stand-in for Mod Menu (served by no registry here): builds a mod's config screen over Mod Menu's.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

@FunctionalInterface
public interface ConfigScreenFactory<S extends Screen> {
    S create(Screen parent);
}
