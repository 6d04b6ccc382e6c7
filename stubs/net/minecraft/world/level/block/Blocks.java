// Stand-in for Minecraft (served by no registry here): a handful of blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only these seven blocks exist here, unlike Minecraft's full set.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block("Air", 0f, null, -1, 0));
    public static final Block STONE = register("stone", new Block("Stone", 1.5f, "pickaxe", 0, 0));
    public static final Block DIRT = register("dirt", new Block("Dirt", 0.5f, "shovel", -1, 0));
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block("Diamond Ore", 3f, "pickaxe", 2, 0));
    public static final Block OBSIDIAN = register("obsidian", new Block("Obsidian", 50f, "pickaxe", 3, 0));
    public static final Block BEDROCK = register("bedrock", new Block("Bedrock", -1f, null, -1, 0));
    public static final Block TORCH = register("torch", new Block("Torch", 0f, null, -1, 14));

    private static Block register(String path, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(path), block);
    }
}
