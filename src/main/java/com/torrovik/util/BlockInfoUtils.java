package com.torrovik.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BlockInfoUtils {

    /**
     * Returns the block hit result for what the player is looking at,
     * or null if the pick result is not a block hit.
     */
    public static BlockHitResult getTargetBlock(Player player) {
        // 6.0 matches PICK_RANGE on the server, which adds only 1.0 tolerance. Fluids are passed
        // through, so the block behind water or lava is picked.
        HitResult result = player.pick(6.0, 0.0f, false);
        // A miss can also come back as a BlockHitResult, so its type is checked as well.
        if (result instanceof BlockHitResult bhr && bhr.getType() == HitResult.Type.BLOCK) {
            return bhr;
        }
        return null;
    }

    /**
     * Returns the human-readable block name.
     */
    public static String getBlockName(BlockState state) {
        return state.getBlock().getName().getString();
    }

    /**
     * Returns the block's registry id as a string, e.g. "minecraft:stone"
     */
    public static String getBlockId(BlockState state) {
        Identifier key = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        return key != null ? key.toString() : "unknown";
    }

    /**
     * Returns a display name for the namespace that registered this block.
     */
    public static String getModName(BlockState state) {
        Identifier key = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        String namespace = key != null ? key.getNamespace() : "unknown";
        return switch (namespace) {
            case "minecraft" -> "Minecraft";
            case "fabric"    -> "Fabric";
            // Only the first character is uppercased, e.g. "examplemod" becomes "Examplemod".
            default -> namespace.substring(0, 1).toUpperCase() + namespace.substring(1);
        };
    }

    /**
     * Returns the block light level at the provided position.
     */
    public static int getBlockLightLevel(Level level, BlockPos pos) {
        // Light emitted by blocks only, from 0 to 15, ignoring sky light.
        return level.getBrightness(LightLayer.BLOCK, pos);
    }

    /**
     * Returns the sky light level at the provided position.
     */
    public static int getSkyLightLevel(Level level, BlockPos pos) {
        return level.getBrightness(LightLayer.SKY, pos);
    }
}
