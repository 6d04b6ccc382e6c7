// Stand-in launcher for Minecraft with Fabric Loader (served by no registry here): runs the mods'
// entrypoints from fabric.mod.json, lays out a small world with an integrated server in the same
// process, and takes the player's input from standard input, one line at a time.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Main {
    private static final List<ModMenuApi> MOD_MENU_ENTRIES = new ArrayList<>();
    private static GuiGraphicsExtractor frame;

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        start();
        System.out.println("BlockInfo on the stand-in host. Input: look X Y Z, select N, set X Y Z BLOCK,"
                + " frame [N], shot FILE.png, config, click X Y, drag X1 Y1 X2 Y2, esc, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
            System.out.print(run(line));
        }
    }

    /** Loads the mods on the first call, as Fabric Loader does at launch; then lays out a fresh world. */
    public static void start() throws IOException {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) loadMods();

        Map<BlockPos, BlockState> blocks = new HashMap<>();
        ServerLevel serverLevel = new ServerLevel(blocks);
        ClientLevel level = new ClientLevel(blocks);
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 8; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.DIRT.defaultBlockState());
        }
        level.setBlock(new BlockPos(-2, 64, 3), Blocks.BEDROCK.defaultBlockState());
        level.setBlock(new BlockPos(-1, 64, 3), Blocks.DIAMOND_ORE.defaultBlockState());
        level.setBlock(new BlockPos(0, 64, 3), Blocks.STONE.defaultBlockState());
        level.setBlock(new BlockPos(1, 64, 3), Blocks.DIRT.defaultBlockState());
        level.setBlock(new BlockPos(2, 64, 3), Blocks.OBSIDIAN.defaultBlockState());
        level.setBlock(new BlockPos(-3, 64, 2), Blocks.TORCH.defaultBlockState());

        // Hotbar keys 1 to 5; the player starts on key 1.
        Inventory inventory = new Inventory();
        Item[] tools = {Items.WOODEN_SHOVEL, Items.WOODEN_PICKAXE, Items.STONE_PICKAXE, Items.IRON_PICKAXE, Items.DIAMOND_PICKAXE};
        for (int i = 0; i < tools.length; i++) inventory.setItem(i, new ItemStack(tools[i]));
        mc.level = level;
        mc.player = new LocalPlayer(level, inventory, new ServerPlayer(serverLevel, inventory));
        mc.gui.setScreen(null);
        frame = null;
    }

    private static void loadMods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        Map<String, String> language = new HashMap<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod = readJson(url.openStream());
            mods.add(mod);
            InputStream lang = Main.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            // Reads only assets/<id>/lang/en_us.json for each mod's own id, the first match on the
            // classpath; Minecraft merges the language files of every namespace from all loaded
            // resource packs.
            if (lang != null) readJson(lang).entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
        }
        I18n.load(language);
        for (Object entry : entrypoints(mods, "main")) ((ModInitializer) entry).onInitialize();
        for (Object entry : entrypoints(mods, "client")) ((ClientModInitializer) entry).onInitializeClient();
        for (Object entry : entrypoints(mods, "modmenu")) MOD_MENU_ENTRIES.add((ModMenuApi) entry);
    }

    private static JsonObject readJson(InputStream stream) throws IOException {
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String kind) {
        List<Object> entries = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(kind)) continue;
            for (JsonElement name : all.getAsJsonArray(kind)) {
                try {
                    // Each entrypoint must be a plain class-name string built through a
                    // no-argument constructor. Fabric Loader also accepts objects with a value and
                    // an adapter, and Class::member references, which this launcher can't read.
                    entries.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot load entrypoint " + name, e);
                }
            }
        }
        return entries;
    }

    /** Carries out one line of the player's input and returns what it prints. */
    public static String run(String line) {
        String[] words = line.strip().split("\\s+");
        Minecraft mc = Minecraft.getInstance();
        Screen screen = mc.gui.screen();
        try {
            switch (words[0]) {
                case "" -> { }
                case "look" -> mc.player.lookAt(new Vec3(coordinate(words[1]), coordinate(words[2]), coordinate(words[3])));
                case "select" -> mc.player.getInventory().selected = Integer.parseInt(words[1]) - 1;
                case "set" -> mc.level.setBlock(
                        new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])),
                        BuiltInRegistries.BLOCK.getValue(Identifier.parse(words[4])).defaultBlockState());
                case "frame" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) frame();
                    return drawnText();
                }
                case "shot" -> {
                    if (frame == null) frame();
                    ImageIO.write(frame.image(), "png", new File(words[1]));
                    return "wrote " + words[1] + "\n";
                }
                case "config" -> {
                    // As Mod Menu does: its own screen, then the mod's config screen over it.
                    Screen modMenu = new ModMenuScreen();
                    mc.gui.setScreen(modMenu);
                    // Opens the first modmenu entrypoint's screen straight away; Mod Menu opens a
                    // mod's config screen only when the player picks that mod in its list.
                    mc.gui.setScreen(MOD_MENU_ENTRIES.get(0).getModConfigScreenFactory().create(modMenu));
                }
                case "click", "drag", "esc" -> {
                    if (screen == null) return "no screen is open\n";
                    if (words[0].equals("esc")) {
                        screen.keyEscape();
                    } else if (words[0].equals("click")) {
                        screen.mouseClicked(mouse(words, 1), false);
                    } else {
                        MouseButtonEvent from = mouse(words, 1), to = mouse(words, 3);
                        screen.mouseClicked(from, false);
                        screen.mouseDragged(to, to.x() - from.x(), to.y() - from.y());
                        screen.mouseReleased(to);
                    }
                }
                default -> {
                    return "unknown input: " + line.strip() + "\n";
                }
            }
        } catch (RuntimeException | IOException e) {
            return "cannot read: " + line.strip() + " (" + e + ")\n";
        }
        return "";
    }

    /** A whole number is a block position, so it stands for the block's centre. */
    private static double coordinate(String word) {
        return word.contains(".") ? Double.parseDouble(word) : Integer.parseInt(word) + 0.5;
    }

    private static MouseButtonEvent mouse(String[] words, int at) {
        return new MouseButtonEvent(Double.parseDouble(words[at]), Double.parseDouble(words[at + 1]), 0);
    }

    /** The HUD hook with no screen open, else the open screen, as the host draws a frame. */
    private static void frame() {
        Screen screen = Minecraft.getInstance().gui.screen();
        // With a screen open, only the screen is drawn, on a dark fill, and HUD listeners are
        // skipped; in Minecraft the HUD is still drawn beneath a screen opened in game.
        frame = new GuiGraphicsExtractor(Gui.WIDTH, Gui.HEIGHT, screen == null ? 0x78A7FF : 0x202020);
        if (screen != null) screen.extractRenderState(frame, 0, 0, 1f);
        else HudRenderCallback.EVENT.listeners().forEach(hud -> hud.onHudRender(frame, 1f));
    }

    /** The strings of the last frame, top to bottom; those drawn at one height share a line. */
    private static String drawnText() {
        List<GuiGraphicsExtractor.Text> texts = new ArrayList<>(frame.texts());
        texts.sort(Comparator.comparingInt(GuiGraphicsExtractor.Text::y).thenComparingInt(GuiGraphicsExtractor.Text::x));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < texts.size(); i++) {
            if (i > 0) out.append(texts.get(i).y() == texts.get(i - 1).y() ? " " : "\n");
            out.append(texts.get(i).text());
        }
        return texts.isEmpty() ? "(nothing drawn)\n" : out.append('\n').toString();
    }

    public static GuiGraphicsExtractor lastFrame() {
        return frame;
    }

    /** Mod Menu's own screen, the parent of the mod's config screen. */
    private static class ModMenuScreen extends Screen {

        ModMenuScreen() {
            super(Component.literal("Mods"));
        }

        @Override
        public void extractRenderState(GuiGraphicsExtractor gui, int mouseX, int mouseY, float partialTick) {
            super.extractRenderState(gui, mouseX, mouseY, partialTick);
            gui.text(font, title, 8, 8, 0xFFFFFF, false);
        }
    }
}
