// Stand-in for Minecraft 1.20.1: a keyed tag of values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Values are kept as plain Java objects, and getBoolean is true only for a stored true, unlike
 * Minecraft, where any nonzero number stored under that key reads as true.
 */
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128362_(String key, UUID v) { values.put(key, v); }
    public UUID m_128342_(String key) { return values.get(key) instanceof UUID u ? u : new UUID(0, 0); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public void m_128350_(String key, float v) { values.put(key, v); }
    public float m_128457_(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0f; }
    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128356_(String key, long v) { values.put(key, v); }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public void m_128379_(String key, boolean v) { values.put(key, v); }
    public boolean m_128471_(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public boolean m_128441_(String key) { return values.containsKey(key); }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
