// Stand-in for Minecraft (served by no registry here): the open screen, on a GUI-scaled window.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    /** A 1280x720 window at GUI scale 3. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /** Sizes the screen and builds its widgets afresh; null closes to the game. */
    public void setScreen(Screen screen) {
        // The replaced screen gets no removed() call, unlike Minecraft.setScreen.
        this.screen = screen;
        if (screen != null) screen.init(minecraft, WIDTH, HEIGHT);
    }
}
