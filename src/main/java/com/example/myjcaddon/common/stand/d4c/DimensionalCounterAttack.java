/*
 * A D4C counter. Once AbstractCounterAttack triggers counter(), the attacker takes the move's
 * damage and is then teleported sideways, away from the user. AnnihilationCounter reuses this
 * constructor and overrides counter(). Type gives one shared MoveType instance.
 */
package com.example.myjcaddon.common.stand.d4c;

import com.example.myjcaddon.common.stand.D4CBaseEntity;

import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.common.attack.moves.base.AbstractCounterAttack;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * D4C SPECIAL2: a counter. The countered attacker takes the move's damage and is
 * thrown through the dimensions, 8-16 blocks away from the user.
 */
public class DimensionalCounterAttack extends AbstractCounterAttack<DimensionalCounterAttack, D4CBaseEntity> {

    public DimensionalCounterAttack(int cooldown, int windup, int duration, float moveDistance,
                                    float damage, int stun, float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
    }

    @Override
    public void counter(D4CBaseEntity stand, LivingEntity user, LivingEntity attacker) {
        attacker.m_6469_(user.m_269291_().m_269333_(user), getDamage());
        // The offset runs from the user to the attacker. The next line zeroes its Y so the throw
        // stays horizontal.
        Vec3 dir = attacker.m_20182_().m_82546_(user.m_20182_());
        dir = new Vec3(dir.f_82479_, 0, dir.f_82481_);
        // When both stand on almost the same spot, the flat vector is too short to normalise, so a
        // random angle in [0, 2π) picks the direction.
        if (dir.m_82553_() < 1.0E-4) {
            double angle = user.m_217043_().m_188500_() * Math.PI * 2;
            dir = new Vec3(Math.cos(angle), 0, Math.sin(angle));
        }
        // A draw of 0.5 gives 8 + 0.5 × 8 = 12 blocks, and the range is [8, 16).
        double dist = 8.0 + user.m_217043_().m_188500_() * 8.0;
        // The distance is measured from the user, not the attacker. An attacker 3 blocks east with
        // dist 12 lands 12 blocks east of the user, and the next line keeps its own Y.
        Vec3 to = user.m_20182_().m_82549_(dir.m_82541_().m_82490_(dist));
        attacker.m_6021_(to.f_82479_, attacker.m_20186_(), to.f_82481_);
    }

    public static final class Type implements MoveType<DimensionalCounterAttack> {
        public static final Type INSTANCE = new Type();
        private Type() {}
    }
}
