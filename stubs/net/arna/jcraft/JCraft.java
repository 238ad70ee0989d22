// Stand-in for JCraft: summoning, the server side of move keys, and counters; stuns are not kept.
package net.arna.jcraft;

import dev.architectury.event.EventResult;

import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.attack.moves.base.AbstractCounterAttack;
import net.arna.jcraft.common.events.JServerPlayerInputEvent;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public final class JCraft {
    private JCraft() {}

    /** Spawns the user's stand type beside the user, unless it is out already. */
    public static void summon(LivingEntity user) {
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(user);
        StandType type = comp.getType();
        if (StandTypeUtil.isNone(type) || (comp.getStand() != null && !comp.getStand().m_213877_())) return;
        EntityType<?> entityType = type.getEntityType();
        if (entityType == null) return;
        Entity created = entityType.m_20615_(user.m_9236_());
        if (!(created instanceof StandEntity<?, ?> stand)) return;
        stand.m_6034_(user.m_20185_(), user.m_20186_(), user.m_20189_());
        comp.setStand(stand);
        stand.setUser(user);
        user.m_9236_().m_7967_(stand);
    }

    public static void stun(LivingEntity target, int ticks, int type) {}

    /** A move key pressed by a player: the input event first, then the stand's move. */
    public static boolean input(ServerPlayer player, MoveInputType input) {
        for (JServerPlayerInputEvent listener : JServerPlayerInputEvent.EVENT.listeners()) {
            EventResult result = listener.onInput(player, input, true, false);
            if (result.interruptsFurtherEvaluation()) return false;
        }
        StandEntity<?, ?> stand = JComponentPlatformUtils.getStandComponent(player).getStand();
        return stand != null && stand.initMove(MoveClass.valueOf(input.name()));
    }

    /** A hit on a user whose stand has a counter armed: the counter answers and the hit is cancelled. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean interceptHit(LivingEntity victim, DamageSource source) {
        if (!(source.m_7639_() instanceof LivingEntity attacker) || attacker == victim) return false;
        StandEntity<?, ?> stand = JComponentPlatformUtils.getStandComponent(victim).getStand();
        if (stand == null || attacker == stand) return false;
        AbstractCounterAttack move = stand.takeCounter();
        if (move == null) return false;
        move.counter(stand, victim, attacker);
        return true;
    }
}
