// Stand-in for Minecraft 1.20.1: base attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

    /** builder */
    public static Builder m_22244_() { return new Builder(); }

    /** getBaseValue, or the fallback when the type does not set it */
    public double m_22245_(Attribute attribute, double fallback) { return values.getOrDefault(attribute, fallback); }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        /** add */
        public Builder m_22268_(Attribute attribute, double value) { values.put(attribute, value); return this; }

        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(new HashMap<>(values)); }
    }
}
