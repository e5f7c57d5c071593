// Stand-in for JEI's API (Minecraft 1.20.1), not the real JEI.
package mezz.jei.api.runtime;

public interface IJeiRuntime {
    IRecipesGui getRecipesGui();
}
