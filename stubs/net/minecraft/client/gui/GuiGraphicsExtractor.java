// Stand-in for Minecraft (served by no registry here): draws one frame into an image, and keeps the
// strings drawn so that a test or the terminal can read them.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    /** Monospaced at 10 pt advances about 6 px a character, as Font.width counts. */
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);

    private final BufferedImage image;
    private final Graphics2D graphics;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Text> texts = new ArrayList<>();

    /** A string as drawn, at its on-screen position. */
    public record Text(int x, int y, String text, int color) {}

    public GuiGraphicsExtractor(int width, int height, int background) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        graphics = image.createGraphics();
        graphics.setColor(new Color(background));
        graphics.fillRect(0, 0, width, height);
        graphics.setFont(AWT_FONT);
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setTransform(transform());
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    /**
     * The shadow flag is ignored, so no drop shadow is drawn; Minecraft draws one offset by a
     * pixel.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // A colour with no alpha byte, such as 0xFFFFFF, is drawn opaque.
        if ((color >>> 24) == 0) color |= 0xFF000000;
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        texts.add(new Text(Math.round(at.x), Math.round(at.y), text, color));
        graphics.setTransform(transform());
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + 8);
    }

    private AffineTransform transform() {
        return new AffineTransform(pose.m00, pose.m01, pose.m10, pose.m11, pose.m20, pose.m21);
    }

    public List<Text> texts() {
        return texts;
    }

    public BufferedImage image() {
        return image;
    }
}
