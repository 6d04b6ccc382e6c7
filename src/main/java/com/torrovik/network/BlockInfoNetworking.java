package com.torrovik.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Handles client <-> server networking for block info.
 *
 * Flow:
 *  1. Client sends DropsRequestPayload with the targeted block position.
 *  2. Server computes "can harvest" and "faster tool exists" and sends DropsResponsePayload back.
 */
public class BlockInfoNetworking {

    /** Matches the pick distance the client uses to find the targeted block. */
    private static final double PICK_RANGE = 6.0;
    /** Allowance for the server's view of the player position trailing the client. */
    private static final double POSITION_TOLERANCE = 1.0;

    public static void register() {
        PayloadTypeRegistry.serverboundPlay().register(DropsRequestPayload.TYPE, DropsRequestPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(DropsResponsePayload.TYPE, DropsResponsePayload.CODEC);

        // Server receives drops request, sends response
        ServerPlayNetworking.registerGlobalReceiver(DropsRequestPayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            ServerLevel level = player.level();
            BlockPos pos = payload.pos();
            // The position comes from the client, so requests for unloaded or out-of-reach blocks
            // get no reply at all.
            if (!isWithinPickRange(player, level, pos)) return;
            BlockState state = level.getBlockState(pos);
            ItemStack heldTool = player.getMainHandItem();

            // 1) Can the block drop items with the currently held tool?
            boolean canHarvest = player.hasCorrectToolForDrops(state);

            // 2) Is there a faster tool somewhere in the inventory?
            String fasterToolName = findFasterTool(player, level, pos, state, heldTool);

            ServerPlayNetworking.send(player, new DropsResponsePayload(canHarvest, fasterToolName));
        });
    }

    private static boolean isWithinPickRange(ServerPlayer player, ServerLevel level, BlockPos pos) {
        // Checked first so the getBlockState call never reads an unloaded chunk.
        if (!level.isLoaded(pos)) return false;
        double range = PICK_RANGE + POSITION_TOLERANCE;
        // Distance from the eye to the nearest point of the block's box, compared squared: range
        // 7.0 allows up to 49.0.
        return new AABB(pos).distanceToSqr(player.getEyePosition()) <= range * range;
    }

    private static String findFasterTool(ServerPlayer player, ServerLevel level, BlockPos pos,
                                        BlockState state, ItemStack currentTool) {
        Inventory inv = player.getInventory();

        // Blocks with hardness up to 0.5 break quickly enough, no suggestion needed
        float hardness = state.getDestroySpeed(level, pos);
        // An empty string means "no suggestion", the same value sent when no faster tool is found.
        if (hardness <= 0.5f) return "";

        float currentSpeed = currentTool.getDestroySpeed(state);
        String bestName  = "";
        // Starting from the held tool's speed means only strictly faster items win, and ties keep
        // the earlier slot.
        float  bestSpeed  = currentSpeed;

        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            // The identity check skips the held stack in its own slot; an equal copy elsewhere is
            // still visited but cannot win, since its speed only ties.
            if (stack.isEmpty() || stack == currentTool) continue;

            float speed = stack.getDestroySpeed(state);
            if (speed > bestSpeed) {
                bestSpeed = speed;
                bestName  = stack.getHoverName().getString();
            }
        }

        return bestName;
    }
}
