// Stand-in for Minecraft (served by no registry here): an item kind; a tool has a kind, tier and speed.
package net.minecraft.world.item;

public record Item(String name, String tool, int tier, float speed) {}
