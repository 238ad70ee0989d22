// Stand-in for JCraft: the plain hitting move.
package net.arna.jcraft.common.attack.moves.shared;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.attack.moves.base.AbstractSimpleAttack;

public class SimpleAttack<E extends StandEntity<?, ?>> extends AbstractSimpleAttack<SimpleAttack<E>, E> {
    public SimpleAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun,
                        float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
    }
}
