/*
 * Checks how the config file is written, read and reset, and where getHudXY puts the panel. Every
 * test works on config/blockinfo.json under the working directory and on the shared instance from
 * get(). Each test therefore writes the file state it needs before loading.
 */
package com.torrovik.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** Runs in target/, so config/blockinfo.json is written there. */
class BlockInfoConfigTest {

    private static final Path FILE = Path.of("config", "blockinfo.json");

    @Test
    void firstLoadWritesTheDefaults() throws Exception {
        Files.deleteIfExists(FILE);
        BlockInfoConfig.load();
        String json = Files.readString(FILE);
        assertTrue(json.contains("\"hudPosition\": 1"), json);
        assertTrue(json.contains("\"panelWidth\": 160"), json);
    }

    @Test
    void handEditedFileKeepsDefaultsForKeysLeftOut() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Only three keys are given; customY, panelWidth and showBlockName must come out as
        // defaults.
        Files.writeString(FILE, "{\"hudPosition\": 4, \"customX\": 40, \"showBlockId\": false}");
        BlockInfoConfig.load();
        BlockInfoConfig cfg = BlockInfoConfig.get();
        assertEquals(4, cfg.hudPosition);
        assertEquals(40, cfg.customX);
        assertFalse(cfg.showBlockId);
        assertEquals(4, cfg.customY);
        assertEquals(160, cfg.panelWidth);
        assertTrue(cfg.showBlockName);
    }

    @Test
    void emptyOrMalformedFileLoadsTheDefaultsAndStaysOnDisk() throws Exception {
        Files.createDirectories(FILE.getParent());
        for (String text : new String[] {"", "{\"hudPosition\": 2,"}) {
            Files.writeString(FILE, text);
            // panelWidth is moved off its default first, so reading 160 afterwards proves load
            // replaced it rather than leaving it.
            BlockInfoConfig.get().panelWidth = 300;
            BlockInfoConfig.load();
            assertEquals(160, BlockInfoConfig.get().panelWidth, text);
            // The unreadable file is left as it was, not overwritten with the defaults.
            assertEquals(text, Files.readString(FILE));
        }
    }

    @Test
    void resetRestoresAndSavesTheDefaults() throws Exception {
        BlockInfoConfig.get().panelWidth = 300;
        BlockInfoConfig.save();
        BlockInfoConfig.reset();
        assertEquals(160, BlockInfoConfig.get().panelWidth);
        assertTrue(Files.readString(FILE).contains("\"panelWidth\": 160"));
    }

    @Test
    void hudXYPlacesEachCornerCustomAndOutOfRange() {
        BlockInfoConfig cfg = new BlockInfoConfig();
        cfg.customX = 30;
        cfg.customY = 50;
        // With a 160x100 panel on 1920x1080, the right-hand x is 1920-160-4=1756 and the bottom y
        // is 1080-100-4=976. Position 4 uses customX and customY, and the out-of-range 5 falls
        // back to the top right.
        int[][] expected = {{4, 4}, {1756, 4}, {4, 976}, {1756, 976}, {30, 50}, {1756, 4}};
        for (int position = 0; position < expected.length; position++) {
            cfg.hudPosition = position;
            assertArrayEquals(expected[position], cfg.getHudXY(1920, 1080, 160, 100), "position " + position);
        }
    }
}
