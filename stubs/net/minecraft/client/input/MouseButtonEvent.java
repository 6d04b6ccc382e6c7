// Stand-in for Minecraft (served by no registry here): a mouse button at a GUI position; 0 is the left button.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {}
