// Stand-in for Minecraft 1.20.1, not the real game: one plain crafting recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    /**
     * Unlike the game's constructor, this one takes no group or crafting book category.
     */
    public ShapelessRecipe(ResourceLocation id, ItemStack result, Ingredient... ingredients) {
        this.id = id;
        this.result = result;
        this.ingredients = new NonNullList<>(List.of(ingredients));
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }
}
