// Stand-in for Minecraft (served by no registry here): a block kind with its hardness, tool and light.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    /** -1 for unbreakable. */
    public final float hardness;
    /** The tool kind that mines it faster ("pickaxe", "shovel"), or null. */
    public final String tool;
    /** The lowest tool tier that makes it drop (0 wood .. 3 diamond), or -1 when it drops by hand. */
    public final int tier;
    public final int light;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, float hardness, String tool, int tier, int light) {
        this.name = name;
        this.hardness = hardness;
        this.tool = tool;
        this.tier = tier;
        this.light = light;
    }

    public Component getName() {
        // Literal here; the game gives a translatable name.
        return Component.literal(name);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
