package com.example.myjcaddon.common.stand.d4c;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * The flag D4C plants with its UTILITY move; its owner can return to it.
 * Fire immunity comes from its entity type.
 */
public class FlagEntity extends Mob {

    public FlagEntity(EntityType<? extends FlagEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 20.0);
    }
}
