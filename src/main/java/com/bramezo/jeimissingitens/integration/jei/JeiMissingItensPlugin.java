package com.bramezo.jeimissingitens.integration.jei;

import com.bramezo.jeimissingitens.client.integration.JeiRuntimeStore;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;

/**
 * JEI bridge for retaining the active runtime.
 */
@JeiPlugin
public final class JeiMissingItensPlugin implements IModPlugin {

    /**
     * JEI identifies the plugin by this id, so it must stay the same across runs.
     */
    public static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath(
            "jei_missing_itens",
            "jei_plugin");

    /**
     * @return The stable plugin identifier required by JEI.
     */
    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    /**
     * Stores the live runtime once JEI makes it available.
     *
     * @param runtime The runtime owned by JEI.
     */
    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        JeiRuntimeStore.set(runtime);
    }

    /**
     * Clears the stored runtime reference.
     */
    @Override
    public void onRuntimeUnavailable() {
        // Dropping the reference when JEI withdraws the runtime keeps later lookups from using a
        // stale one.
        JeiRuntimeStore.clear();
    }
}
