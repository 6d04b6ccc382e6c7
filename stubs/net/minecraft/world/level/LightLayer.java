// Stand-in for Minecraft (served by no registry here): the two kinds of light.
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}
