package com.example.myjcaddon.common.stand.d4c;

import com.example.myjcaddon.common.stand.D4CBaseEntity;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.MoveType;
import net.minecraft.world.entity.LivingEntity;

/**
 * D4C sneaking SPECIAL2 (the crouching variant of the dimensional counter):
 * a counter that strikes the attacker with heavy damage instead of sending it away.
 */
public class AnnihilationCounter extends DimensionalCounterAttack {

    public AnnihilationCounter(int cooldown, int windup, int duration, float moveDistance,
                               float damage, int stun, float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
    }

    @Override
    public void counter(D4CBaseEntity stand, LivingEntity user, LivingEntity attacker) {
        attacker.m_6469_(user.m_269291_().m_269333_(user), getDamage());
        JCraft.stun(attacker, getStun(), 0);
    }

    public static final class Type implements MoveType<AnnihilationCounter> {
        public static final Type INSTANCE = new Type();
        private Type() {}
    }
}
