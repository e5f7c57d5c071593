// Stand-in for Minecraft 1.20.1, not the real game.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

public final class RecipeManager {
    private final List<Recipe> recipes = new ArrayList<>();

    public void add(Recipe recipe) {
        recipes.add(recipe);
    }

    /** Every recipe of that type, in the order they were added. */
    @SuppressWarnings("unchecked")
    public <T extends Recipe> List<T> m_44013_(RecipeType<T> type) {
        return recipes.stream().filter(recipe -> recipe.getType() == type).map(recipe -> (T) recipe).toList();
    }
}
