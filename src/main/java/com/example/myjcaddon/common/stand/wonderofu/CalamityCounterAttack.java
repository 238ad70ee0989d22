/*
 * A Wonder of U counter. When AbstractCounterAttack triggers counter(), the user and attacker go
 * to the stand's sendCar, which decides the whole effect. The constructor only forwards its
 * values, and Type gives one shared MoveType instance.
 */
package com.example.myjcaddon.common.stand.wonderofu;

import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.common.attack.moves.base.AbstractCounterAttack;
import net.minecraft.world.entity.LivingEntity;

/**
 * 灾厄反击：架势期间被攻击时，一辆车冲向攻击者。
 */
public class CalamityCounterAttack extends AbstractCounterAttack<CalamityCounterAttack, WonderOfUEntity> {

    public CalamityCounterAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun,
                                 float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
    }

    @Override
    public void counter(WonderOfUEntity stand, LivingEntity user, LivingEntity attacker) {
        // Damage and stun from the constructor are not applied here. All the effect depends on
        // sendCar.
        stand.sendCar(user, attacker);
    }

    public static final class Type implements MoveType<CalamityCounterAttack> {
        public static final Type INSTANCE = new Type();

        private Type() {}
    }
}
