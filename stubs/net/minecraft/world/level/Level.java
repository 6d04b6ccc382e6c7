// Stand-in for Minecraft (served by no registry here): a world of blocks, with block and sky light.
package net.minecraft.world.level;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    /** Only blocks other than air; the client's and the integrated server's levels share one map. */
    private final Map<BlockPos, BlockState> blocks;

    public Level(Map<BlockPos, BlockState> blocks) {
        this.blocks = blocks;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        if (state.getBlock() == Blocks.AIR) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    /**
     * Sky light is 15 with nothing above the position and 0 under a block; block light falls by one
     * a block (counted along the axes) from each light-emitting block.
     */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            // Any block covers, torches too, unlike the game.
            boolean covered = blocks.keySet().stream()
                    .anyMatch(p -> p.x() == pos.x() && p.z() == pos.z() && p.y() > pos.y());
            return covered ? 0 : 15;
        }
        int light = 0;
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos p = entry.getKey();
            int distance = Math.abs(p.x() - pos.x()) + Math.abs(p.y() - pos.y()) + Math.abs(p.z() - pos.z());
            // Walls don't stop it, unlike the game.
            light = Math.max(light, entry.getValue().getBlock().light - distance);
        }
        return light;
    }
}
