// Stand-in for Minecraft 1.20.1, not the real game: the registries a recipe may read its result from.
package net.minecraft.core;

public final class RegistryAccess {
}
