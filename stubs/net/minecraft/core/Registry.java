// Stand-in for Minecraft 1.20.1: a registry keeping its entries by id, in order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/**
 * Minecraft's Registry is an interface; this stub is a plain class, with entries added directly
 * through register and looked up by id.
 */
public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final T defaultValue;

    public Registry(T defaultValue) { this.defaultValue = defaultValue; }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        byId.put(id, value);
        return value;
    }

    /** get */
    public T m_7745_(ResourceLocation id) { return byId.getOrDefault(id, defaultValue); }

    /** getKey */
    public ResourceLocation m_7981_(T value) {
        for (Map.Entry<ResourceLocation, T> e : byId.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }

    public Stream<T> stream() { return byId.values().stream(); }
}
