/*
 * Checks the block panel and the options screens end to end. Each test passes Main.run the lines a
 * player types, then reads the strings of the last frame or the saved config file. Each test
 * starts from a fresh world and the saved default config. Buttons are pressed by clicking the
 * fixed GUI points kept in the constants.
 */
package com.torrovik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torrovik.config.BlockInfoConfig;
import com.torrovik.network.DropsRequestPayload;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs as a player runs them: the stand-in launcher loads the mod through fabric.mod.json and
 * takes the player's input lines. Screen coordinates are for the 427x240 GUI.
 */
class BlockInfoJobsTest {

    /**
     * Points of the options buttons for position, custom X and text colour, and of the picker's
     * blue cell, Select and Cancel; a layout change must move them.
     */
    private static final String OPTIONS_POSITION = "click 150 10";
    private static final String OPTIONS_CUSTOM_X = "click 150 34";
    private static final String OPTIONS_TEXT_COLOR = "click 150 124";
    private static final String PICKER_BLUE = "click 257 24";
    private static final String PICKER_SELECT = "click 150 215";
    private static final String PICKER_CANCEL = "click 250 215";

    @BeforeEach
    void startWithDefaultsAndNoPanel() throws Exception {
        // start() builds a new world and closes any screen, and reset() restores and saves the
        // defaults, so no test sees another's world or config changes.
        Main.start();
        BlockInfoConfig.reset();
        run("frame 30");
    }

    /**
     * Returns only the last line's output; earlier lines run for their effect.
     */
    private static String run(String... lines) {
        String out = "";
        for (String line : lines) out = Main.run(line);
        return out;
    }

    private static String savedConfig() throws Exception {
        return Files.readString(Path.of("config", "blockinfo.json"));
    }

    @Test
    void hudShowsTheTargetedBlockAndTheServerAnswer() {
        // Key 1 holds the wooden shovel, so the stone won't drop, and 7.50s is five times its
        // hardness of 1.5.
        String panel = run("look 0 64 3", "frame 30");
        for (String line : new String[] {"Stone", "Hardness: 1.5", "Time: 7.50s", "Light: B:10 S:15",
                "ID: minecraft:stone", "Mod: Minecraft", "Drops: No", "Won't drop with this tool",
                "Faster tool: Diamond Pickaxe"}) {
            assertTrue(panel.contains(line), line + " in\n" + panel);
        }
        // A field set directly shows on the very next frame.
        BlockInfoConfig.get().showBlockId = false;
        assertFalse(run("frame").contains("ID:"));
    }

    @Test
    void modNameComesFromTheBlockIdNamespace() {
        BuiltInRegistries.BLOCK.register(new Identifier("examplemod", "glow"), new Block("Glow", 1f, null, -1, 0));
        String panel = run("set 0 64 3 examplemod:glow", "look 0 64 3", "frame 30");
        assertTrue(panel.contains("ID: examplemod:glow"), panel);
        assertTrue(panel.contains("Mod: Examplemod"), panel);
    }

    @Test
    void aHardBlockThatDropsByHandNeedsOnlyTheHand() {
        BuiltInRegistries.BLOCK.register(new Identifier("examplemod", "crate"), new Block("Crate", 2.5f, null, -1, 0));
        String panel = run("set 0 64 3 examplemod:crate", "look 0 64 3", "frame 30");
        // The newline pins the line's end, as drawnText joins strings drawn at one height with a
        // space.
        assertTrue(panel.contains("Needs: Hand\n"), panel);
    }

    @Test
    void miningTimeIsColouredBySpeed() {
        // Each case is hotbar key, target, time and RGB: key 5 is the diamond pickaxe, 2 the
        // wooden pickaxe, 1 the wooden shovel, and the bedrock at -2 64 3 shows the infinity sign.
        String[][] cases = {{"5", "0 64 3", "0.28s", "55ff55"}, {"2", "0 64 3", "1.13s", "ffff55"},
                {"1", "0 64 3", "7.50s", "ff5555"}, {"1", "-2 64 3", "\u221e", "ff5555"}};
        for (String[] c : cases) {
            run("select " + c[0], "look " + c[1], "frame 30");
            GuiGraphicsExtractor.Text time = Main.lastFrame().texts().stream()
                    .filter(t -> t.text().equals(c[2])).findFirst().orElseThrow();
            assertEquals(c[3], Integer.toHexString(time.color() & 0xFFFFFF), c[2]);
        }
    }

    @Test
    void serverAnswersOnlyWithinReach() {
        // The panel gets the shovel's answer first; then the diamond pickaxe is held and stone is
        // set 17 blocks farther along z.
        run("look 0 64 3", "frame 30", "select 5", "set 0 64 20 stone");
        ClientPlayNetworking.send(new DropsRequestPayload(new BlockPos(0, 64, 20)));
        assertTrue(run("frame").contains("Drops: No"));

        ClientPlayNetworking.send(new DropsRequestPayload(new BlockPos(0, 64, 3)));
        String panel = run("frame");
        assertTrue(panel.contains("Drops: Yes"), panel);
        assertFalse(panel.contains("Faster tool"), panel);
    }

    @Test
    void noFasterToolIsSuggestedForASoftBlock() {
        // Key 9 is empty, as start() fills only keys 1 to 5.
        String panel = run("select 9", "look 1 64 3", "frame 30");
        assertTrue(panel.contains("Dirt"), panel);
        assertFalse(panel.contains("Faster tool"), panel);
    }

    @Test
    void aFadedOutPanelAsksAgainForTheSameBlock() {
        // Nothing stands at 0 80 0, so the panel fades while the player looks there; the later Yes
        // needs a new answer for the diamond pickaxe.
        run("look 0 64 3", "frame 30", "look 0 80 0", "frame 30", "select 5", "look 0 64 3");
        assertTrue(run("frame 30").contains("Drops: Yes"));
    }

    @Test
    void optionsScreenCyclesSavesResetsAndReturns() throws Exception {
        // One press takes the position from its default 1 to 2, and the file is saved at once.
        assertTrue(run("config", OPTIONS_POSITION, "frame").contains("Position: Bottom Left"));
        assertTrue(savedConfig().contains("\"hudPosition\": 2"));
        // Custom X can't be pressed unless the position is custom, so customX keeps 4.
        run(OPTIONS_CUSTOM_X);
        assertEquals(4, BlockInfoConfig.get().customX);

        // Two more presses reach 4, custom, where Custom X steps from 4 to 20.
        run(OPTIONS_POSITION, OPTIONS_POSITION, OPTIONS_CUSTOM_X);
        assertEquals(4, BlockInfoConfig.get().hudPosition);
        assertEquals(20, BlockInfoConfig.get().customX);
        assertTrue(savedConfig().contains("\"customX\": 20"));

        // The button at 150 220 restores the defaults, so the position is back to 1 and Custom X
        // is gone; the one at 250 220 returns to the Mod Menu screen titled Mods.
        String screen = run("click 150 220", "frame");
        assertTrue(screen.contains("Position: Top Right"), screen);
        assertFalse(screen.contains("Custom X"), screen);
        assertEquals(4, BlockInfoConfig.get().customX);

        assertTrue(run("click 250 220", "frame").contains("Mods"));
    }

    @Test
    void optionsStepAndWrap() {
        run("config", OPTIONS_POSITION, OPTIONS_POSITION, OPTIONS_POSITION);
        // From position 4, 32 Custom X presses wrap back to 4; eleven presses at 150 78 and eight
        // at 150 100 must leave fontScale 0.5 and panelWidth 100, down from 160.
        for (int i = 0; i < 32; i++) {
            run(OPTIONS_CUSTOM_X);
            if (i < 11) run("click 150 78");
            if (i < 8) run("click 150 100");
        }
        BlockInfoConfig cfg = BlockInfoConfig.get();
        assertEquals(4, cfg.customX);
        assertEquals(0.5f, cfg.fontScale);
        assertEquals(100, cfg.panelWidth);
        assertTrue(run("frame").contains("Font Scale: 0.5x"));
    }

    @Test
    void previewDragStaysOnScreen() {
        // Main's drag presses at 300 30, moves to -500 -500 and releases; the first preview line
        // must stop at 4 4.
        run("config", "drag 300 30 -500 -500", "frame");
        GuiGraphicsExtractor.Text first = Main.lastFrame().texts().stream()
                .filter(t -> t.text().startsWith("Block:")).findFirst().orElseThrow();
        assertEquals(4, first.x());
        assertEquals(4, first.y());
    }

    @Test
    void colourPickerSelectSavesAndCancelOrEscKeepsTheColour() throws Exception {
        String picker = run("config", OPTIONS_TEXT_COLOR, PICKER_BLUE, "frame");
        assertTrue(picker.contains("#0000FF"), picker);
        String options = run(PICKER_SELECT, "frame");
        assertTrue(options.contains("Text Color  #0000FF"), options);
        assertEquals(0xFF0000FF, BlockInfoConfig.get().textColor);
        // 0xFF0000FF is the int -16776961, so the file holds that signed number.
        assertTrue(savedConfig().contains("\"textColor\": " + 0xFF0000FF));

        // Another cell, at 110 24, is picked and then dropped, first by Cancel and then by Esc.
        run(OPTIONS_TEXT_COLOR, "click 110 24", PICKER_CANCEL);
        run(OPTIONS_TEXT_COLOR, "click 110 24", "esc");
        assertEquals(0xFF0000FF, BlockInfoConfig.get().textColor);
        assertTrue(run("frame").contains("Text Color  #0000FF"));
    }

    @Test
    void colourGridHasNoEmptyCells() {
        // Where a fifth hue row would start, below the gray row
        run("config", OPTIONS_TEXT_COLOR, "click 110 110", PICKER_SELECT);
        assertEquals(0xFFE0E0E0, BlockInfoConfig.get().textColor);
    }
}
