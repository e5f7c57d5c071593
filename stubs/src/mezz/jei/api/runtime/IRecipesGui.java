// Stand-in for JEI's API (Minecraft 1.20.1), not the real JEI.
package mezz.jei.api.runtime;

import java.util.Optional;

import mezz.jei.api.ingredients.IIngredientType;

public interface IRecipesGui {
    /** The ingredient of that type under the mouse, or none. */
    <T> Optional<T> getIngredientUnderMouse(IIngredientType<T> type);
}
