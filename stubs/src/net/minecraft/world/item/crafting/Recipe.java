// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike the game's, takes no container type.
 */
public interface Recipe {
    ResourceLocation m_6423_();

    ItemStack m_8043_(RegistryAccess registryAccess);

    NonNullList<Ingredient> m_7527_();

    RecipeType<?> getType();
}
