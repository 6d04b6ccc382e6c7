// Stand-in for Minecraft (served by no registry here): the integrated server's level.
package net.minecraft.server.level;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    /** Chunks within this many blocks of the origin are loaded. */
    private static final int LOADED_RADIUS = 128;

    public ServerLevel(Map<BlockPos, BlockState> blocks) {
        super(blocks);
    }

    public boolean isLoaded(BlockPos pos) {
        // Fixed box; the game checks chunks.
        return Math.abs(pos.x()) < LOADED_RADIUS && Math.abs(pos.z()) < LOADED_RADIUS
                && pos.y() >= -64 && pos.y() < 320;
    }
}
