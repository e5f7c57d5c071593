// The example: plays the host's part for the mod (Forge loads it, JEI hands its runtime to the
// plug-in, Minecraft delivers screens and the player's input), then reads the player's actions
// from standard input, one a line.
package com.bramezo.jeimissingitens.example;

import com.bramezo.jeimissingitens.JeiMissingItens;
import com.bramezo.jeimissingitens.client.integration.JeiRecipeScreenHandler;
import com.bramezo.jeimissingitens.integration.jei.JeiMissingItensPlugin;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.gui.recipes.RecipesGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

public final class ExampleHost {
    /**
     * Maps the names the "key" command accepts to GLFW key codes; any other name makes get return
     * null, which fails when unboxed into m_7933_'s int parameter, and the loop's catch reports
     * that as a failed command.
     */
    private static final Map<String, Integer> KEYS = Map.of(
            "left", GLFW.GLFW_KEY_LEFT, "right", GLFW.GLFW_KEY_RIGHT, "escape", GLFW.GLFW_KEY_ESCAPE);

    private ExampleHost() {
    }

    /**
     * Sets the host up in the order the mod relies on: the mod and its event handler first, then
     * the level, player and recipes, then the JEI runtime, so every screen a later command opens
     * finds all of them in place. Each command then acts on the current screen, and a change of
     * screen is reported after it.
     */
    public static void main(String[] args) throws IOException {
        // Forge: the mod loads only when mods.toml lists its @Mod id; its config is read from config/.
        String modId = JeiMissingItens.class.getAnnotation(Mod.class).value();
        // Without a mods.toml on the class path, or with one whose mods entries lack this id, main
        // returns before the mod is constructed or any handler is registered.
        if (!listedInModsToml(modId)) {
            System.out.println("META-INF/mods.toml does not list " + modId + ": the mod is not loaded");
            return;
        }
        // The empty path makes the working directory the game directory, so the config file is
        // read from and written to config/ beneath it.
        new JeiMissingItens(new FMLJavaModLoadingContext(modId, Path.of("")));
        // The handler class goes on the shared event bus before any screen opens, so the
        // Init.Post, Render.Post and Closing events posted by Minecraft and Screen reach it from
        // the first "open" on.
        MinecraftForge.EVENT_BUS.register(JeiRecipeScreenHandler.class);
        System.out.println("loaded mod " + modId);

        // Minecraft: a player with an empty inventory, in a level with a few crafting recipes.
        Minecraft minecraft = new Minecraft(427, 240);
        // The level carries this recipe manager, so recipes added to it below are still seen
        // through the level.
        RecipeManager recipes = new RecipeManager();
        minecraft.f_91073_ = new ClientLevel(recipes);
        minecraft.f_91074_ = new LocalPlayer();
        // item(path, name) registers each item under the minecraft namespace, so commands can
        // later name it as minecraft:path.
        Item log = item("oak_log", "Oak Log");
        Item oakPlanks = item("oak_planks", "Oak Planks");
        Ingredient planks = Ingredient.of(oakPlanks, item("birch_planks", "Birch Planks"));
        Ingredient bamboo = Ingredient.of(item("bamboo", "Bamboo"));
        Item stick = item("stick", "Stick");
        recipe(recipes, "oak_planks", oakPlanks, 4, Ingredient.of(log));
        // Two recipes make sticks, so a press on a hovered stick lists two recipes; each plank
        // line accepts oak or birch planks.
        recipe(recipes, "stick", stick, 4, planks, planks);
        recipe(recipes, "stick_from_bamboo_item", stick, 1, bamboo, bamboo);
        recipe(recipes, "crafting_table", item("crafting_table", "Crafting Table"), 1, planks, planks, planks, planks);
        recipe(recipes, "chest", item("chest", "Chest"), 1, planks, planks, planks, planks, planks, planks, planks, planks);
        recipe(recipes, "torch", item("torch", "Torch"), 4,
                Ingredient.of(item("coal", "Coal"), item("charcoal", "Charcoal")), Ingredient.of(stick));

        // JEI: hands its runtime, whose recipes GUI is a screen, to the plug-in.
        IModPlugin plugin = new JeiMissingItensPlugin();
        RecipesGui recipesGui = new RecipesGui();
        // The lambda is the JEI runtime, whose one method returns this recipes screen; the plug-in
        // gets it before the first command is read.
        plugin.onRuntimeAvailable(() -> recipesGui);
        System.out.println("JEI plug-in " + plugin.getPluginUid());

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // One command per line until standard input ends, such as "give minecraft:oak_planks 3",
        // "open", "hover minecraft:stick", "render 10 10" or "key escape".
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            // An empty line splits to one empty word, which reaches the default branch as an
            // unknown command.
            String[] words = line.trim().split("\\s+");
            // Kept to tell afterwards whether the command replaced the screen.
            Screen before = minecraft.f_91080_;
            try {
                switch (words[0]) {
                    case "give" -> {
                        // A missing word, a count that is not a number or an unknown id throws a
                        // RuntimeException here, which the catch below turns into a message
                        // instead of ending the loop.
                        minecraft.f_91074_.m_150109_().add(new ItemStack(item(words[1]), Integer.parseInt(words[2])));
                        System.out.println("gave " + words[2] + " " + words[1]);
                    }
                    // Opening posts Closing for the current screen, if any, then sets the recipes
                    // screen up again, which posts Init.Post.
                    case "open" -> minecraft.m_91152_(recipesGui);
                    // "hover" with no id clears the hovered stack.
                    case "hover" -> recipesGui.hovered = words.length > 1 ? new ItemStack(item(words[1]), 1) : null;
                    case "render" -> minecraft.render(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    // click, scroll and key act on whatever screen is open; once Escape has closed
                    // it there is none, and the resulting NullPointerException is reported by the
                    // catch.
                    case "click" -> minecraft.f_91080_.mouseClicked(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    case "scroll" -> minecraft.f_91080_.m_6050_(
                            Integer.parseInt(words[1]), Integer.parseInt(words[2]), Double.parseDouble(words[3]));
                    case "key" -> minecraft.f_91080_.m_7933_(KEYS.get(words[1]), 0, 0);
                    // Only the runtime is withdrawn; the open screen and its widgets stay until
                    // the screen is set up again.
                    case "leave" -> plugin.onRuntimeUnavailable();
                    default -> System.out.println("unknown command " + words[0]);
                }
            } catch (RuntimeException exception) {
                System.out.println("cannot do \"" + line + "\": " + exception.getMessage());
            }
            // Compared by reference, so "open" while the recipes screen is already open prints
            // nothing, since the same screen comes back.
            if (minecraft.f_91080_ != before) {
                System.out.println("screen: " + (minecraft.f_91080_ == null ? "none" : minecraft.f_91080_.f_96539_.getString()));
            }
        }
    }

    private static boolean listedInModsToml(String modId) throws IOException {
        // Looked up on the class path; the parser reads the file's mods list of tables, and the id
        // counts as listed when any entry's modId equals it.
        URL file = ExampleHost.class.getClassLoader().getResource("META-INF/mods.toml");
        if (file == null) {
            return false;
        }
        try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            return mods.stream().anyMatch(mod -> modId.equals(mod.get("modId")));
        }
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", path);
    }

    private static Item item(String path, String name) {
        return ForgeRegistries.ITEMS.register(id(path), new Item(name));
    }

    /** The item of a minecraft: id. */
    private static Item item(String id) {
        Item item = id.startsWith("minecraft:") ? ForgeRegistries.ITEMS.getValue(id(id.substring(10))) : null;
        if (item == null) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return item;
    }

    /**
     * Builds a shapeless recipe whose result stack holds count items, e.g. 4 oak planks from one
     * log, with the ingredients in the order given.
     */
    private static void recipe(RecipeManager recipes, String path, Item result, int count, Ingredient... ingredients) {
        recipes.add(new ShapelessRecipe(id(path), new ItemStack(result, count), ingredients));
    }
}
