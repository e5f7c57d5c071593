package com.bramezo.jeimissingitens;

import com.bramezo.jeimissingitens.client.config.ClientConfig;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Entry point for the Forge mod.
 */
@Mod(JeiMissingItens.MOD_ID)
public final class JeiMissingItens {
    /** Mod id. */
    public static final String MOD_ID = "jei_missing_itens";

    /**
     * Registers the client configuration.
     */
    public JeiMissingItens(FMLJavaModLoadingContext context) {
        // Only a CLIENT config is registered, so ClientConfig values exist only on the client
        // side.
        context.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }
}
