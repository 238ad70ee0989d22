// Stand-in for Architectury: collects entries and creates them in call order on register().
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredRegister<T> {
    private record Entry<T>(RegistrySupplier<T> holder, Supplier<? extends T> factory) {}

    private final String modId;
    private final ResourceKey<Registry<T>> key;
    private final List<Entry<T>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) { return new DeferredRegister<>(modId, key); }

    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> factory) {
        return register(new ResourceLocation(modId, name), factory);
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(ResourceLocation id, Supplier<? extends R> factory) {
        RegistrySupplier<R> holder = new RegistrySupplier<>(id);
        // Entries added after register() has run are never created here, where Architectury
        // registers them at once.
        entries.add(new Entry<>((RegistrySupplier<T>) holder, factory));
        return holder;
    }

    public void register() {
        // A second call returns quietly, where Architectury throws an IllegalStateException.
        if (registered) return;
        registered = true;
        Registry<T> registry = BuiltInRegistries.get(key);
        for (Entry<T> e : entries) {
            T value = e.factory().get();
            registry.register(e.holder().getId(), value);
            e.holder().set(value);
        }
    }
}
