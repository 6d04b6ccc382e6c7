// Stand-in for Minecraft (served by no registry here): a few tools.
package net.minecraft.world.item;

public class Items {
    public static final Item WOODEN_SHOVEL = new Item("Wooden Shovel", "shovel", 0, 2f);
    public static final Item WOODEN_PICKAXE = new Item("Wooden Pickaxe", "pickaxe", 0, 2f);
    public static final Item STONE_PICKAXE = new Item("Stone Pickaxe", "pickaxe", 1, 4f);
    public static final Item IRON_PICKAXE = new Item("Iron Pickaxe", "pickaxe", 2, 6f);
    public static final Item DIAMOND_PICKAXE = new Item("Diamond Pickaxe", "pickaxe", 3, 8f);
}
