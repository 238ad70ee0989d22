/*
 * Toggles a flag for each user. The first use plants a FlagEntity at the user's position and
 * records it in a static map keyed by the user's UUID. The next use teleports the user to that
 * flag and discards it, but only if the flag is still standing in the same level. Every path
 * returns an empty set, so the move reports no hit entities.
 */
package com.example.myjcaddon.common.stand.d4c;

import com.example.myjcaddon.common.register.EntityTypeRegistry;
import com.example.myjcaddon.common.stand.D4CBaseEntity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * D4C UTILITY: plants a flag at the user; used again while the flag stands,
 * takes the user back to it and removes it.
 */
public class FlagRecallAttack extends AbstractMove<FlagRecallAttack, D4CBaseEntity> {

    /**
     * Shared by every user and level; an entry exists only between a planting and that user's next
     * use.
     */
    private static final Map<UUID, FlagEntity> FLAGS = new ConcurrentHashMap<>();

    public FlagRecallAttack(int cooldown, int windup, int duration, float moveDistance) {
        super(cooldown, windup, duration, moveDistance);
    }

    @Override
    public Set<LivingEntity> perform(D4CBaseEntity stand, LivingEntity user) {
        // Acts only on the server; on the client nothing is planted and no message is shown.
        if (user.m_9236_().m_5776_()) return new HashSet<>();
        // Removing the entry first means no path leaves a stale one; only a new planting puts an
        // entry back.
        FlagEntity flag = FLAGS.remove(user.m_20148_());
        // A flag whose chunk was unloaded and loaded again is another object: take the one in the level
        if (flag != null && user.m_9236_() instanceof ServerLevel level
                && level.m_8791_(flag.m_20148_()) instanceof FlagEntity loaded) {
            flag = loaded;
        }
        // A flag that is dead, removed or in another level is not used. For example, a flag
        // planted in one dimension and used from another is discarded below, and a new flag is
        // planted where the user stands.
        if (flag != null && flag.m_6084_() && !flag.m_213877_() && flag.m_9236_() == user.m_9236_()) {
            user.m_6021_(flag.m_20185_(), flag.m_20186_(), flag.m_20189_());
            flag.m_146870_();
            message(user, "message.myjcaddon.d4c.flag_recall");
            return new HashSet<>();
        }
        if (flag != null) flag.m_146870_();

        flag = new FlagEntity(EntityTypeRegistry.FLAG.get(), user.m_9236_());
        flag.m_6034_(user.m_20185_(), user.m_20186_(), user.m_20189_());
        user.m_9236_().m_7967_(flag);
        FLAGS.put(user.m_20148_(), flag);
        message(user, "message.myjcaddon.d4c.flag_planted");
        return new HashSet<>();
    }

    private static void message(LivingEntity user, String key) {
        if (user instanceof Player player) player.m_5661_(Component.m_237115_(key), true);
    }

    public static final class Type implements MoveType<FlagRecallAttack> {
        public static final Type INSTANCE = new Type();
        private Type() {}
    }
}
