// Stand-in for Forge (Minecraft 1.20.1), not the real loader.
package net.minecraftforge.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    public enum Type { CLIENT }
}
