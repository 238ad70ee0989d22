// Stand-in for JCraft: a stand type: its id, entity type and data.
package net.arna.jcraft.api.stand;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class StandType {
    private final ResourceLocation id;
    private final Supplier<? extends EntityType<?>> entityType;
    private final StandData data;

    private StandType(ResourceLocation id, Supplier<? extends EntityType<?>> entityType, StandData data) {
        this.id = id;
        this.entityType = entityType;
        this.data = data;
    }

    public static StandType of(ResourceLocation id, Supplier<? extends EntityType<?>> entityType, StandData data) {
        return new StandType(id, entityType, data);
    }

    public ResourceLocation getId() { return id; }
    public StandData getData() { return data; }
    public EntityType<?> getEntityType() { return entityType == null ? null : entityType.get(); }

    @Override public String toString() { return id.toString(); }
}
