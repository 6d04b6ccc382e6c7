/*
 * Draws a fading information panel about the block under the player's crosshair, holding its state
 * in static fields between render calls. Each render call eases alpha toward shown or hidden,
 * remembers the targeted state and position, and asks the server for harvest information when the
 * position changes. The answer arrives through ClientNetworkHandler, which calls
 * updateMiningResult, so render reads it on later frames and it can lag one target behind. Panel
 * height comes from first counting the enabled lines, which are then drawn in the same order under
 * the same conditions.
 */
package com.torrovik.client.hud;

import com.torrovik.client.network.ClientNetworkHandler;
import com.torrovik.config.BlockInfoConfig;
import com.torrovik.util.BlockInfoUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class BlockInfoHud {

    /**
     * Fade opacity from 0 to 1, carried across frames; it rises while a block is targeted and
     * falls otherwise.
     */
    private static float alpha = 0f;
    /**
     * Last targeted state and position; they keep the panel drawn during the fade-out after the
     * crosshair leaves, and lastPos detects a change of target.
     */
    private static BlockState lastState = null;
    private static BlockPos lastPos = null;
    /**
     * Set only by updateMiningResult; until the first response, false shows "No" and the
     * wrong-tool warning.
     */
    private static boolean cachedCanHarvest = false;
    private static String cachedFasterTool = "";

    /**
     * Stores the server's verdict for the most recently requested block; render uses it on every
     * later frame until the next response replaces it.
     */
    public static void updateMiningResult(boolean canHarvest, String fasterToolName) {
        cachedCanHarvest = canHarvest;
        cachedFasterTool = fasterToolName;
    }

    public static void render(GuiGraphicsExtractor gui, float tickDelta) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) return;
        // Returning here also freezes the fade, since alpha is not updated while a screen is open.
        if (mc.gui.screen() != null) return;

        BlockHitResult hit = BlockInfoUtils.getTargetBlock(player);
        BlockInfoConfig cfg = BlockInfoConfig.get();

        // Fade logic
        if (hit != null && hit.getType() == HitResult.Type.BLOCK) {
            // Fade-in step scales with tickDelta; e.g. alpha 0 with tickDelta 1 becomes 0.2, then
            // 0.36 on the next frame.
            alpha = lerp(alpha, 1f, tickDelta * 0.2f);
            BlockPos pos = hit.getBlockPos();
            lastState = mc.level.getBlockState(pos);
            // Request drops from server when block changes
            if (!pos.equals(lastPos)) {
                lastPos = pos;
                ClientNetworkHandler.requestDrops(pos);
            }
        } else {
            // Fades out more slowly than it fades in, and the last block's panel keeps drawing
            // while alpha stays at or above 0.01.
            alpha = lerp(alpha, 0f, tickDelta * 0.15f);
            // Once nearly invisible, clears the target and the handler's request memory, so
            // looking back at the same block sends a fresh request.
            if (alpha < 0.01f) {
                alpha = 0f;
                lastState = null;
                lastPos = null;
                ClientNetworkHandler.reset();
                return;
            }
        }

        if (lastState == null || alpha < 0.01f || lastPos == null) return;

        BlockState state = lastState;
        BlockPos pos = lastPos;
        ClientLevel level = mc.level;

        // Get data using accurate level reference
        float hardness = state.getDestroySpeed(level, pos);
        // Float.MAX_VALUE marks an unbreakable block or zero progress and is shown as infinity.
        float timeSeconds = Float.MAX_VALUE;
        String bestToolName = getBestToolName(state);
        String requiredTool = getRequiredToolName(state);
        int requiredLevel = getRequiredLevel(state);

        // Negative hardness marks an unbreakable block, so destroy progress is not queried.
        if (hardness >= 0) {
            float progress = state.getDestroyProgress(player, level, pos);
            // Progress is the fraction broken per tick, so 1/progress ticks divided by 20 ticks
            // per second; e.g. progress 0.05 gives 20 ticks, 1.0s.
            timeSeconds = progress > 0 ? (1f / progress) / 20f : Float.MAX_VALUE;
        }

        int screenW = gui.guiWidth();
        int screenH = gui.guiHeight();

        // Count active lines
        int lines = 0;
        // Each condition here must match its drawing condition below, or the panel height and the
        // drawn lines disagree.
        if (cfg.showBlockName)       lines++;
        if (cfg.showBestTool)        lines++;
        if (cfg.showMiningTime)      lines++;
        if (cfg.showCanMine)         lines++;
        if (cfg.showRequiredTool && requiredLevel >= 0) lines++;
        if (cfg.showHardness)        lines++;
        if (cfg.showLightLevel)      lines++;
        if (cfg.showBlockId)         lines++;
        if (cfg.showModName)         lines++;
        if (cfg.showWrongToolWarning && !cachedCanHarvest) lines++;
        if (cfg.showFasterToolTip && !cachedFasterTool.isEmpty()) lines++;

        // With every line disabled, no panel is drawn.
        if (lines == 0) return;

        float scale = cfg.fontScale;
        // Sizes scale with fontScale; e.g. scale 1.5 gives 16-pixel lines and a 12-pixel margin,
        // so three lines need 60 pixels.
        int lineH = (int)(11 * scale);
        int panelW = (int)(cfg.panelWidth * scale);
        int panelH = lines * lineH + (int)(8 * scale);
        int[] xy = cfg.getHudXY(screenW, screenH, panelW, panelH);
        int x = xy[0], y = xy[1];
        // Fade opacity becomes the top byte of each ARGB color; e.g. alpha 0.5 gives 127, so
        // 0x7F000000.
        int alphaByte = (int)(alpha * 255) << 24;

        // Use config colors with alpha fading
        int bgFinal      = (cfg.bgColor      & 0x00FFFFFF) | alphaByte;
        // Configured colors lose their own alpha byte and take the fade alpha instead.
        int textFinal    = (cfg.textColor     & 0x00FFFFFF) | alphaByte;
        int labelFinal   = (cfg.labelColor    & 0x00FFFFFF) | alphaByte;
        int greenAlpha   = 0x55FF55 | alphaByte;
        int yellowAlpha  = 0xFFFF55 | alphaByte;
        int redAlpha     = 0xFF5555 | alphaByte;
        int orangeAlpha  = 0xFFAA00 | alphaByte;
        int cyanAlpha    = 0x55FFFF | alphaByte;

        // Draw background
        gui.fill(x - 2, y - 2, x + panelW + 2, y + panelH + 2, (bgFinal & 0x33FFFFFF));
        // The outer fill drawn first forms a 2-pixel border whose alpha is bitwise-masked with
        // 0x33, so it never exceeds 0x33; this inner fill covers its centre.
        gui.fill(x, y, x + panelW, y + panelH, bgFinal);

        Font font = mc.font;
        int pad = (int)(4 * scale);
        // cy is the top of the next line, advanced by lineH after each line drawn.
        int cy = y + pad;

        // Block name (title)
        if (cfg.showBlockName) {
            String name = BlockInfoUtils.getBlockName(state);
            // The title uses fixed white rather than the configured text color.
            drawLine(gui, font, name, x + pad, cy, 0xFFFFFF | alphaByte, scale);
            cy += lineH;
        }

        // Best tool
        if (cfg.showBestTool) {
            drawKeyValue(gui, font, tr("blockinfo.hud.tool"), bestToolName,
                    x + pad, cy, labelFinal, textFinal, scale);
            cy += lineH;
        }

        // Mining time
        if (cfg.showMiningTime) {
            String timeStr;
            int timeColor;
            // Under 0.5s is green, up to 2s yellow, longer red; e.g. 1.0s shows yellow "1.00s".
            if (timeSeconds >= Float.MAX_VALUE || timeSeconds < 0) {
                timeStr = "\u221e";
                timeColor = redAlpha;
            } else if (timeSeconds < 0.5f) {
                timeStr = String.format("%.2fs", timeSeconds);
                timeColor = greenAlpha;
            } else if (timeSeconds <= 2.0f) {
                timeStr = String.format("%.2fs", timeSeconds);
                timeColor = yellowAlpha;
            } else {
                timeStr = String.format("%.2fs", timeSeconds);
                timeColor = redAlpha;
            }
            drawKeyValue(gui, font, tr("blockinfo.hud.time"), timeStr,
                    x + pad, cy, labelFinal, timeColor, scale);
            cy += lineH;
        }

        // Can mine? (drops)
        if (cfg.showCanMine) {
            // This cached verdict may still describe the previous block until the server's
            // response arrives.
            String canStr = cachedCanHarvest ? "Yes" : "No";
            int canColor = cachedCanHarvest ? greenAlpha : redAlpha;
            drawKeyValue(gui, font, tr("blockinfo.hud.drops"), canStr,
                    x + pad, cy, labelFinal, canColor, scale);
            cy += lineH;
        }

        // Required tool
        if (cfg.showRequiredTool && requiredLevel >= 0) {
            // Level 0 shows only the tool name; e.g. hardness 5 on a block needing a tool shows
            // "Iron Pickaxe+ +2".
            String lvlStr = requiredLevel > 0 ? requiredTool + " +" + requiredLevel : requiredTool;
            drawKeyValue(gui, font, tr("blockinfo.hud.need"), lvlStr,
                    x + pad, cy, labelFinal, textFinal, scale);
            cy += lineH;
        }

        // Hardness
        if (cfg.showHardness) {
            // Unbreakable blocks show their negative hardness here.
            String h = String.format("%.1f", hardness);
            drawKeyValue(gui, font, tr("blockinfo.hud.hard"), h,
                    x + pad, cy, labelFinal, textFinal, scale);
            cy += lineH;
        }

        // Light level
        if (cfg.showLightLevel) {
            int blockLight = BlockInfoUtils.getBlockLightLevel(level, pos);
            int skyLight   = BlockInfoUtils.getSkyLightLevel(level, pos);
            String l = "B:" + blockLight + " S:" + skyLight;
            drawKeyValue(gui, font, tr("blockinfo.hud.light"), l,
                    x + pad, cy, labelFinal, textFinal, scale);
            cy += lineH;
        }

        // Block ID
        if (cfg.showBlockId) {
            String id = BlockInfoUtils.getBlockId(state);
            drawKeyValue(gui, font, tr("blockinfo.hud.id"), id,
                    x + pad, cy, labelFinal, textFinal, scale);
            cy += lineH;
        }

        // Mod name
        if (cfg.showModName) {
            String mod = BlockInfoUtils.getModName(state);
            drawKeyValue(gui, font, tr("blockinfo.hud.mod"), mod,
                    x + pad, cy, labelFinal, cyanAlpha, scale);
            cy += lineH;
        }

        // Wrong tool warning
        if (cfg.showWrongToolWarning && !cachedCanHarvest) {
            drawLine(gui, font, tr("blockinfo.hud.no_drop"), x + pad, cy, orangeAlpha, scale);
            cy += lineH;
        }

        // Faster tool suggestion
        if (cfg.showFasterToolTip && !cachedFasterTool.isEmpty()) {
            drawLine(gui, font, tr("blockinfo.hud.try_tool") + ": " + cachedFasterTool,
                    x + pad, cy, greenAlpha, scale);
            cy += lineH;
        }
    }

    private static String tr(String key) {
        return I18n.get(key);
    }

    /**
     * The pose is scaled, so screen coordinates are divided by scale first; e.g. x 20 at scale 2
     * draws at 10, which the scale maps back to 20. Push and pop keep the scale from affecting
     * later draws.
     */
    private static void drawLine(GuiGraphicsExtractor gui, Font font,
                                  String text, int x, int y, int color, float scale) {
        gui.pose().pushMatrix();
        gui.pose().scale(scale, scale);
        gui.text(font, text, (int)(x / scale), (int)(y / scale), color, false);
        gui.pose().popMatrix();
    }

    private static void drawKeyValue(GuiGraphicsExtractor gui, Font font,
                                      String key, String value,
                                      int x, int y,
                                      int keyColor, int valueColor, float scale) {
        gui.pose().pushMatrix();
        gui.pose().scale(scale, scale);
        int sx = (int)(x / scale);
        int sy = (int)(y / scale);
        String keyStr = key + ":";
        gui.text(font, keyStr, sx, sy, keyColor, false);
        // The value starts after the key's width plus a space plus 4 more scaled units.
        int keyW = font.width(keyStr + " ");
        gui.text(font, value, sx + keyW + 4, sy, valueColor, false);
        gui.pose().popMatrix();
    }

    /**
     * The fraction is capped at 1 so a large tickDelta lands exactly on b instead of overshooting.
     */
    private static float lerp(float a, float b, float t) {
        return a + (b - a) * Math.min(t, 1f);
    }

    // Client-side approximation for tool name
    private static String getBestToolName(BlockState state) {
        // Hardness of 1.5 or less reads as "Hand", anything harder as "Tool"; e.g. 2.0 gives
        // "Tool".
        float speed = state.getDestroySpeed(null, null);
        if (speed <= 1.5f) return "Hand";
        return "Tool";
    }

    /**
     * Blocks that drop without the correct tool show "Hand"; others map hardness bands to pickaxe
     * tiers, e.g. 3.0 gives "Pickaxe+".
     */
    private static String getRequiredToolName(BlockState state) {
        if (!state.requiresCorrectToolForDrops()) return "Hand";
        float speed = state.getDestroySpeed(null, null);
        if (speed <= 2.0f) return "Pickaxe";
        if (speed <= 4.0f) return "Pickaxe+";
        if (speed <= 6.0f) return "Iron Pickaxe+";
        if (speed <= 8.0f) return "Diamond Pickaxe+";
        return "Netherite Pickaxe+";
    }

    /**
     * Returns -1 for hardness 0 or below, which hides the required-tool line; bands match
     * getRequiredToolName so tier and name agree, e.g. 7.0 gives 3 with "Diamond Pickaxe+".
     */
    private static int getRequiredLevel(BlockState state) {
        float speed = state.getDestroySpeed(null, null);
        if (speed <= 0) return -1;
        // A block that drops by hand needs no tool tier, so it shows only "Hand".
        if (!state.requiresCorrectToolForDrops()) return 0;
        if (speed <= 2.0f) return 0;
        if (speed <= 4.0f) return 1;
        if (speed <= 6.0f) return 2;
        if (speed <= 8.0f) return 3;
        return 4;
    }
}
