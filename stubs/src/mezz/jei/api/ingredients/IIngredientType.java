// Stand-in for JEI's API (Minecraft 1.20.1), not the real JEI.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
