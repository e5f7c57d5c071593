/*
 * Runs the mod against the host's Minecraft, JEI and Forge classes and checks its button, its
 * config file and its missing-materials screen. Before each test the mod is loaded afresh from a
 * new temporary game directory, a player and three stick recipes are set up, and the JEI runtime
 * is handed to the plug-in; after each test the runtime is withdrawn. Frames are printed as text
 * into a buffer and reduced to their quoted strings, so assertions read what would be drawn, in
 * drawing order. The button is reached through the recipes screen's widget list, and presses and
 * keys go through the same Screen methods the host calls.
 */
package com.bramezo.jeimissingitens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramezo.jeimissingitens.client.config.ClientConfigDefaults;
import com.bramezo.jeimissingitens.client.integration.JeiRecipeScreenHandler;
import com.bramezo.jeimissingitens.client.screen.MissingMaterialsScreen;
import com.bramezo.jeimissingitens.integration.jei.JeiMissingItensPlugin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import mezz.jei.gui.recipes.RecipesGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** The mod's jobs, with the stand-in host joining its classes as Forge, JEI and Minecraft do. */
class JeiMissingItensTest {
    /**
     * JUnit gives each test its own empty directory, so a config written by one test never reaches
     * the next.
     */
    @TempDir
    Path gameDirectory;
    /**
     * Collects everything this test's Minecraft prints once start() points its output here;
     * frame() clears it before each frame.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final JeiMissingItensPlugin plugin = new JeiMissingItensPlugin();
    private final RecipesGui recipesGui = new RecipesGui();
    /**
     * An anonymous subclass because Screen's constructor is protected; it serves as a screen other
     * than JEI's recipes screen.
     */
    private final Screen otherScreen = new Screen(Component.m_237113_("Other")) { };
    private Minecraft minecraft;
    private Item oakPlanks;
    private Item birchPlanks;
    private Item stick;
    private Item bamboo;
    private Item dirt;

    /**
     * The event bus is static, so registering the handler class once covers every test.
     */
    @BeforeAll
    static void registerHandler() {
        MinecraftForge.EVENT_BUS.register(JeiRecipeScreenHandler.class);
    }

    @BeforeEach
    void start() {
        // Loading first makes the mod read its config from this test's empty directory before any
        // screen opens.
        loadMod();
        // The newest Minecraft becomes the instance m_91087_ returns, so each test starts from its
        // own.
        minecraft = new Minecraft(427, 240);
        minecraft.out = new PrintStream(printed, true);
        minecraft.f_91074_ = new LocalPlayer();
        RecipeManager recipes = new RecipeManager();
        minecraft.f_91073_ = new ClientLevel(recipes);
        oakPlanks = item("oak_planks", "Oak Planks");
        birchPlanks = item("birch_planks", "Birch Planks");
        stick = item("stick", "Stick");
        bamboo = item("bamboo", "Bamboo");
        dirt = item("dirt", "Dirt");
        Ingredient planks = Ingredient.of(oakPlanks, birchPlanks);
        Ingredient bamboos = Ingredient.of(bamboo);
        // Six single-bamboo lines; the scrolling test gives three bamboo, so half the rows lack
        // their unit.
        recipes.add(new ShapelessRecipe(id("stick_from_bamboo_item"), new ItemStack(stick, 1),
                bamboos, bamboos, bamboos, bamboos, bamboos, bamboos));
        // A stick recipe whose result cannot be read; the press tests expect two stick recipes out
        // of these three, so this one must be skipped rather than break the press.
        recipes.add(new ShapelessRecipe(id("broken"), new ItemStack(stick, 1), planks) {
            @Override
            public ItemStack m_8043_(RegistryAccess registryAccess) {
                throw new IllegalStateException("unreadable result");
            }
        });
        // The empty ingredient between the plank lines gives no row: the press test expects
        // exactly two plank rows.
        recipes.add(new ShapelessRecipe(id("stick"), new ItemStack(stick, 4), planks, Ingredient.of(), planks));
        // Handed over only after the recipes exist; stop() withdraws it after each test.
        plugin.onRuntimeAvailable(() -> recipesGui);
    }

    @AfterEach
    void stop() {
        plugin.onRuntimeUnavailable();
    }

    private void loadMod() {
        new JeiMissingItens(new FMLJavaModLoadingContext(JeiMissingItens.MOD_ID, gameDirectory));
    }

    private Path configFile() {
        return gameDirectory.resolve("config/jei_missing_itens-client.toml");
    }

    /**
     * Loading the mod again after writing is what makes the new values take effect, since the file
     * is read when the mod is constructed.
     */
    private void writeConfig(String toml) throws IOException {
        Files.writeString(configFile(), toml);
        loadMod();
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", path);
    }

    private static Item item(String path, String name) {
        return ForgeRegistries.ITEMS.register(id(path), new Item(name));
    }

    private void give(Item item, int count) {
        minecraft.f_91074_.m_150109_().add(new ItemStack(item, count));
    }

    /** The quoted texts of one frame, in drawing order. */
    private String frame() {
        printed.reset();
        minecraft.render(0, 0);
        Matcher texts = Pattern.compile("\"([^\"]*)\"").matcher(printed.toString());
        return texts.results().map(match -> match.group(1)).collect(Collectors.joining(" | "));
    }

    /**
     * Exactly one widget must be present, so the button is the only thing the handler added, and
     * its absence fails here rather than later.
     */
    private Button button() {
        assertEquals(1, recipesGui.widgets.size());
        return (Button) recipesGui.widgets.get(0);
    }

    /**
     * The frame between hovering and clicking lets the handler see the hovered stack on
     * Render.Post; the click at 10,10 falls on the button.
     */
    private void hoverAndPress(Item item) {
        minecraft.m_91152_(recipesGui);
        recipesGui.hovered = new ItemStack(item, 1);
        frame();
        recipesGui.mouseClicked(10, 10);
    }

    /** How many rows of the current frame lack their one required unit. */
    private int missingRows() {
        return frame().split("\\| 0 \\| 1 \\| 1", -1).length - 1;
    }

    private void key(int keyCode) {
        minecraft.f_91080_.m_7933_(keyCode, 0, 0);
    }

    @Test
    void configFileMovesTheButtonAndPutsAnOutOfRangeValueBackToItsDefault() throws IOException {
        writeConfig("[button]\nxOffset = 250\nyOffset = 1001\n");
        // A second Minecraft, 300 wide, becomes the instance, and the recipes screen is set up at
        // that width.
        new Minecraft(300, 240).m_91152_(recipesGui);

        assertEquals(210, button().x);
        // yOffset 1001 lies above 1000, so the button falls back to the default 6 and the file is
        // rewritten with it.
        assertEquals(6, button().y);
        assertTrue(Files.readString(configFile()).contains("yOffset = 6"));
    }

    @Test
    void configDefaultsTakeOffsetsFrom0To1000() {
        // Both offsets accept 0 and 1000 inclusive; -1 and 1001 throw.
        new ClientConfigDefaults(0, 1000, false);
        assertThrows(IllegalArgumentException.class, () -> new ClientConfigDefaults(-1, 6, true));
        assertThrows(IllegalArgumentException.class, () -> new ClientConfigDefaults(6, 1001, true));
    }

    @Test
    void onlyJeiRecipesScreenGetsTheButtonAndOnlyWhileTheRuntimeIsAvailable() {
        minecraft.m_91152_(otherScreen);
        assertTrue(otherScreen.widgets.isEmpty());
        minecraft.m_91152_(recipesGui);
        recipesGui.hovered = new ItemStack(stick, 1);
        frame();
        assertTrue(button().f_93623_);

        // With the runtime withdrawn, setting the open recipes screen up again in place must leave
        // it without a button, and the other screen stays without one.
        plugin.onRuntimeUnavailable();
        recipesGui.init(minecraft, 427, 240);
        minecraft.m_91152_(otherScreen);
        assertTrue(recipesGui.widgets.isEmpty() && otherScreen.widgets.isEmpty());

        // The runtime comes back; the selection did not survive it.
        plugin.onRuntimeAvailable(() -> recipesGui);
        // Hovering is cleared before reopening, so an active button here would mean the earlier
        // selection had outlived the runtime.
        recipesGui.hovered = null;
        minecraft.m_91152_(recipesGui);
        frame();
        assertFalse(button().f_93623_);
    }

    @Test
    void buttonWaitsForAHoveredOutputAndKeepsItUntilTheRecipesScreenCloses() {
        minecraft.m_91152_(recipesGui);
        // Before any hover the button is present but inactive, and its tooltip says why.
        assertFalse(button().f_93623_);
        assertEquals("Hover an output item first", button().tooltip.message.getString());

        recipesGui.hovered = new ItemStack(stick, 1);
        frame();
        recipesGui.hovered = null;
        frame();
        // The hover is gone in the second frame, yet the button stays active on the remembered
        // stack.
        assertTrue(button().f_93623_);
        assertEquals("Show what your inventory has and lacks for this item's crafting recipes",
                button().tooltip.message.getString());

        // Closing the recipes screen forgets the stack, so reopening without a hover leaves the
        // button inactive.
        minecraft.m_91152_(otherScreen);
        minecraft.m_91152_(recipesGui);
        frame();
        assertFalse(button().f_93623_);
    }

    @Test
    void buttonForgetsTheHoveredOutputWhenTheConfigSaysSo() throws IOException {
        writeConfig("[button]\nrememberHoveredItem = false\n");
        minecraft.m_91152_(recipesGui);
        recipesGui.hovered = new ItemStack(stick, 1);
        frame();
        assertTrue(button().f_93623_);

        recipesGui.hovered = null;
        minecraft.render(10, 10); // On the button, the selection stays for the press.
        assertTrue(button().f_93623_);
        // Off the button, the next frame drops the selection because remembering is off.
        frame();
        assertFalse(button().f_93623_);
    }

    @Test
    void pressShowsEachCraftingRecipeOfTheItemByIdWithWhatTheInventoryLacks() {
        give(birchPlanks, 1);
        hoverAndPress(stick);

        assertTrue(minecraft.f_91080_ instanceof MissingMaterialsScreen);
        // Both plank lines accept birch planks; the one plank covers the first line only.
        assertTrue(frame().contains("minecraft:stick | 1 / 2 | Have | Required | Missing"
                + " | Oak Planks | Oak Planks | 1 | 1 | 0 | Oak Planks | Oak Planks | 0 | 1 | 1 |"));
    }

    @Test
    void pressOnAnItemWithoutCraftingRecipeSaysSoAndOpensNoScreen() {
        hoverAndPress(dirt);

        // The recipes screen stays open and only the message is printed.
        assertSame(recipesGui, minecraft.f_91080_);
        assertTrue(printed.toString().contains("message \"No crafting recipe found for this item\""));
    }

    @Test
    void screenWrapsThroughRecipesScrollsWithinItsRowsAndEscapeGoesBack() {
        give(bamboo, 3);
        hoverAndPress(stick);
        // Left from 1 / 2 wraps to 2 / 2, and Right from 2 / 2 wraps back to 1 / 2; the arrow
        // buttons below step the same way.
        key(GLFW.GLFW_KEY_LEFT);
        assertTrue(frame().contains("minecraft:stick_from_bamboo_item | 2 / 2"));
        key(GLFW.GLFW_KEY_RIGHT);
        assertTrue(frame().contains("minecraft:stick | 1 / 2"));
        minecraft.f_91080_.mouseClicked(60, 210); // "<"
        assertTrue(frame().contains("2 / 2"));
        minecraft.f_91080_.mouseClicked(300, 210); // ">"
        assertTrue(frame().contains("1 / 2"));
        // Right again reaches the bamboo recipe for the scrolling below.
        key(GLFW.GLFW_KEY_RIGHT);

        // Six bamboo lines, three bamboo, four rows shown: scrolled to the end, three missing rows.
        for (int step = 0; step < 5; step++) {
            minecraft.f_91080_.m_6050_(100, 110, -1);
        }
        // Five steps down stop at rows 3 to 6: row 3 gets the third bamboo and rows 4 to 6 miss
        // theirs, giving 3; five steps up return to rows 1 to 4, where only row 4 misses, giving
        // 1.
        assertEquals(3, missingRows());
        for (int step = 0; step < 5; step++) {
            minecraft.f_91080_.m_6050_(100, 110, 1);
        }
        assertEquals(1, missingRows());

        // Escape from the missing-materials screen returns to JEI's recipes screen instead of
        // closing to none as Screen does.
        key(GLFW.GLFW_KEY_ESCAPE);
        assertSame(recipesGui, minecraft.f_91080_);
    }
}
