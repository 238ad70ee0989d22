package com.example.myjcaddon.common.stand.frosttraveler;

import net.minecraft.world.entity.EntityType;

/** The common mobs White Menace can disguise its user as. */
public enum DisguiseType {
    ZOMBIE(EntityType.f_20501_),
    SKELETON(EntityType.f_20524_),
    CREEPER(EntityType.f_20558_),
    VILLAGER(EntityType.f_20492_),
    COW(EntityType.f_20557_),
    PIG(EntityType.f_20510_);

    private final EntityType<?> entityType;

    DisguiseType(EntityType<?> entityType) {
        this.entityType = entityType;
    }

    public EntityType<?> getEntityType() {
        return entityType;
    }

    /** The constant showing this entity type, or null when the type is not a known disguise. */
    public static DisguiseType fromEntityType(EntityType<?> type) {
        // This compares by identity, since each entity type is one registered instance. An
        // unlisted type returns null, so callers must check the result.
        for (DisguiseType d : values()) {
            if (d.entityType == type) return d;
        }
        return null;
    }
}
