/*
 * Adds a button to JEI's recipes screen that, when pressed, opens a screen with material results
 * for the selected stack across every matching crafting recipe. Forge client events drive it:
 * Init.Post creates the button, each Render.Post updates the selection from JEI's hovered
 * ingredient and refreshes the button, and Closing resets state. The selected stack and button
 * live in static fields shared by these handlers, so only one recipes screen is tracked at a time.
 * Pressing the button runs CraftingRecipeFinder, then MinecraftCalculationAdapter for each recipe,
 * before switching screens.
 */
package com.bramezo.jeimissingitens.client.integration;

import com.bramezo.jeimissingitens.JeiMissingItens;
import com.bramezo.jeimissingitens.client.config.ClientConfig;
import com.bramezo.jeimissingitens.client.recipe.CraftingRecipeFinder;
import com.bramezo.jeimissingitens.client.recipe.MinecraftCalculationAdapter;
import com.bramezo.jeimissingitens.client.recipe.RecipeCalculation;
import com.bramezo.jeimissingitens.client.screen.MissingMaterialsScreen;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.api.runtime.IRecipesGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Bridges Forge client GUI events with JEI's runtime.
 */
@Mod.EventBusSubscriber(modid = JeiMissingItens.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class JeiRecipeScreenHandler {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int BUTTON_WIDTH = 90;
    private static final int BUTTON_HEIGHT = 20;
    private static final CraftingRecipeFinder RECIPE_FINDER = new CraftingRecipeFinder();
    private static final MinecraftCalculationAdapter CALCULATION_ADAPTER = new MinecraftCalculationAdapter();

    /**
     * Reset to ItemStack.f_41583_ by clearSelection and whenever the remember setting drops the
     * selection.
     */
    private static ItemStack selected = ItemStack.f_41583_;
    /**
     * Null before the first init and after clearSelection; updateButton does nothing while it is
     * null.
     */
    private static Button actionButton;

    private JeiRecipeScreenHandler() {
    }

    @SubscribeEvent
    public static void onInitPost(ScreenEvent.Init.Post event) {
        Optional<IJeiRuntime> runtime = JeiRuntimeStore.get();
        if (runtime.isEmpty() || !isRecipesScreen(event.getScreen(), runtime.get())) {
            return;
        }

        // Caps the configured offset so the 90x20 button stays inside the screen: if f_96543_ is
        // 400 and xOffset is 500, maxX is 310 and x becomes 310; if f_96543_ is below 90, x is 0.
        int maxX = Math.max(0, event.getScreen().f_96543_ - BUTTON_WIDTH);
        int maxY = Math.max(0, event.getScreen().f_96544_ - BUTTON_HEIGHT);
        int x = Math.min(ClientConfig.buttonXOffset(), maxX);
        int y = Math.min(ClientConfig.buttonYOffset(), maxY);
        // Each Init.Post builds a fresh button and overwrites actionButton, so the field always
        // refers to the button on the latest initialised screen.
        actionButton = Button.m_253074_(Component.m_237115_("gui.jei_missing_itens.button"), ignored -> onPress())
                .m_252987_(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.jei_missing_itens.select_output")))
                .m_253136_();
        actionButton.f_93623_ = false; // No output selected yet: keep the affordance visible but unavailable.
        event.addListener(actionButton);
    }

    @SubscribeEvent
    public static void onRenderPost(ScreenEvent.Render.Post event) {
        Optional<IJeiRuntime> runtime = JeiRuntimeStore.get();
        if (runtime.isEmpty() || !isRecipesScreen(event.getScreen(), runtime.get())) {
            return;
        }

        // If either of these Minecraft fields is null, nothing can be calculated, so state is
        // reset; this also drops the button reference until the next init.
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            clearSelection();
            return;
        }

        IRecipesGui recipesGui = runtime.get().getRecipesGui();
        Optional<ItemStack> hovered = recipesGui.getIngredientUnderMouse(VanillaTypes.ITEM_STACK);
        // A hovered stack always replaces the selection. Otherwise the old one survives only while
        // rememberHoveredItem is true or the mouse is on the button to press it.
        if (hovered.isPresent() && !hovered.get().m_41619_()) {
            selected = hovered.get().m_41777_();
        } else if (!ClientConfig.rememberHoveredItem()
                && (actionButton == null || !actionButton.m_5953_(event.getMouseX(), event.getMouseY()))) {
            // Forget the selection when the config says not to remember the last hovered item.
            selected = ItemStack.f_41583_;
        }
        // Runs on every rendered frame, so the button's active flag and tooltip follow selection
        // changes immediately.
        updateButton();
    }

    @SubscribeEvent
    public static void onClosing(ScreenEvent.Closing event) {
        // Nothing is cleared when no runtime is stored or when the closing screen is not JEI's
        // recipes GUI.
        JeiRuntimeStore.get().ifPresent(runtime -> {
            if (isRecipesScreen(event.getScreen(), runtime)) {
                clearSelection();
            }
        });
    }

    /**
     * Package-private so JeiRuntimeStore.clear can reset it too; nulling actionButton stops
     * updateButton from touching a button that belongs to a screen no longer shown.
     */
    static void clearSelection() {
        selected = ItemStack.f_41583_;
        actionButton = null;
    }

    private static boolean isRecipesScreen(Screen screen, IJeiRuntime runtime) {
        // Identity comparison with JEI's recipes GUI object, not a type check.
        return screen == runtime.getRecipesGui();
    }

    private static void updateButton() {
        if (actionButton == null) {
            return;
        }
        // The active flag and tooltip both follow the selection: the tooltip prompts for an output
        // until a stack is selected, then switches to the button description.
        actionButton.f_93623_ = !selected.m_41619_();
        String tooltipKey = selected.m_41619_() ?
                "gui.jei_missing_itens.select_output" :
                "gui.jei_missing_itens.button_tooltip";
        actionButton.m_257544_(Tooltip.m_257550_(Component.m_237115_(tooltipKey)));
    }

    private static void onPress() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Repeats the player, level and selection checks because the press can arrive after the
        // state has changed since the last render.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || selected.m_41619_()) {
            return;
        }

        // The current screen is captured before switching so the new screen receives it as its
        // parent.
        Screen parent = minecraft.f_91080_;
        ItemStack output = selected.m_41777_();
        List<CraftingRecipe> recipes = RECIPE_FINDER.find(output, minecraft.f_91073_);
        // Sized to the recipe count; it ends up shorter when some recipes throw.
        List<RecipeCalculation> calculations = new ArrayList<>(recipes.size());
        for (CraftingRecipe recipe : recipes) {
            try {
                calculations.add(CALCULATION_ADAPTER.calculate(recipe, minecraft.f_91074_));
            } catch (RuntimeException exception) {
                // One failing recipe should not prevent the others from being shown.
                LOGGER.warn("Skipping crafting recipe {} because its ingredients could not be calculated", recipe.m_6423_(), exception);
            }
        }
        // When no recipe matched or every calculation failed, a message is sent to the player and
        // the current screen stays open.
        if (calculations.isEmpty()) {
            minecraft.f_91074_.m_5661_(Component.m_237115_("message.jei_missing_itens.no_recipe"), true);
            return;
        }
        // The calculations are passed as an unmodifiable copy.
        minecraft.m_91152_(new MissingMaterialsScreen(parent, output, List.copyOf(calculations)));
    }
}
