/*
 * A melee item whose only behaviour is to knock back the target it hits.
 */
package com.example.myjcaddon.common.relic;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 浩宸之手：击中目标时将其远远击退。
 */
public class HaochenHandItem extends Item {
    public static final double KNOCKBACK = 4.0;

    public HaochenHandItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The direction arguments run from target toward attacker, the form vanilla knockback uses
        // to push the target away from the attacker, at a strength of 4.0.
        target.m_147240_(KNOCKBACK, attacker.m_20185_() - target.m_20185_(), attacker.m_20189_() - target.m_20189_());
        return true;
    }
}
