package com.torrovik.client.network;

import com.torrovik.client.hud.BlockInfoHud;
import com.torrovik.network.DropsRequestPayload;
import com.torrovik.network.DropsResponsePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.core.BlockPos;

public class ClientNetworkHandler {

    // Last block position a drop info request was sent for
    private static BlockPos lastRequested = null;

    // Cached canHarvest result from server
    private static boolean canHarvest = false;
    private static String fasterToolName = "";

    public static void register() {
        // The receiver stores the server result and then pushes it into the HUD cache.
        ClientPlayNetworking.registerGlobalReceiver(
            DropsResponsePayload.TYPE,
            (payload, context) -> {
                canHarvest      = payload.canHarvest();
                fasterToolName  = payload.fasterToolName();
                // Update HUD
                BlockInfoHud.updateMiningResult(canHarvest, fasterToolName);
            }
        );
    }

    /**
     * Requests drop info for the targeted block from the server.
     * Sends only if block changed.
     */
    public static void requestDrops(BlockPos pos) {
        if (pos == null) return;
        // A second guard against duplicates: the same position is never requested twice in a row
        // until reset() clears it.
        if (pos.equals(lastRequested)) return;
        lastRequested = pos;
        ClientPlayNetworking.send(new DropsRequestPayload(pos));
    }

    /**
     * Clears the request guard so the next requestDrops call sends even for the previous position.
     */
    public static void reset() {
        lastRequested = null;
        canHarvest = false;
        fasterToolName = "";
    }
}
