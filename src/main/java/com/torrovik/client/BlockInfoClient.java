/*
 * At client start, calls ClientNetworkHandler.register, then hooks BlockInfoHud.render onto
 * Fabric's HUD render event, so it runs whenever the HUD is drawn.
 */
package com.torrovik.client;

import com.torrovik.client.hud.BlockInfoHud;
import com.torrovik.client.network.ClientNetworkHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class BlockInfoClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientNetworkHandler.register();
        HudRenderCallback.EVENT.register(BlockInfoHud::render);
    }
}
