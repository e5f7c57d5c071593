// Stand-in for JEI's recipes screen (Minecraft 1.20.1), not the real JEI: it shows no recipes and
// reports the stack that the player hovers, or none.
package mezz.jei.gui.recipes;

import java.util.Optional;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.runtime.IRecipesGui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class RecipesGui extends Screen implements IRecipesGui {
    /** The stack under the player's mouse, or null. */
    public ItemStack hovered;

    public RecipesGui() {
        super(Component.m_237113_("Recipes"));
    }

    @Override
    public <T> Optional<T> getIngredientUnderMouse(IIngredientType<T> type) {
        return type.getIngredientClass().isInstance(hovered) ? Optional.<T>of(type.getIngredientClass().cast(hovered)) : Optional.empty();
    }
}
