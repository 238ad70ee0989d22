// Stand-in for Architectury's EntityModelLayerRegistry; the Forge client registers through its events instead, so this keeps nothing.
package dev.architectury.registry.client.level.entity;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class EntityModelLayerRegistry {
    private EntityModelLayerRegistry() {}

    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {}
}
