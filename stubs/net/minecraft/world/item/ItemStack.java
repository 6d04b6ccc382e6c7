// Stand-in for Minecraft (served by no registry here): an item in a slot.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public Component getHoverName() {
        return Component.literal(isEmpty() ? "Air" : item.name());
    }

    /** The tool's speed on blocks of its kind, else 1. */
    public float getDestroySpeed(BlockState state) {
        return !isEmpty() && item.tool().equals(state.getBlock().tool) ? item.speed() : 1f;
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        Block block = state.getBlock();
        return !isEmpty() && item.tool().equals(block.tool) && item.tier() >= block.tier;
    }
}
