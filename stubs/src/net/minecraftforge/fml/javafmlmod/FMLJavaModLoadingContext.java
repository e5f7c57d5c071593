// Stand-in for Forge (Minecraft 1.20.1), not the real loader.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** Handed to a mod's constructor by the host, with the mod's id and the game folder. */
public final class FMLJavaModLoadingContext {
    private final String modId;
    private final Path gameDirectory;

    public FMLJavaModLoadingContext(String modId, Path gameDirectory) {
        this.modId = modId;
        this.gameDirectory = gameDirectory;
    }

    /** Loads config/&lt;modid&gt;-&lt;type&gt;.toml under the game folder into the spec. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.load(gameDirectory.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
