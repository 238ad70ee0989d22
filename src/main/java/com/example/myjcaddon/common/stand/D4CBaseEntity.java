/*
 * Holds the move objects every D4C stand shares and the animation states those moves play. Each
 * move is a static field built once from its numeric settings. Crouching variants are chained in
 * with withCrouchingVariant, and display text comes from translation keys through withInfo. The
 * public moves are for subclasses to register in their own move sets. The State enum maps each
 * state to an AzureLib command on the controller "base_controller", which playAnimation sends for
 * the stand, and getBlockState returns BLOCK.
 */
package com.example.myjcaddon.common.stand;

import com.example.myjcaddon.common.stand.d4c.AnnihilationCounter;
import com.example.myjcaddon.common.stand.d4c.DimensionalCounterAttack;
import com.example.myjcaddon.common.stand.d4c.FlagRecallAttack;
import com.example.myjcaddon.common.stand.d4c.ParallelWorldItemAttack;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.common.attack.moves.shared.MainBarrageAttack;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Base of the D4C stands: the standard D4C move set and animation states.
 * Subclasses register these moves in their own MoveSet.
 */
public abstract class D4CBaseEntity extends StandEntity<D4CBaseEntity, D4CBaseEntity.State> {

    /**
     * Private because it is reached only as LIGHT's crouching variant. It must stay above LIGHT: a
     * static initializer cannot read a later static field by its simple name, so moving this below
     * LIGHT would not compile.
     */
    private static final SimpleAttack<D4CBaseEntity> LIGHT_SNEAK = new SimpleAttack<D4CBaseEntity>(
            20, 5, 10, 0.75f, 5f, 12, 1.5f, 0.4f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.d4c.light_sneak"), Component.m_237115_("move.myjcaddon.d4c.light_sneak.desc"));

    public static final SimpleAttack<D4CBaseEntity> LIGHT = new SimpleAttack<D4CBaseEntity>(
            14, 4, 8, 0.75f, 4f, 8, 1.5f, 0.2f, 0f
    ).withCrouchingVariant(LIGHT_SNEAK).withInfo(Component.m_237115_("move.myjcaddon.d4c.light"), Component.m_237115_("move.myjcaddon.d4c.light.desc"));

    /**
     * Same ordering rule as LIGHT_SNEAK: HEAVY's initializer reads this field, so it must be
     * declared first.
     */
    private static final SimpleAttack<D4CBaseEntity> HEAVY_SNEAK = new SimpleAttack<D4CBaseEntity>(
            60, 10, 18, 1.0f, 7f, 25, 1.75f, 1.0f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.d4c.heavy_sneak"), Component.m_237115_("move.myjcaddon.d4c.heavy_sneak.desc"));

    public static final SimpleAttack<D4CBaseEntity> HEAVY = new SimpleAttack<D4CBaseEntity>(
            50, 10, 18, 1.0f, 7f, 20, 1.75f, 0.8f, 0f
    ).withCrouchingVariant(HEAVY_SNEAK).withInfo(Component.m_237115_("move.myjcaddon.d4c.heavy"), Component.m_237115_("move.myjcaddon.d4c.heavy.desc"));

    /**
     * The only move here built as a MainBarrageAttack; it takes two trailing settings (3 and
     * 1.25f) beyond the nine the SimpleAttack moves use.
     */
    public static final MainBarrageAttack<D4CBaseEntity> BARRAGE = new MainBarrageAttack<D4CBaseEntity>(
            240, 0, 40, 0.75f, 0.9f, 25, 2.0f, 0.1f, 0f, 3, 1.25f
    ).withInfo(Component.m_237115_("move.myjcaddon.d4c.barrage"), Component.m_237115_("move.myjcaddon.d4c.barrage.desc"));

    /**
     * By ParallelWorldItemAttack's constructor the settings are cooldown 200, windup 5, duration
     * 15 and move distance 0.
     */
    public static final ParallelWorldItemAttack SPECIAL1 = new ParallelWorldItemAttack(200, 5, 15, 0f)
            .withInfo(Component.m_237115_("move.myjcaddon.d4c.special1"), Component.m_237115_("move.myjcaddon.d4c.special1.desc"));

    /**
     * The cast narrows withInfo's result back to AnnihilationCounter for this field.
     * AnnihilationCounter's constructor names its nine settings cooldown, windup, duration,
     * moveDistance, damage, stun, hitboxSize, knockback and offset, so this counter has cooldown
     * 400 and damage 20.
     */
    private static final AnnihilationCounter SPECIAL2_SNEAK = (AnnihilationCounter) new AnnihilationCounter(400, 0, 30, 0f, 20f, 30, 2f, 1.5f, 0f)
            .withInfo(Component.m_237115_("move.myjcaddon.d4c.special2_sneak"), Component.m_237115_("move.myjcaddon.d4c.special2_sneak.desc"));

    /**
     * Declared after SPECIAL2_SNEAK so it can take it as the crouching variant; read in the same
     * argument order AnnihilationCounter passes up, it has cooldown 240 and damage 6, against the
     * crouching counter's 20.
     */
    public static final DimensionalCounterAttack SPECIAL2 = new DimensionalCounterAttack(240, 0, 30, 0f, 6f, 20, 2f, 0f, 0f)
            .withCrouchingVariant(SPECIAL2_SNEAK)
            .withInfo(Component.m_237115_("move.myjcaddon.d4c.special2"), Component.m_237115_("move.myjcaddon.d4c.special2.desc"));

    public static final SimpleAttack<D4CBaseEntity> SPECIAL3 = new SimpleAttack<D4CBaseEntity>(
            160, 12, 22, 1.25f, 9f, 30, 2.0f, 1.2f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.d4c.special3"), Component.m_237115_("move.myjcaddon.d4c.special3.desc"));

    /**
     * By FlagRecallAttack's constructor: cooldown 100, windup 5, duration 10, move distance 0.
     */
    public static final FlagRecallAttack UTILITY = new FlagRecallAttack(100, 5, 10, 0f)
            .withInfo(Component.m_237115_("move.myjcaddon.d4c.utility"), Component.m_237115_("move.myjcaddon.d4c.utility.desc"));

    /**
     * Passes only the stand type and level up to StandEntity; being protected, it is reached only
     * through subclass constructors.
     */
    protected D4CBaseEntity(StandType type, EntityType<? extends D4CBaseEntity> entityType, Level level) {
        super(type, level);
    }

    @Override
    public State getBlockState() { return State.BLOCK; }

    /**
     * LOOP is used for the states that last as long as they are held (idle, block, barrage), and
     * HOLD_ON_LAST_FRAME for the one-shot moves, which then stay on their final frame.
     */
    public enum State implements StandAnimationState<D4CBaseEntity> {
        IDLE(AzCommand.create("base_controller", "animation.d4c.idle", AzPlayBehaviors.LOOP)),
        BLOCK(AzCommand.create("base_controller", "animation.d4c.block", AzPlayBehaviors.LOOP)),
        LIGHT(AzCommand.create("base_controller", "animation.d4c.light", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        LIGHT_SNEAK(AzCommand.create("base_controller", "animation.d4c.light_sneak", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        LIGHT_FOLLOWUP(AzCommand.create("base_controller", "animation.d4c.light_followup", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY(AzCommand.create("base_controller", "animation.d4c.heavy", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY_SNEAK(AzCommand.create("base_controller", "animation.d4c.heavy_sneak", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY_SNEAK_FOLLOWUP(AzCommand.create("base_controller", "animation.d4c.heavy_sneak_followup", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        BARRAGE(AzCommand.create("base_controller", "animation.d4c.barrage", AzPlayBehaviors.LOOP)),
        SPECIAL1(AzCommand.create("base_controller", "animation.d4c.parallel_item", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL2(AzCommand.create("base_controller", "animation.d4c.counter", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL2_SNEAK(AzCommand.create("base_controller", "animation.d4c.annihilation", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL3(AzCommand.create("base_controller", "animation.d4c.special3", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        UTILITY(AzCommand.create("base_controller", "animation.d4c.flag", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        ULTIMATE(AzCommand.create("base_controller", "animation.d4c.love_train", AzPlayBehaviors.HOLD_ON_LAST_FRAME));

        /**
         * Built once per constant when the enum loads and reused on every play.
         */
        private final AzCommand animator;
        State(AzCommand animator) { this.animator = animator; }

        /**
         * Sends the stored command aimed at the given stand instance.
         */
        @Override
        public void playAnimation(D4CBaseEntity attacker) { animator.sendForEntity(attacker); }
    }
}
