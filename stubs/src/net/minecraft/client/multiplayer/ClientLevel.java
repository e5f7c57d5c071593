// Stand-in for Minecraft 1.20.1, not the real game: a level holds only its recipes.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;

public final class ClientLevel {
    private final RecipeManager recipeManager;
    private final RegistryAccess registryAccess = new RegistryAccess();

    public ClientLevel(RecipeManager recipeManager) {
        this.recipeManager = recipeManager;
    }

    public RecipeManager m_7465_() {
        return recipeManager;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }
}
