/*
 * Scans every recipe of type RecipeType.f_44107_ from the level's recipe manager, keeps those
 * whose result passes ItemStack.m_150942_ against the requested stack, and returns them sorted by
 * recipe id in an unmodifiable list. A recipe that throws while its result is read is logged and
 * skipped, so one faulty recipe does not hide the rest.
 */
package com.bramezo.jeimissingitens.client.recipe;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

import org.slf4j.Logger;

/**
 * Finds crafting recipes whose output matches a stack through Minecraft's recipe manager, sorted by
 * recipe id.
 */
public final class CraftingRecipeFinder {
    private static final Logger LOGGER = LogUtils.getLogger();

    public List<CraftingRecipe> find(ItemStack output, ClientLevel level) {
        Objects.requireNonNull(output, "output");
        Objects.requireNonNull(level, "level");
        List<CraftingRecipe> matches = new ArrayList<>();
        for (CraftingRecipe recipe : level.m_7465_().m_44013_(RecipeType.f_44107_)) {
            try {
                // The result is read with the level's m_9598_ value, which is the call that may
                // throw for a faulty recipe.
                ItemStack recipeOutput = recipe.m_8043_(level.m_9598_());
                if (ItemStack.m_150942_(output, recipeOutput)) {
                    matches.add(recipe);
                }
            } catch (RuntimeException exception) {
                // Skip recipes whose output cannot be read without hiding other valid recipes.
                LOGGER.warn("Skipping crafting recipe {} because its output could not be read", recipe.m_6423_(), exception);
            }
        }
        // Sorting by id gives the same order on every call, independent of the manager's iteration
        // order; the list is empty when nothing matches.
        matches.sort(Comparator.comparing(Recipe::m_6423_));
        return List.copyOf(matches);
    }
}
