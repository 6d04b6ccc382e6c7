/*
 * Runs once at mod initialization, loading the shared configuration and then registering the
 * networking handlers, in that order.
 */
package com.torrovik;

import com.torrovik.config.BlockInfoConfig;
import com.torrovik.network.BlockInfoNetworking;

import net.fabricmc.api.ModInitializer;

public class BlockInfoMod implements ModInitializer {

    public static final String MOD_ID = "blockinfo";

    @Override
    public void onInitialize() {
        // Load config
        BlockInfoConfig.load();

        // Register networking
        BlockInfoNetworking.register();
    }
}
