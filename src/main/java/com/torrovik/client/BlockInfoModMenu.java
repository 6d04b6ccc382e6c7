package com.torrovik.client;

import com.torrovik.client.screen.BlockInfoOptionsScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class BlockInfoModMenu implements ModMenuApi {

    /** Mod Menu's own screen is the parent, so Done returns to it. */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference matches create(Screen parent), so the parent screen is its
        // only argument.
        return BlockInfoOptionsScreen::new;
    }
}
