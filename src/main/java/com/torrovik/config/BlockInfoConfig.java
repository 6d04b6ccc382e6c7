package com.torrovik.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class BlockInfoConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = Path.of("config", "blockinfo.json");

    /**
     * Replaced wholesale by load() and reset(), so callers should go through get() each time; a
     * kept reference stops tracking the live settings.
     */
    private static BlockInfoConfig INSTANCE = new BlockInfoConfig();

    // Toggles
    public boolean showBlockName = true;
    public boolean showBestTool = true;
    public boolean showMiningTime = true;
    public boolean showCanMine = true;
    public boolean showRequiredTool = true;
    public boolean showHardness = true;
    public boolean showLightLevel = true;
    public boolean showBlockId = true;
    public boolean showModName = true;
    public boolean showWrongToolWarning = true;
    public boolean showFasterToolTip = true;

    // Position: 0=TopLeft, 1=TopRight, 2=BottomLeft, 3=BottomRight, 4=Custom
    public int hudPosition = 1;

    // Custom position (used only when hudPosition == 4)
    public int customX = 4;
    public int customY = 4;

    // Colors (ARGB)
    public int textColor = 0xFFE0E0E0;
    public int labelColor = 0xFF909090;
    public int bgColor = 0xCC101018;

    // Size / style
    public float fontScale = 1.0f;
    public int panelWidth = 160;

    public static BlockInfoConfig get() {
        return INSTANCE;
    }

    public static void load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                // Gson builds the object through the no-arg constructor, so keys missing from the
                // file keep the defaults declared above.
                BlockInfoConfig loaded = GSON.fromJson(json, BlockInfoConfig.class);
                // An empty file parses to null; it falls back to defaults like a read failure.
                INSTANCE = loaded != null ? loaded : new BlockInfoConfig();
            } else {
                // First run: write the defaults out so there is a file to edit.
                save();
            }
        } catch (IOException | JsonParseException e) {
            // A read or parse failure falls back to defaults in memory only; the file on disk is
            // left untouched.
            INSTANCE = new BlockInfoConfig();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            // Write errors are swallowed; the in-memory settings stay in effect either way.
            Files.writeString(CONFIG_PATH, GSON.toJson(INSTANCE));
        } catch (IOException ignored) {}
    }

    public static void reset() {
        INSTANCE = new BlockInfoConfig();
        save();
    }

    /**
     * Resolve the screen X/Y for the HUD panel.
     * Corners are inset by 4 px; custom position uses stored customX/customY directly.
     *
     * @param screenW  current screen width
     * @param screenH  current screen height
     * @param panelW   panel width
     * @param panelH   panel height
     * @return int[]{panelX, panelY}
     */
    public int[] getHudXY(int screenW, int screenH, int panelW, int panelH) {
        switch (hudPosition) {
            case 0:  return new int[]{4,                  4};                      // Top-Left
            // Corners keep a 4 px inset, e.g. screenW 1920 and panelW 160 give x = 1756.
            case 1:  return new int[]{screenW - panelW - 4, 4};                    // Top-Right
            case 2:  return new int[]{4,                  screenH - panelH - 4};   // Bottom-Left
            case 3:  return new int[]{screenW - panelW - 4, screenH - panelH - 4};// Bottom-Right
            case 4:  return new int[]{customX,             customY};                // Custom
            // Any hudPosition outside 0 to 4 is placed top-right, the same as the default value 1.
            default: return new int[]{screenW - panelW - 4, 4};
        }
    }
}
