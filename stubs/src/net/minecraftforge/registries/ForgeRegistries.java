// Stand-in for Forge (Minecraft 1.20.1), not the real loader.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    private ForgeRegistries() {
    }

    /** Maps ids to the objects registered under them. */
    public static final class Registry<T> {
        private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

        public T register(ResourceLocation id, T value) {
            entries.put(id, value);
            return value;
        }

        public T getValue(ResourceLocation id) {
            return entries.get(id);
        }

        /** The id the value was registered under, or null. */
        public ResourceLocation getKey(T value) {
            return entries.entrySet().stream().filter(entry -> entry.getValue() == value)
                    .map(Map.Entry::getKey).findFirst().orElse(null);
        }
    }
}
