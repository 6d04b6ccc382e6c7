// Stand-in for Minecraft (served by no registry here): a player standing at one spot, looking around.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Player {
    private final Level level;
    private final Inventory inventory;
    /**
     * The eye is fixed here, while Minecraft's follows the entity's position.
     */
    private final Vec3 eye = new Vec3(0.5, 65.62, 0.5);
    private Vec3 look = new Vec3(0, 0, 1);

    protected Player(Level level, Inventory inventory) {
        this.level = level;
        this.inventory = inventory;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Vec3 getEyePosition() {
        return eye;
    }

    /** Turns to face the point. */
    public void lookAt(Vec3 target) {
        double x = target.x() - eye.x(), y = target.y() - eye.y(), z = target.z() - eye.z();
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length > 0) look = new Vec3(x / length, y / length, z / length);
    }

    public ItemStack getMainHandItem() {
        return inventory.getItem(inventory.selected);
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state);
    }

    /** Steps from the eye along the look direction to the first block that is not air. */
    public HitResult pick(double range, float partialTick, boolean fluids) {
        BlockPos pos = null;
        // Steps of 0.01 that ignore partialTick and fluids, whereas Minecraft casts an exact ray
        // through the level.
        for (double d = 0; d <= range; d += 0.01) {
            pos = BlockPos.containing(eye.x() + look.x() * d, eye.y() + look.y() * d, eye.z() + look.z() * d);
            if (level.getBlockState(pos).getBlock() != Blocks.AIR) return new BlockHitResult(HitResult.Type.BLOCK, pos);
        }
        return new BlockHitResult(HitResult.Type.MISS, pos);
    }
}
