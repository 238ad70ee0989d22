/*
 * A stand entity that binds six move classes to attacks and animation states and, on the server,
 * turns each special or utility move into an action. onPerform receives the performed move and
 * dispatches on its class: SPECIAL1 spawns a bug beside the user, SPECIAL2 fires a projectile
 * along the user's look vector, SPECIAL3 sends a car at the nearest foe, and UTILITY flips the
 * remote flag. Every spawned entity goes through spawn, which adds it to the world and registers
 * it with CalamityStandSwitchHandler. The remote flag is the only mutable state here; isRemote
 * reports it and tickRemoteMovement does nothing unless it is set.
 */
package com.example.myjcaddon.common.stand.wonderofu;

import com.example.myjcaddon.common.register.StandTypeRegistry;

import java.util.Comparator;
import java.util.Set;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.SummonData;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * 「奇迹于你」：灾厄之虫、灾厄弹、灾厄之车与远程操控。
 */
public class WonderOfUEntity extends StandEntity<WonderOfUEntity, WonderOfUEntity.State> {

    /**
     * Built once per class; registerMoves is passed as the callback that fills the move map, and
     * State.class gives the animation states the map may point to.
     */
    public static final MoveSet<WonderOfUEntity, State> MOVE_SET = MoveSetManager.create(StandTypeRegistry.WONDER_OF_U, WonderOfUEntity::registerMoves, State.class);
    public static final StandData DATA = StandData.builder()
            .info(StandInfo.of(Component.m_237115_("stand.myjcaddon.wonder_of_u")))
            .summonData(SummonData.of(JSoundRegistry.STAND_SUMMON))
            .build();

    /**
     * Half-width in blocks added on each side of the user's bounding box when searching for a car
     * target, so the box reaches 16 blocks beyond the user in every axis.
     */
    private static final double CAR_SEARCH_RADIUS = 16.0;
    /**
     * Multiplier on the unit look vector, so the projectile starts with a speed of 1.2 blocks per
     * tick.
     */
    private static final double PROJECTILE_SPEED = 1.2;
    /**
     * Blocks moved per call of tickRemoteMovement at full input; dashing doubles it to 0.6.
     */
    private static final double REMOTE_SPEED = 0.3;

    /**
     * Starts false for each new entity and changes only when UTILITY is performed, so every use
     * toggles between following and remote modes.
     */
    private boolean remote = false;

    public static final SimpleAttack<WonderOfUEntity> LIGHT = new SimpleAttack<WonderOfUEntity>(
            20, 4, 8, 0.5f, 5f, 8, 1.5f, 0.2f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.wonder_of_u.light"), Component.m_237115_("move.myjcaddon.wonder_of_u.light.desc"));

    /**
     * Uses its own counter class rather than SimpleAttack; its withInfo call must still return
     * CalamityCounterAttack for this field type to compile.
     */
    public static final CalamityCounterAttack HEAVY = new CalamityCounterAttack(
            100, 0, 30, 0f, 0f, 0, 0f, 0f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.wonder_of_u.heavy"), Component.m_237115_("move.myjcaddon.wonder_of_u.heavy.desc"));

    public static final SimpleAttack<WonderOfUEntity> SPECIAL1 = new SimpleAttack<WonderOfUEntity>(
            300, 5, 10, 0f, 0f, 0, 0f, 0f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.wonder_of_u.special1"), Component.m_237115_("move.myjcaddon.wonder_of_u.special1.desc"));

    public static final SimpleAttack<WonderOfUEntity> SPECIAL2 = new SimpleAttack<WonderOfUEntity>(
            60, 5, 10, 0f, 0f, 0, 0f, 0f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.wonder_of_u.special2"), Component.m_237115_("move.myjcaddon.wonder_of_u.special2.desc"));

    public static final SimpleAttack<WonderOfUEntity> SPECIAL3 = new SimpleAttack<WonderOfUEntity>(
            200, 5, 10, 0f, 0f, 0, 0f, 0f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.wonder_of_u.special3"), Component.m_237115_("move.myjcaddon.wonder_of_u.special3.desc"));

    public static final SimpleAttack<WonderOfUEntity> UTILITY = new SimpleAttack<WonderOfUEntity>(
            20, 0, 5, 0f, 0f, 0, 0f, 0f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.wonder_of_u.utility"), Component.m_237115_("move.myjcaddon.wonder_of_u.utility.desc"));

    public WonderOfUEntity(EntityType<? extends WonderOfUEntity> type, Level world) {
        super(StandTypeRegistry.WONDER_OF_U.get(), world);
    }

    /**
     * Each registration pairs a move class with its attack and the animation state played for it;
     * the class values decide which branch of onPerform runs.
     */
    private static void registerMoves(MoveMap<WonderOfUEntity, State> moveMap) {
        moveMap.register(MoveClass.LIGHT, LIGHT, State.LIGHT);
        moveMap.register(MoveClass.HEAVY, HEAVY, State.HEAVY);
        moveMap.register(MoveClass.SPECIAL1, SPECIAL1, State.SPECIAL1);
        moveMap.register(MoveClass.SPECIAL2, SPECIAL2, State.SPECIAL2);
        moveMap.register(MoveClass.SPECIAL3, SPECIAL3, State.SPECIAL3);
        moveMap.register(MoveClass.UTILITY, UTILITY, State.UTILITY);
    }

    @Override @NotNull
    public WonderOfUEntity getThis() { return this; }
    @Override protected State[] getStateValues() { return State.values(); }
    @Override public State getBlockState() { return State.BLOCK; }
    @Override public boolean shouldOffsetHeight() { return false; }

    /** 远程模式下替身不再跟随使用者。 */
    @Override
    public boolean isRemote() { return remote; }

    /**
     * LIGHT and HEAVY fall into the default branch, so their effect comes only from the attack
     * objects themselves.
     */
    @Override
    public void onPerform(AbstractMove<?, ? super WonderOfUEntity> move, Set<LivingEntity> targets) {
        // Returns on the client so entities are spawned and the remote flag is toggled only once,
        // on the server.
        if (m_9236_().m_5776_()) return;
        LivingEntity user = getUser();
        // A stand without a user has no position to spawn from or player to message, so nothing
        // happens.
        if (user == null) return;

        switch (move.getMoveClass()) {
            case SPECIAL1 -> summonBug(user);
            case SPECIAL2 -> fireProjectile(user);
            // When no foe is in range the player gets a message instead of a car, and no entity is
            // spawned.
            case SPECIAL3 -> {
                LivingEntity target = findNearestTarget(user);
                if (target == null) message(user, "message.myjcaddon.wonder_of_u.no_target");
                else sendCar(user, target);
            }
            case UTILITY -> {
                // A toggle rather than a set, so pressing UTILITY twice returns the stand to
                // following mode; the message key matches the new value.
                remote = !remote;
                message(user, remote ? "message.myjcaddon.wonder_of_u.remote_on" : "message.myjcaddon.wonder_of_u.remote_off");
            }
            default -> {}
        }
    }

    private void summonBug(LivingEntity user) {
        CalamityBugEntity bug = new CalamityBugEntity(m_9236_(), user);
        // Placed one block along +X from the user at the user's feet height, regardless of facing.
        bug.m_6034_(user.m_20185_() + 1.0, user.m_20186_(), user.m_20189_());
        spawn(user, bug);
    }

    private void fireProjectile(LivingEntity user) {
        Vec3 look = user.m_20154_();
        // The velocity is the look vector scaled by PROJECTILE_SPEED; looking straight along +Z
        // gives (0, 0, 1.2).
        CalamityProjectileEntity projectile = new CalamityProjectileEntity(m_9236_(), user, look.m_82490_(PROJECTILE_SPEED));
        // Starts one look-vector length in front of the user and 0.5 below the m_20188_ height, so
        // it does not spawn inside the user.
        projectile.m_6034_(user.m_20185_() + look.f_82479_, user.m_20188_() - 0.5 + look.f_82480_, user.m_20189_() + look.f_82481_);
        spawn(user, projectile);
    }

    /** 一辆车从使用者身边冲向目标（SPECIAL3 与灾厄反击共用）。 */
    void sendCar(LivingEntity user, LivingEntity target) {
        // The car starts at the user's position; the target it drives toward is passed to its
        // constructor.
        CarEntity car = new CarEntity(m_9236_(), user, target);
        car.m_6034_(user.m_20185_(), user.m_20186_(), user.m_20189_());
        spawn(user, car);
    }

    /**
     * Shared by all three spawning moves so that every bug, projectile and car is also tracked by
     * CalamityStandSwitchHandler.
     */
    private void spawn(LivingEntity user, Entity entity) {
        m_9236_().m_7967_(entity);
        CalamityStandSwitchHandler.track(user, entity);
    }

    private LivingEntity findNearestTarget(LivingEntity user) {
        // Candidates are living entities in the box that are not this stand and that
        // CalamityBugEntity.isFoe accepts for the user; the one with the smallest squared distance
        // to the user wins, or null when the list is empty.
        return m_9236_().m_6443_(LivingEntity.class, user.m_20191_().m_82400_(CAR_SEARCH_RADIUS),
                        e -> e != this && CalamityBugEntity.isFoe(user, e))
                .stream().min(Comparator.comparingDouble(user::m_20280_)).orElse(null);
    }

    /**
     * 远程模式下按移动输入移动替身：前后、左右相对替身朝向，跳跃上升，潜行下降，冲刺加倍。
     */
    public void tickRemoteMovement(float forward, float strafe, boolean jump, boolean sneak, boolean dash) {
        // Input is ignored while the stand follows its user.
        if (!remote) return;
        double speed = dash ? REMOTE_SPEED * 2 : REMOTE_SPEED;
        double yaw = Math.toRadians(m_146908_());
        double sin = Math.sin(yaw), cos = Math.cos(yaw);
        // 前方 (-sin, cos)，右方 (-cos, -sin)
        double dx = -sin * forward - cos * strafe;
        double dz = cos * forward - sin * strafe;
        // Jump and sneak held together cancel to 0.
        double dy = (jump ? 1 : 0) - (sneak ? 1 : 0);
        // Moves by direct position change each call, e.g. forward 1 at yaw 0 with dash adds 0.6 to
        // z.
        m_6034_(m_20185_() + dx * speed, m_20186_() + dy * speed, m_20189_() + dz * speed);
    }

    /**
     * Only players receive feedback; other users get no message.
     */
    private void message(LivingEntity user, String key) {
        if (user instanceof Player p) p.m_5661_(Component.m_237115_(key), true);
    }

    /**
     * Each state sends its AzureLib command on base_controller; IDLE and BLOCK loop, while move
     * states hold their last frame until another state is played.
     */
    public enum State implements StandAnimationState<WonderOfUEntity> {
        IDLE(AzCommand.create("base_controller", "animation.wonder_of_u.idle", AzPlayBehaviors.LOOP)),
        BLOCK(AzCommand.create("base_controller", "animation.wonder_of_u.block", AzPlayBehaviors.LOOP)),
        LIGHT(AzCommand.create("base_controller", "animation.wonder_of_u.light", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY(AzCommand.create("base_controller", "animation.wonder_of_u.heavy", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL1(AzCommand.create("base_controller", "animation.wonder_of_u.special1", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL2(AzCommand.create("base_controller", "animation.wonder_of_u.special2", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL3(AzCommand.create("base_controller", "animation.wonder_of_u.special3", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        UTILITY(AzCommand.create("base_controller", "animation.wonder_of_u.utility", AzPlayBehaviors.HOLD_ON_LAST_FRAME));

        private final AzCommand animator;

        State(AzCommand animator) { this.animator = animator; }

        @Override
        public void playAnimation(WonderOfUEntity attacker) { animator.sendForEntity(attacker); }
    }
}
