// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe {
    @Override
    default RecipeType<?> getType() {
        return RecipeType.f_44107_;
    }
}
