/*
 * An ultimate that hits nothing itself: perform() returns an empty set. The barrier comes from the
 * static handleActivation, which the stand must call. It gives the user the LOVE_TRAIN_BARRIER
 * effect, and LoveTrainHandler reads that effect to cancel hits and draw particles. The barrier
 * therefore lasts as long as the effect.
 */
package com.example.myjcaddon.common.stand.d4c;

import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.stand.D4CBaseEntity;

import java.util.HashSet;
import java.util.Set;

import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.common.attack.moves.base.AbstractSimpleAttack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * D4C Love Train ULTIMATE: wraps the user in the Love Train barrier.
 * The barrier itself is applied by {@link #handleActivation} from the stand's onPerform.
 */
public class LoveTrainBarrierAttack extends AbstractSimpleAttack<LoveTrainBarrierAttack, D4CBaseEntity> {

    /** Barrier duration in ticks. */
    public static final int BARRIER_TICKS = 400;

    public LoveTrainBarrierAttack(int cooldown, int windup, int duration, float moveDistance,
                                  float damage, int stun, float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
    }

    /**
     * An empty result means the base attack reports no entity as hit.
     */
    @Override
    public Set<LivingEntity> perform(D4CBaseEntity stand, LivingEntity user) {
        // The barrier hits nobody.
        return new HashSet<>();
    }

    /**
     * This is not reached from perform(), so without the stand's own call the move grants nothing.
     */
    public static void handleActivation(D4CBaseEntity stand, LivingEntity user) {
        // 400 ticks at 20 ticks per second is 20 seconds. Amplifier 0 is level I.
        user.m_7292_(new MobEffectInstance(ModEffects.LOVE_TRAIN_BARRIER.get(), BARRIER_TICKS, 0));
        // Only players are told. Any other living user gets the effect silently, and the true flag
        // sends the text to the action bar instead of chat.
        if (user instanceof Player player) {
            player.m_5661_(Component.m_237115_("message.myjcaddon.love_train.barrier_on"), true);
        }
    }

    public static final class Type implements MoveType<LoveTrainBarrierAttack> {
        public static final Type INSTANCE = new Type();
        private Type() {}
    }
}
