/*
 * Shows a fixed 60-color palette in a 12-column grid and reports the chosen color through a
 * callback. The selection starts at the color passed in and changes only when a palette cell is
 * clicked. Select hands it to onColorSelected, which decides what screen comes next, while Cancel
 * and Escape return to the parent without calling it. Drawing and hit-testing each recompute the
 * same grid geometry, so any change to columns, cell size, gap or origin must be made in both.
 */
package com.torrovik.client.screen;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class ColorPickerScreen extends Screen {

    private final Screen parent;
    /**
     * Receives the chosen ARGB color only when Select is pressed; Select itself does not switch
     * screens, so the callback must.
     */
    private final IntConsumer onColorSelected;
    /**
     * Starts as the caller's color and is highlighted only if it equals a palette entry exactly,
     * alpha included.
     */
    private int selectedColor;

    // Palette generation
    private static final int[] PALETTE = generatePalette();

    public ColorPickerScreen(Screen parent, int currentColor, IntConsumer onColorSelected) {
        super(Component.translatable("blockinfo.color_picker.title"));
        this.parent = parent;
        this.selectedColor = currentColor;
        this.onColorSelected = onColorSelected;
    }

    @Override
    protected void init() {
        int mid = this.width / 2;
        int btnW = 80;

        // Select button
        addRenderableWidget(Button.builder(
                Component.translatable("blockinfo.color_picker.select"),
                b -> onColorSelected.accept(selectedColor))
                .bounds(mid - btnW - 4, this.height - 32, btnW, 20).build());

        // Cancel button
        addRenderableWidget(Button.builder(
                Component.translatable("blockinfo.color_picker.cancel"),
                b -> minecraft.gui.setScreen(parent))
                .bounds(mid + 4, this.height - 32, btnW, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The base screen draws first, so the grid and preview are painted over it.
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);

        int cols = 12;
        int cell = 16;
        int gap = 2;
        int total = cell + gap;
        int gridW = cols * total;
        // Centres the 12 * 18 = 216 pixel grid; on a 400-wide screen the first cell starts at x =
        // 92.
        int sx = (this.width / 2) - (gridW / 2);
        int sy = 16;

        // Title
        guiGraphics.text(this.font,
                Component.translatable("blockinfo.color_picker.title"),
                this.width / 2 - 30, 4, 0xFFFFFF, false);

        // Render palette
        for (int i = 0; i < PALETTE.length; i++) {
            // Fills rows left to right, 12 per row: index 13 is row 1, column 1.
            int c = i % cols;
            int r = i / cols;
            int x = sx + c * total;
            int y = sy + r * total;

            int color = PALETTE[i];
            guiGraphics.fill(x, y, x + cell, y + cell, color);

            // Highlight selected
            if (color == selectedColor) {
                // Four 1-pixel white strips outline the selected cell just outside its 16-pixel
                // square.
                guiGraphics.fill(x - 1, y - 1, x + cell + 1, y, 0xFFFFFFFF);
                guiGraphics.fill(x - 1, y + cell, x + cell + 1, y + cell + 1, 0xFFFFFFFF);
                guiGraphics.fill(x - 1, y, x, y + cell, 0xFFFFFFFF);
                guiGraphics.fill(x + cell, y, x + cell + 1, y + cell, 0xFFFFFFFF);
            }
        }

        // Preview of selected color
        int rows = (PALETTE.length + cols - 1) / cols;
        // rows is the ceiling of 60 / 12, which is 5, so the preview sits at 16 + 5 * 18 + 8 =
        // 114.
        int previewY = sy + rows * total + 8;

        // A 40 by 16 block of the selected color, framed by the next four 1-pixel white fills.
        guiGraphics.fill(this.width / 2 - 20, previewY, this.width / 2 + 20, previewY + 16, selectedColor);
        guiGraphics.fill(this.width / 2 - 21, previewY - 1, this.width / 2 + 21, previewY, 0xFFFFFFFF);
        guiGraphics.fill(this.width / 2 - 21, previewY + 16, this.width / 2 + 21, previewY + 17, 0xFFFFFFFF);
        guiGraphics.fill(this.width / 2 - 21, previewY, this.width / 2 - 20, previewY + 16, 0xFFFFFFFF);
        guiGraphics.fill(this.width / 2 + 20, previewY, this.width / 2 + 21, previewY + 16, 0xFFFFFFFF);

        // Hex value
        String hex = String.format("#%06X", selectedColor & 0x00FFFFFF);
        guiGraphics.text(this.font, hex, this.width / 2 - 15, previewY + 20, 0xFFFFFF, false);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        int cols = 12;
        int cell = 16;
        int gap = 2;
        int total = cell + gap;
        int gridW = cols * total;
        int sx = (this.width / 2) - (gridW / 2);
        int sy = 16;

        for (int i = 0; i < PALETTE.length; i++) {
            int c = i % cols;
            int r = i / cols;
            int x = sx + c * total;
            int y = sy + r * total;

            // Bounds are inclusive, so the pixel column and row just past each cell's right and
            // bottom edges also select it; clicks elsewhere in the gaps fall through to the
            // buttons.
            if (event.x() >= x && event.x() <= x + cell && event.y() >= y && event.y() <= y + cell) {
                selectedColor = PALETTE[i];
                return true;
            }
        }

        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Switches to the parent directly and returns false so the default Escape handling does
        // not also close the screen; the callback is not invoked.
        minecraft.gui.setScreen(parent);
        return false;
    }

    private static int[] generatePalette() {
        // Twelve hues at four brightness levels give 48 entries, then 12 grays fill the last row.
        int[] palette = new int[60];
        int idx = 0;

        int[] brightnesses = {255, 190, 120, 60};

        for (int b : brightnesses) {
            for (int h = 0; h < 12; h++) {
                // HSV to RGB conversion
                float hue = h * 30f;
                float sat = 1f;
                float val = b / 255f;

                float c = val * sat;
                // HSV to RGB with full saturation, so m is always 0; e.g. hue 30 at value 1 gives
                // c = 1, x = 0.5, so r = 255, g = 127, b = 0, stored as 0xFFFF7F00.
                float x = c * (1 - Math.abs((hue / 60f) % 2 - 1));
                float m = val - c;

                int r, g, bl;
                if (hue < 60) { r = (int)((c + m) * 255); g = (int)((x + m) * 255); bl = (int)(m * 255); }
                else if (hue < 120) { r = (int)((x + m) * 255); g = (int)((c + m) * 255); bl = (int)(m * 255); }
                else if (hue < 180) { r = (int)(m * 255); g = (int)((c + m) * 255); bl = (int)((x + m) * 255); }
                else if (hue < 240) { r = (int)(m * 255); g = (int)((x + m) * 255); bl = (int)((c + m) * 255); }
                else if (hue < 300) { r = (int)((x + m) * 255); g = (int)(m * 255); bl = (int)((c + m) * 255); }
                else { r = (int)((c + m) * 255); g = (int)(m * 255); bl = (int)((x + m) * 255); }

                // Opaque alpha is added so entries fill as visible colors and compare equal to
                // opaque stored colors.
                palette[idx++] = 0xFF000000 | (r << 16) | (g << 8) | bl;
            }
        }

        // Grayscale row
        int[] grays = {255, 230, 200, 170, 140, 110, 80, 55, 30, 15, 8, 0};
        for (int gval : grays) {
            palette[idx++] = 0xFF000000 | (gval << 16) | (gval << 8) | gval;
        }

        return palette;
    }
}
