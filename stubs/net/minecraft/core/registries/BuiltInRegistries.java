// Stand-in for Minecraft 1.20.1: the global registries, one per registry key.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new ConcurrentHashMap<>();

    /** ITEM: unknown ids give air. */
    public static final Registry<Item> f_257033_ = new Registry<>(Items.f_41852_);

    static {
        BY_KEY.put(Registries.f_256913_, f_257033_);
        Items.registerVanilla(f_257033_);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        // Any unknown key gets a new empty registry here; vanilla's lookup gives null instead.
        return (Registry<T>) BY_KEY.computeIfAbsent(key, k -> new Registry<>(null));
    }
}
