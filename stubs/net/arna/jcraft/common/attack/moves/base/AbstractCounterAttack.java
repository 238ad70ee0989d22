// Stand-in for JCraft: a counter: performing it arms it for its duration; a hit on the user then triggers counter().
package net.arna.jcraft.common.attack.moves.base;

import java.util.LinkedHashSet;
import java.util.Set;

import net.arna.jcraft.api.stand.StandEntity;
import net.minecraft.world.entity.LivingEntity;

public abstract class AbstractCounterAttack<A extends AbstractCounterAttack<A, E>, E extends StandEntity<?, ?>> extends AbstractSimpleAttack<A, E> {
    protected AbstractCounterAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun,
                                    float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
    }

    @Override
    public Set<LivingEntity> perform(E stand, LivingEntity user) {
        stand.armCounter(this, Math.max(1, getDuration()));
        return new LinkedHashSet<>();
    }

    /** The user was hit by the attacker while the counter was armed. */
    public abstract void counter(E stand, LivingEntity user, LivingEntity attacker);
}
