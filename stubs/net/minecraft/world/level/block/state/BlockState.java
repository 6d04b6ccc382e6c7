// Stand-in for Minecraft (served by no registry here): a placed block's state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /** The hardness; level and pos may be null. */
    public float getDestroySpeed(Level level, BlockPos pos) {
        return block.hardness;
    }

    public boolean requiresCorrectToolForDrops() {
        return block.tier >= 0;
    }

    /** The fraction of the block broken per tick; 0 when unbreakable. */
    public float getDestroyProgress(Player player, Level level, BlockPos pos) {
        float hardness = getDestroySpeed(level, pos);
        if (hardness < 0) return 0f;
        // The game also applies enchantments, effects, water and airborne penalties.
        float speed = player.getMainHandItem().getDestroySpeed(this);
        return speed / hardness / (player.hasCorrectToolForDrops(this) ? 30 : 100);
    }
}
