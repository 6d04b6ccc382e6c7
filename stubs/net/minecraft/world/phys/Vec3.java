// Stand-in for Minecraft (served by no registry here): a point or direction in the world.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {}
