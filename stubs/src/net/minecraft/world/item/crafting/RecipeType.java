// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.world.item.crafting;

public final class RecipeType<T extends Recipe> {
    public static final RecipeType<CraftingRecipe> f_44107_ = new RecipeType<>();

    private RecipeType() {
    }
}
