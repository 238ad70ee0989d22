// Stand-in for JCraft: a barrage; here it lands as one volley of its hits.
package net.arna.jcraft.common.attack.moves.shared;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.attack.moves.base.AbstractSimpleAttack;

public class MainBarrageAttack<E extends StandEntity<?, ?>> extends AbstractSimpleAttack<MainBarrageAttack<E>, E> {
    public MainBarrageAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun,
                             float hitboxSize, float knockback, float offset, int interval, float finisherKnockback) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
    }
}
