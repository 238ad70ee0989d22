/*
 * Defines the D4C Love Train stand. It keeps the base D4C moves but puts the barrier attack in the
 * ultimate slot. MOVE_SET is built once from registerMoves and keyed by the D4C_LOVE_TRAIN stand
 * type. On the server, initMove lets a sneaking user who already has the barrier effect turn it
 * off instead of starting the ultimate. onPerform then sends the ultimate to
 * LoveTrainBarrierAttack.handleActivation and passes every other move to the parent.
 */
package com.example.myjcaddon.common.stand;

import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModSoundRegistry;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.d4c.LoveTrainBarrierAttack;
import com.example.myjcaddon.common.stand.d4c.LoveTrainHandler;

import java.util.Set;

import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.SummonData;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * JCraft_D4C_LoveTrain (D4C Love Train) stand entity.
 * <p>
 * Uses the standard D4C move set, with the ULTIMATE ability replaced by the Love Train Barrier.
 */
public class D4CLoveTrainEntity extends D4CBaseEntity {

    /**
     * Every Love Train entity shares this one move set, built by registerMoves and keyed by the
     * Love Train stand type.
     */
    public static final MoveSet<D4CBaseEntity, State> MOVE_SET =
            MoveSetManager.create(StandTypeRegistry.D4C_LOVE_TRAIN, D4CLoveTrainEntity::registerMoves, State.class);

    public static final StandData DATA = StandData.builder()
            .info(StandInfo.of(Component.m_237115_("stand.myjcaddon.jcraft_d4c_love_train")))
            .summonData(SummonData.of(ModSoundRegistry.D4C_LOVE_TRAIN_SUMMON))
            .build();

    // Custom Love Train Barrier attack
    public static final LoveTrainBarrierAttack LOVE_TRAIN_BARRIER = new LoveTrainBarrierAttack(
            1200,
            15,
            30,
            0.0f,
            0.0f,
            0,
            0.0f,
            0.0f,
            0.0f
    );

    public D4CLoveTrainEntity(EntityType<? extends D4CLoveTrainEntity> entityType, Level level) {
        super(StandTypeRegistry.D4C_LOVE_TRAIN.get(), entityType, level);
    }

    /**
     * The LIGHT to UTILITY moves are the parent's D4C moves. Only the ULTIMATE slot is given a
     * different attack, and it still uses State.ULTIMATE, so the state enum stays the same as in
     * the base stand.
     */
    private static void registerMoves(MoveMap<D4CBaseEntity, State> m) {
        // Standard D4C moves
        m.register(MoveClass.LIGHT, LIGHT, State.LIGHT)
            .withCrouchingVariant(State.LIGHT_SNEAK)
            .withFollowup(State.LIGHT_FOLLOWUP);
        m.register(MoveClass.HEAVY, HEAVY, State.HEAVY)
            .withCrouchingVariant(State.HEAVY_SNEAK)
            .withFollowup(State.HEAVY_SNEAK_FOLLOWUP);
        m.register(MoveClass.BARRAGE, BARRAGE, State.BARRAGE);
        m.register(MoveClass.SPECIAL1, SPECIAL1, State.SPECIAL1);
        m.register(MoveClass.SPECIAL2, SPECIAL2, State.SPECIAL2)
            .withCrouchingVariant(State.SPECIAL2_SNEAK);
        m.register(MoveClass.SPECIAL3, SPECIAL3, State.SPECIAL3);
        m.register(MoveClass.UTILITY, UTILITY, State.UTILITY);

        // Override ULTIMATE with Love Train Barrier
        m.register(MoveClass.ULTIMATE, LOVE_TRAIN_BARRIER, State.ULTIMATE);
    }

    @Override
    @NotNull
    public D4CLoveTrainEntity getThis() {
        return this;
    }

    @Override
    protected State[] getStateValues() {
        return State.values();
    }

    @Override
    public boolean initMove(MoveClass moveClass) {
        // Check if barrier is active - allow turning off if sneaking and player has effect
        if (moveClass == MoveClass.ULTIMATE && !this.m_9236_().m_5776_()) {
            LivingEntity user = this.getUser();
            // The turn-off path runs only for a ServerPlayer user. Any other user, or a player who
            // is not sneaking or lacks the effect, falls through to the normal move start.
            if (user instanceof ServerPlayer serverPlayer) {
            // Must be sneaking
            if (serverPlayer.m_6144_() && user.m_21023_(ModEffects.LOVE_TRAIN_BARRIER.get())) {
                LoveTrainHandler.deactivateBarrier(serverPlayer);
                // Returning true without calling super means this press only removes the barrier
                // and never starts the ultimate itself.
                return true;
            }
            }
        }

        // Otherwise, proceed with normal move initialization
        return super.initMove(moveClass);
    }

    @Override
    public void onPerform(AbstractMove<?, ? super D4CBaseEntity> move, Set<LivingEntity> targets) {
        // Move effects are applied only on the server. On the client this returns before super, so
        // no part of the move runs there.
        if (this.m_9236_().m_5776_()) return;

        LivingEntity user = this.getUser();
        // With no user, neither the barrier nor the parent's handling runs.
        if (user == null) return;

        MoveClass moveClass = move.getMoveClass();

        // Handle Love Train Barrier (ULTIMATE) activation
        if (moveClass == MoveClass.ULTIMATE) {
            LoveTrainBarrierAttack.handleActivation(this, user);
            // This return skips super.onPerform for the ultimate, so handleActivation alone
            // decides what the barrier does and the targets set is not used.
            return;
        }

        // All other moves: use super behavior
        super.onPerform(move, targets);
    }
}
