/*
 * Builds the options screen for the block-info HUD: a column of cycling buttons and color-picker
 * launchers that edit the object returned by BlockInfoConfig.get() and save it after every change,
 * plus a draggable sample panel. init lays the buttons out top to bottom in 22-pixel steps, then
 * syncs the custom-position buttons and measures the preview. Each frame draws the preview first,
 * then the widgets, then color swatches placed to match the init layout. Left clicks inside the
 * preview are handled before the widgets and start a drag that keeps the panel on screen; the
 * panel's position lives only in this screen's fields.
 */
package com.torrovik.client.screen;

import com.torrovik.config.BlockInfoConfig;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

public class BlockInfoOptionsScreen extends Screen {

    /**
     * Pairs of a translation key and a fixed sample value; the same seven rows drive the width in
     * calcPreviewW, the height in getPreviewH and the drawing in renderPreview, so adding a row
     * grows the panel with no other change.
     */
    private static final String[][] PREVIEW_LINES = {
            {"blockinfo.hud.block",  "Diamond Ore"},
            {"blockinfo.hud.tool",   "Pickaxe"},
            {"blockinfo.hud.time",   "0.85s"},
            {"blockinfo.hud.drops",  "Yes"},
            {"blockinfo.hud.hard",   "3.0"},
            {"blockinfo.hud.light",  "B:11 S:8"},
            {"blockinfo.hud.id",     "diamond_ore"},
    };

    private final Screen parent;
    private Button customXBtn;
    private Button customYBtn;

    /**
     * -1 marks the panel as not yet placed, and calcPreviewW then puts it 20 pixels from the right
     * edge; init never resets these fields, so a dragged position survives the screen being
     * rebuilt.
     */
    private int previewX    = -1;
    private int previewY    = 20;
    private boolean draggingPreview = false;
    /**
     * Cursor position relative to the panel's top-left corner when the drag starts, so the panel
     * keeps its grip point instead of jumping to the cursor.
     */
    private int dragOffX, dragOffY;
    private int previewW;

    public BlockInfoOptionsScreen(Screen parent) {
        super(Component.translatable("blockinfo.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Every handler below writes straight into this config object and calls save, so each
        // change persists at once rather than on Done.
        BlockInfoConfig cfg = BlockInfoConfig.get();
        int mid   = this.width / 2;
        int btnW  = 170;
        int col   = mid - btnW / 2;
        int y     = 6;
        int gap   = 22;

        // Position cycle button
        String[] posKeys = {
                "blockinfo.position.top_left",
                "blockinfo.position.top_right",
                "blockinfo.position.bottom_left",
                "blockinfo.position.bottom_right",
                "blockinfo.position.custom"
        };
        addRenderableWidget(Button.builder(
                Component.translatable("blockinfo.position").append(": ")
                        .append(Component.translatable(posKeys[cfg.hudPosition])),
                b -> {
                    // Index 4 is the custom position, matching the fifth key; the modulo wraps 4
                    // back to 0.
                    cfg.hudPosition = (cfg.hudPosition + 1) % 5;
                    b.setMessage(Component.translatable("blockinfo.position").append(": ")
                            .append(Component.translatable(posKeys[cfg.hudPosition])));
                    // Must run after the index changes so the X and Y buttons show or hide in the
                    // same click.
                    updateCustom();
                    BlockInfoConfig.save();
                }
        ).bounds(col, y, btnW, 20).build());
        y += gap;

        // Custom X
        customXBtn = Button.builder(
                Component.translatable("blockinfo.custom_x").append(": " + cfg.customX),
                b -> {
                    // Steps by 16 and wraps at 512, e.g. 496 + 16 = 512 becomes 0.
                    cfg.customX = (cfg.customX + 16) % 512;
                    b.setMessage(Component.translatable("blockinfo.custom_x").append(": " + cfg.customX));
                    BlockInfoConfig.save();
                }
        ).bounds(col, y, btnW, 20).build();
        customXBtn.visible = cfg.hudPosition == 4;
        customXBtn.active  = cfg.hudPosition == 4;
        addRenderableWidget(customXBtn);
        y += gap;

        // Custom Y
        customYBtn = Button.builder(
                Component.translatable("blockinfo.custom_y").append(": " + cfg.customY),
                b -> {
                    cfg.customY = (cfg.customY + 16) % 512;
                    b.setMessage(Component.translatable("blockinfo.custom_y").append(": " + cfg.customY));
                    BlockInfoConfig.save();
                }
        ).bounds(col, y, btnW, 20).build();
        customYBtn.visible = cfg.hudPosition == 4;
        customYBtn.active  = cfg.hudPosition == 4;
        addRenderableWidget(customYBtn);
        y += gap;

        // Font scale
        addRenderableWidget(Button.builder(
                Component.translatable("blockinfo.font_scale")
                        .append(": " + String.format("%.1f", cfg.fontScale) + "x"),
                b -> {
                    // Steps by 0.1; anything above 2.0 wraps back to 0.5.
                    cfg.fontScale += 0.1f;
                    if (cfg.fontScale > 2.0f) cfg.fontScale = 0.5f;
                    // Rounds to one decimal so repeated float additions do not drift, e.g.
                    // 0.70000005 becomes 0.7, keeping the stored value and the %.1f label in
                    // agreement.
                    cfg.fontScale = Math.round(cfg.fontScale * 10f) / 10f;
                    b.setMessage(Component.translatable("blockinfo.font_scale")
                            .append(": " + String.format("%.1f", cfg.fontScale) + "x"));
                    // The preview width depends on fontScale, so it is remeasured here; the height
                    // is recomputed on every use.
                    calcPreviewW();
                    BlockInfoConfig.save();
                }
        ).bounds(col, y, btnW, 20).build());
        y += gap;

        // Panel width
        addRenderableWidget(Button.builder(
                Component.translatable("blockinfo.panel_width")
                        .append(": " + cfg.panelWidth),
                b -> {
                    cfg.panelWidth += 20;
                    // Cycles 100, 120 and so on up to 300; the next step gives 320, which wraps to
                    // 100.
                    if (cfg.panelWidth > 300) cfg.panelWidth = 100;
                    b.setMessage(Component.translatable("blockinfo.panel_width")
                            .append(": " + cfg.panelWidth));
                    BlockInfoConfig.save();
                }
        ).bounds(col, y, btnW, 20).build());
        // The extra 2 pixels separate the color rows; extractRenderState uses the same offset to
        // place the swatches, so both must change together.
        y += gap + 2;

        // Text Color button
        addRenderableWidget(Button.builder(
                Component.translatable("blockinfo.text_color")
                        .append("  " + hexStr(cfg.textColor)),
                b -> minecraft.gui.setScreen(new ColorPickerScreen(
                        this,
                        cfg.textColor,
                        c -> {
                            // The callback stores the picked color, saves, and reopens this same
                            // instance, so the preview position fields are kept.
                            cfg.textColor = c;
                            BlockInfoConfig.save();
                            minecraft.gui.setScreen(this);
                        })))
                .bounds(col, y, btnW, 20).build());
        y += gap;

        // Label Color button
        addRenderableWidget(Button.builder(
                Component.translatable("blockinfo.label_color")
                        .append(" " + hexStr(cfg.labelColor)),
                b -> minecraft.gui.setScreen(new ColorPickerScreen(
                        this,
                        cfg.labelColor,
                        c -> {
                            cfg.labelColor = c;
                            BlockInfoConfig.save();
                            minecraft.gui.setScreen(this);
                        })))
                .bounds(col, y, btnW, 20).build());
        y += gap;

        // Background Color button
        addRenderableWidget(Button.builder(
                Component.translatable("blockinfo.bg_color")
                        .append("    " + hexStr(cfg.bgColor)),
                b -> minecraft.gui.setScreen(new ColorPickerScreen(
                        this,
                        cfg.bgColor,
                        c -> {
                            cfg.bgColor = c;
                            BlockInfoConfig.save();
                            minecraft.gui.setScreen(this);
                        })))
                .bounds(col, y, btnW, 20).build());
        y += gap + 2;

        // Reset button
        addRenderableWidget(Button.builder(
                Component.translatable("blockinfo.reset"),
                b -> {
                    BlockInfoConfig.reset();
                    // Clearing first matters: init adds every button again, and without
                    // clearWidgets the rebuilt buttons would stack on the old ones; rebuilding
                    // makes every label show the restored values.
                    this.clearWidgets();
                    this.init();
                }
        ).bounds(mid - 110, this.height - 28, 100, 20).build());

        // Done button
        addRenderableWidget(Button.builder(
                Component.translatable("blockinfo.done"),
                b -> minecraft.gui.setScreen(parent))
                .bounds(mid + 10, this.height - 28, 100, 20).build());

        // Runs last because updateCustom dereferences customXBtn and customYBtn, which are
        // assigned above.
        updateCustom();
        calcPreviewW();
    }

    private void updateCustom() {
        boolean custom = BlockInfoConfig.get().hudPosition == 4;
        customXBtn.visible = custom;
        customXBtn.active  = custom;
        customYBtn.visible = custom;
        customYBtn.active  = custom;
    }

    // -----------------------------------------------------------------------
    // Preview
    // -----------------------------------------------------------------------

    private void calcPreviewW() {
        BlockInfoConfig cfg = BlockInfoConfig.get();
        float scale = cfg.fontScale;
        // Without a font nothing can be measured, so previewW keeps its earlier value.
        Font font = minecraft != null ? minecraft.font : null;
        if (font == null) return;
        int maxW = 0;
        for (String[] pair : PREVIEW_LINES) {
            String label = I18n.get(pair[0]);
            int w = font.width(label + ": " + pair[1]);
            if (w > maxW) maxW = w;
        }
        // Widest "label: value" line plus 8 pixels of padding, scaled: e.g. maxW 100 at scale 1.5
        // gives (100 + 8) * 1.5 = 162.
        previewW = (int)((maxW + 8) * scale);
        if (previewX == -1) previewX = this.width - previewW - 20;
    }

    private int getPreviewH() {
        BlockInfoConfig cfg = BlockInfoConfig.get();
        float scale = cfg.fontScale;
        // Same formula as renderPreview, each term truncated separately: scale 1.0 gives 7 * 11 +
        // 2 * 4 = 85, scale 0.5 gives 7 * 5 + 2 * 2 = 39.
        int lineH = (int)(11 * scale);
        int pad   = (int)(4  * scale);
        return PREVIEW_LINES.length * lineH + pad * 2;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawn before the widgets so buttons appear on top where they overlap the panel.
        renderPreview(guiGraphics);

        // Widgets
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);

        // Color swatches
        BlockInfoConfig cfg = BlockInfoConfig.get();
        int mid = this.width / 2;
        int btnW = 170;
        int col  = mid - btnW / 2;
        int swatchX = col + btnW + 8;
        // Must match init's layout: 6, plus four 22-pixel steps, plus the 24-pixel step before the
        // color rows, is 118.
        int y = 6 + 22 * 5 + 2;  // text color row (after pos, xBtn, yBtn, scaleBtn, wBtn, gap)

        // A 14-pixel square beside each color button, 2 pixels below the button's top, filled with
        // the stored color including its own alpha.
        guiGraphics.fill(swatchX, y + 2, swatchX + 14, y + 16, cfg.textColor);
        y += 22;
        guiGraphics.fill(swatchX, y + 2, swatchX + 14, y + 16, cfg.labelColor);
        y += 22;
        guiGraphics.fill(swatchX, y + 2, swatchX + 14, y + 16, cfg.bgColor);
    }

    private void renderPreview(GuiGraphicsExtractor guiGraphics) {
        BlockInfoConfig cfg = BlockInfoConfig.get();
        float scale = cfg.fontScale;
        int lineH  = (int)(11 * scale);
        int pad    = (int)(4  * scale);
        int panelH = getPreviewH();

        // Use configured bg color
        int bgAlpha = 0xCC << 24;
        // Alpha is forced to 0xCC whatever the stored color carries; the shadow below reuses the
        // same RGB at alpha 0x33 and reaches 2 pixels past each side.
        int bgFinal = (cfg.bgColor & 0x00FFFFFF) | bgAlpha;

        // Drop shadow
        guiGraphics.fill(previewX - 2, previewY - 2,
                previewX + previewW + 2, previewY + panelH + 2, (bgFinal & 0x00FFFFFF) | 0x33000000);

        // Background
        guiGraphics.fill(previewX, previewY,
                previewX + previewW, previewY + panelH, bgFinal);

        Font font = minecraft.font;
        int cy = previewY + pad;

        for (String[] pair : PREVIEW_LINES) {
            @SuppressWarnings("null")
            String label = I18n.get(pair[0]);
            String text  = label + ": " + pair[1];

            // The scale is pushed and popped per line so it never affects later drawing; since
            // coordinates are multiplied by scale, they are divided first, e.g. previewX 300,
            // scale 2, pad 8 gives 150 + 4, which lands at 308, the panel edge plus pad.
            guiGraphics.pose().pushMatrix();
            guiGraphics.pose().scale(scale, scale);
            guiGraphics.text(font,
                    text,
                    (int)(previewX / scale) + (int)(pad / scale),
                    (int)(cy / scale),
                    cfg.textColor, false);
            guiGraphics.pose().popMatrix();

            cy += lineH;
        }
    }

    // -----------------------------------------------------------------------
    // Mouse - preview dragging
    // -----------------------------------------------------------------------

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only button 0, the left button, can start a drag; others go straight to the widgets.
        if (event.button() == 0) {
            int panelH = getPreviewH();
            // Bounds are inclusive, and this check runs before the widgets, so the preview takes
            // clicks where it overlaps a button.
            if (event.x() >= previewX && event.x() <= previewX + previewW
                    && event.y() >= previewY && event.y() <= previewY + panelH) {
                draggingPreview = true;
                dragOffX = (int)event.x() - previewX;
                dragOffY = (int)event.y() - previewY;
                // Consuming the event keeps the click from also reaching a widget underneath.
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event,
                                 double dragX, double dragY) {
        if (draggingPreview) {
            previewX = (int)event.x() - dragOffX;
            previewY = (int)event.y() - dragOffY;
            // Clamps so the whole panel stays on screen: with width 400 and previewW 162, x stays
            // in 0..238; a panel wider than the screen is pinned to 0 by max.
            previewX = Math.max(0, Math.min(this.width  - previewW,  previewX));
            previewY = Math.max(0, Math.min(this.height - getPreviewH(), previewY));
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Any button release ends the drag and is consumed; the position is never written to the
        // config.
        if (draggingPreview) { draggingPreview = false; return true; }
        return super.mouseReleased(event);
    }

    @Override
    public boolean shouldCloseOnEsc() { return true; }

    private static String hexStr(int color) {
        // Drops the alpha byte and prints six uppercase hex digits, e.g. 0xCC1A2B3C becomes
        // #1A2B3C.
        return String.format("#%06X", color & 0x00FFFFFF);
    }
}
