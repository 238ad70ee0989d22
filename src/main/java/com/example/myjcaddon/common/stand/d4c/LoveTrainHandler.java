package com.example.myjcaddon.common.stand.d4c;

import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModParticleTypes;

import net.arna.jcraft.api.stand.StandEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/**
 * Love Train barrier: while its holder has the LOVE_TRAIN_BARRIER effect, hits on the
 * holder and on the holder's stand are cancelled, and gold light surrounds the holder.
 */
public final class LoveTrainHandler {

    private LoveTrainHandler() {}

    private static boolean hasBarrier(LivingEntity entity) {
        return entity != null && entity.m_21023_(ModEffects.LOVE_TRAIN_BARRIER.get());
    }

    /** @return true when the hit on the player must be cancelled. */
    public static boolean onPlayerHurt(ServerPlayer player, DamageSource source) {
        return hasBarrier(player);
    }

    /** @return true when the hit on the stand must be cancelled. */
    public static boolean onStandHurt(StandEntity<?, ?> stand, DamageSource source, float amount) {
        return hasBarrier(stand.getUser());
    }

    public static void deactivateBarrier(ServerPlayer player) {
        player.m_21195_(ModEffects.LOVE_TRAIN_BARRIER.get());
        player.m_5661_(Component.m_237115_("message.myjcaddon.love_train.barrier_off"), true);
    }

    public static void tick(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (hasBarrier(player) && player.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ModParticleTypes.GOLD_LIGHT.get(), player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                        4, 0.6, 0.9, 0.6, 0.02);
            }
        }
    }
}
