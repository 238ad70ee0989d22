/*
 * Defines the smallest working stand. MOVE_SET is built by MoveSetManager from the registered
 * stand type, the registerMoves callback and the State enum. DATA holds StandData carrying the
 * stand's display name and summon sound. registerMoves binds a single light attack to
 * MoveClass.LIGHT and State.LIGHT, and each State constant wraps an AzureLib animation command.
 */
package com.example.myjcaddon.common.stand;

import com.example.myjcaddon.common.register.StandTypeRegistry;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.SummonData;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/** The smallest stand: one light attack. */
public class ExampleStandEntity extends StandEntity<ExampleStandEntity, ExampleStandEntity.State> {

    /**
     * Ties registerMoves to this stand type and hands over the State enum class.
     */
    public static final MoveSet<ExampleStandEntity, State> MOVE_SET = MoveSetManager.create(StandTypeRegistry.EXAMPLE_STAND, ExampleStandEntity::registerMoves, State.class);
    public static final StandData DATA = StandData.builder()
            .info(StandInfo.of(Component.m_237115_("stand.myjcaddon.example_stand")))
            .summonData(SummonData.of(JSoundRegistry.STAND_SUMMON))
            .build();

    public static final SimpleAttack<ExampleStandEntity> LIGHT = new SimpleAttack<ExampleStandEntity>(
            20, 4, 8, 0.5f, 4f, 8, 1.5f, 0.2f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.example_stand.light"), Component.m_237115_("move.myjcaddon.example_stand.light.desc"));

    /**
     * The stand type comes from StandTypeRegistry.EXAMPLE_STAND.get(), not from the type argument,
     * so that registry entry has to be available before any instance is built.
     */
    public ExampleStandEntity(EntityType<? extends ExampleStandEntity> type, Level world) {
        super(StandTypeRegistry.EXAMPLE_STAND.get(), world);
    }

    /**
     * One register call per move, in the order: move class slot, attack, then the animation state
     * it plays.
     */
    private static void registerMoves(MoveMap<ExampleStandEntity, State> moveMap) {
        moveMap.register(MoveClass.LIGHT, LIGHT, State.LIGHT);
    }

    /**
     * Returns this as the concrete type that StandEntity's self-typed generic expects.
     */
    @Override @NotNull
    public ExampleStandEntity getThis() { return this; }
    /**
     * values() returns a fresh array on every call.
     */
    @Override protected State[] getStateValues() { return State.values(); }
    @Override public State getBlockState() { return State.BLOCK; }

    /**
     * IDLE and BLOCK loop, while LIGHT holds its last frame.
     */
    public enum State implements StandAnimationState<ExampleStandEntity> {
        IDLE(AzCommand.create("base_controller", "animation.example_stand.idle", AzPlayBehaviors.LOOP)),
        BLOCK(AzCommand.create("base_controller", "animation.example_stand.block", AzPlayBehaviors.LOOP)),
        LIGHT(AzCommand.create("base_controller", "animation.example_stand.light", AzPlayBehaviors.HOLD_ON_LAST_FRAME));

        private final AzCommand animator;

        State(AzCommand animator) { this.animator = animator; }

        @Override
        public void playAnimation(ExampleStandEntity attacker) { animator.sendForEntity(attacker); }
    }
}
