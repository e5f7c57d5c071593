/*
 * Holds one recipe's result: its id, material statuses and representative stacks, with the two
 * lists kept the same length so that index i of each describes the same ingredient.
 */
package com.bramezo.jeimissingitens.client.recipe;

import com.bramezo.jeimissingitens.core.MaterialStatus;

import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * One recipe tab: the original recipe id, calculated ingredient statuses, and one representative stack per
 * status.
 */
public record RecipeCalculation(
        ResourceLocation recipeId,
        List<MaterialStatus> materials,
        List<ItemStack> representativeStacks) {
    /**
     * recipeId must not be null; both lists are copied on construction, and a size mismatch throws
     * IllegalArgumentException, so a calculator returning a different number of materials than
     * requirements fails here.
     */
    public RecipeCalculation {
        Objects.requireNonNull(recipeId, "recipeId");
        materials = List.copyOf(materials);
        representativeStacks = representativeStacks.stream().map(ItemStack::m_41777_).toList();
        if (materials.size() != representativeStacks.size()) {
            throw new IllegalArgumentException("materials and representativeStacks must have the same size");
        }
    }

    @Override
    public List<ItemStack> representativeStacks() {
        return representativeStacks.stream().map(ItemStack::m_41777_).toList();
    }
}
