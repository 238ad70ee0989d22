/*
 * Runs a water-based stand whose moves are gated by a mask check, a standless check and a water
 * budget held by RainbowCatcherHandler. onPerform receives each move, rejects it through those
 * guards, plays an animation on the user, and routes it to one handler per move class. Most
 * handlers only arm state on this entity (trap list, vortex, mist, skywalk and rain counters); the
 * m_8119_ override then advances each of those countdowns on every call. Flat block-display decals
 * mark traps and the vortex, and they are updated through reflectively found setters. The removal
 * override discards the decals so that none outlive the stand.
 */
package com.example.myjcaddon.common.stand.rainbowcatcher;

import com.example.myjcaddon.common.register.ModBlocks;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.mojang.math.Transformation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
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
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class RainbowCatcherEntity extends StandEntity<RainbowCatcherEntity, RainbowCatcherEntity.State> {

    /**
     * Move set built from registerMoves under the RAINBOW_CATCHER stand type, keyed by the State
     * enum so each registered move can name its animation state.
     */
    public static final MoveSet<RainbowCatcherEntity, State> MOVE_SET = MoveSetManager.create(StandTypeRegistry.RAINBOW_CATCHER, RainbowCatcherEntity::registerMoves, State.class);
    public static final StandData DATA = StandData.builder()
            .info(StandInfo.of(Component.m_237115_("stand.myjcaddon.jcraft_rainbow_catcher")))
            .summonData(SummonData.of(JSoundRegistry.STAND_SUMMON))
            .build();

    /**
     * Water prices passed to RainbowCatcherHandler.consumeWater. LIGHT_COST differs from the
     * others because the rain shot still fires when payment fails, only weaker, while every other
     * priced move aborts. UTILITY (skywalk) has no cost at all.
     */
    private static final float LIGHT_COST = 8f;
    private static final float TRAP_COST = 20f;
    private static final float SHIELD_COST = 10f;
    private static final float VORTEX_COST = 30f;
    private static final float MIST_COST = 30f;
    private static final float ULT_COST = 30f;
    /**
     * Charged once per 20 counted ticks of the active rain domain, not per tick.
     */
    private static final float ULT_DRAIN_PER_SEC = 10f;

    /**
     * Trap lifetime in ticks; MAX_TRAPS caps the traps list, and the check happens before any
     * water is taken.
     */
    private static final int TRAP_LIFETIME = 300;
    private static final int MAX_TRAPS = 2;

    private static final int VORTEX_TICKS = 100;
    private static final double VORTEX_RADIUS = 5.0;

    /**
     * The mist lasts MIST_TICKS_MAX ticks; firing the light shot inside it pauses the per-tick
     * effect refresh for MIST_REVEAL_TICKS ticks.
     */
    private static final int MIST_TICKS_MAX = 160;
    private static final int MIST_REVEAL_TICKS = 40;

    private static final int SKYWALK_TICKS = 100;
    private static final double SKYWALK_HEIGHT = 5.0;

    /**
     * The rain waits RAIN_WINDUP ticks before its damage phase starts; RAIN_RADIUS both inflates
     * the search box and bounds the outer damage ring.
     */
    private static final int RAIN_WINDUP = 40;
    private static final double RAIN_RADIUS = 25.0;

    /**
     * Live traps owned by this entity. Entries are removed when they expire or fire, and the whole
     * list is cleared on removal.
     */
    private final List<Trap> traps = new ArrayList<>();

    /**
     * Vortex state. vortexCenter is fixed at cast time, vortexTicks counts down to expiry,
     * vortexFxTick phases the particle ring, and vortexSpin is the accumulated Y rotation in
     * radians applied to vortexDisplay.
     */
    private boolean vortexActive = false;
    private Vec3 vortexCenter = Vec3.f_82478_;
    private int vortexTicks = 0;
    private int vortexFxTick = 0;
    private Display.BlockDisplay vortexDisplay;
    private float vortexSpin = 0f;

    /**
     * Mist state. revealTicks is above zero only after a light shot during the mist, and it
     * suppresses the effect refresh in tickMist.
     */
    private boolean mistActive = false;
    private int mistTicks = 0;
    private int revealTicks = 0;
    private int mistFxTick = 0;

    /**
     * skywalkGroundY is the user's m_20186_() at cast time; the upward push stops SKYWALK_HEIGHT
     * above it.
     */
    private int skywalkTicks = 0;
    private double skywalkGroundY = 0.0;

    /**
     * Rain phases: rainWindup counts down first, rainPending marks a cast waiting for that
     * countdown to finish, rainActive is the damage phase, and rainSecondCounter batches ticks
     * into 20-tick drains.
     */
    private int rainWindup = 0;
    private boolean rainPending = false;
    private boolean rainActive = false;
    private int rainSecondCounter = 0;
    private int rainFxTick = 0;

    /**
     * One placed trap. pos is fixed, ticks counts down to expiry, and display stays null when the
     * level was not a ServerLevel at placement.
     */
    private static final class Trap {
        final Vec3 pos;
        int ticks;
        Display.BlockDisplay display;

        Trap(Vec3 pos, int ticks) {
            this.pos = pos;
            this.ticks = ticks;
        }
    }

    /**
     * The constructor numbers are passed through to SimpleAttack unchanged. This file gives them
     * no meaning beyond the values shown; the special moves pass zeros in the later slots and do
     * their work in onPerform instead.
     */
    public static final SimpleAttack<RainbowCatcherEntity> LIGHT = new SimpleAttack<RainbowCatcherEntity>(20, 4, 8, 0.5f, 5f, 8, 0f, 0.1f, 0f)
            .withInfo(
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.light"),
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.light.desc")
            );

    public static final SimpleAttack<RainbowCatcherEntity> HEAVY = new SimpleAttack<RainbowCatcherEntity>(60, 6, 12, 1.0f, 6f, 60, 1.5f, 0.3f, 0f)
            .withInfo(
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.heavy"),
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.heavy.desc")
            );

    /**
     * Crouching variant of SPECIAL1. onPerform tells it apart through move.isCrouchingVariant()
     * and sends it to the water shield instead of trap placement.
     */
    private static final SimpleAttack<RainbowCatcherEntity> SPECIAL1_SNEAK = new SimpleAttack<RainbowCatcherEntity>(40, 4, 10, 0f, 0f, 0, 0f, 0f, 0f)
            .withInfo(
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.special1_sneak"),
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.special1_sneak.desc")
            );

    public static final SimpleAttack<RainbowCatcherEntity> SPECIAL1 = new SimpleAttack<RainbowCatcherEntity>(40, 4, 10, 0f, 0f, 0, 0f, 0f, 0f)
            .withCrouchingVariant(SPECIAL1_SNEAK)
            .withInfo(
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.special1"),
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.special1.desc")
            );

    public static final SimpleAttack<RainbowCatcherEntity> SPECIAL2 = new SimpleAttack<RainbowCatcherEntity>(200, 6, 14, 0f, 0f, 0, 0f, 0f, 0f)
            .withInfo(
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.special2"),
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.special2.desc")
            );

    public static final SimpleAttack<RainbowCatcherEntity> SPECIAL3 = new SimpleAttack<RainbowCatcherEntity>(300, 6, 14, 0f, 0f, 0, 0f, 0f, 0f)
            .withInfo(
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.special3"),
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.special3.desc")
            );

    public static final SimpleAttack<RainbowCatcherEntity> UTILITY = new SimpleAttack<RainbowCatcherEntity>(200, 4, 10, 0f, 0f, 0, 0f, 0f, 0f)
            .withInfo(
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.utility"),
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.utility.desc")
            );

    /**
     * The first argument, 1200, matches the value handleRainDomain passes to
     * RainbowCatcherHandler.markUltimateUsed.
     */
    public static final SimpleAttack<RainbowCatcherEntity> ULTIMATE = new SimpleAttack<RainbowCatcherEntity>(1200, 40, 50, 0f, 0f, 0, 0f, 0f, 0f)
            .withInfo(
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.ultimate"),
                    Component.m_237115_("move.myjcaddon.rainbow_catcher.ultimate.desc")
            );

    /**
     * The passed type is ignored; the stand type always comes from
     * StandTypeRegistry.RAINBOW_CATCHER.
     */
    public RainbowCatcherEntity(EntityType<? extends RainbowCatcherEntity> type, Level world) {
        super(StandTypeRegistry.RAINBOW_CATCHER.get(), world);
    }

    private static void registerMoves(MoveMap<RainbowCatcherEntity, State> moveMap) {
        moveMap.register(MoveClass.LIGHT, LIGHT, State.LIGHT);
        moveMap.register(MoveClass.HEAVY, HEAVY, State.HEAVY);
        // SPECIAL1 registers both its state and a crouching state, so the sneak variant can play
        // State.SPECIAL1_SNEAK.
        moveMap.register(MoveClass.SPECIAL1, SPECIAL1, State.SPECIAL1).withCrouchingVariant(State.SPECIAL1_SNEAK);
        moveMap.register(MoveClass.SPECIAL2, SPECIAL2, State.SPECIAL2);
        moveMap.register(MoveClass.SPECIAL3, SPECIAL3, State.SPECIAL3);
        moveMap.register(MoveClass.UTILITY, UTILITY, State.UTILITY);
        moveMap.register(MoveClass.ULTIMATE, ULTIMATE, State.ULTIMATE);
    }

    @Override @NotNull
    public RainbowCatcherEntity getThis() { return this; }
    @Override protected State[] getStateValues() { return State.values(); }
    /**
     * Guarding uses the looping BLOCK animation state.
     */
    @Override public State getBlockState() { return State.BLOCK; }
    @Override public boolean shouldOffsetHeight() { return false; }

    /**
     * Guards run in a fixed order: the mask, then standless, then doom blocking only the ultimate,
     * then an active mist locking every move except LIGHT. Each failure sends an action-bar
     * message and stops before any animation or water cost. The handlers themselves may still
     * refuse for lack of water after the animation has played.
     */
    @Override
    public void onPerform(AbstractMove<?, ? super RainbowCatcherEntity> move, Set<LivingEntity> targets) {
        // Returns early when m_9236_().m_5776_() is true, so every effect below is applied only
        // where that check is false.
        if (m_9236_().m_5776_()) return;

        LivingEntity user = getUser();
        if (user == null) return;

        MoveClass moveClass = move.getMoveClass();
        boolean sneak = move.isCrouchingVariant();

        if (!RainbowCatcherHandler.isWearingMask(user)) {
            message(user, "message.myjcaddon.rainbow_catcher.need_mask");
            return;
        }
        if (RainbowCatcherHandler.isStandless(user)) {
            message(user, "message.myjcaddon.rainbow_catcher.standless");
            return;
        }

        if (moveClass == MoveClass.ULTIMATE && RainbowCatcherHandler.inDoom(user)) {
            message(user, "message.myjcaddon.rainbow_catcher.doom_no_ult");
            return;
        }
        if (mistActive && moveClass != MoveClass.LIGHT) {
            message(user, "message.myjcaddon.rainbow_catcher.mist_locked");
            return;
        }

        // Anything outside the seven listed classes gets a null animation and then falls through
        // both switches without doing anything.
        String anim = switch (moveClass) {
            case LIGHT -> "rc.light";
            case HEAVY -> "rc.heavy";
            case SPECIAL1 -> sneak ? "rc.special1_sneak" : "rc.special1";
            case SPECIAL2 -> "rc.special2";
            case SPECIAL3 -> "rc.special3";
            case UTILITY -> "rc.utility";
            case ULTIMATE -> "rc.ultimate";
            default -> null;
        };
        if (anim != null) JUtils.playAnim(user, anim);

        switch (moveClass) {
            case LIGHT -> handleRainShot(user);
            case HEAVY -> handleChoke(user, targets);
            case SPECIAL1 -> { if (sneak) handleWaterShield(user); else handlePlaceTrap(user); }
            case SPECIAL2 -> handleVortex(user);
            case SPECIAL3 -> handleMist(user);
            case UTILITY -> handleSkywalk(user);
            case ULTIMATE -> handleRainDomain(user);
            default -> {}
        }
    }

    /**
     * Fires the projectile whether or not the water was paid: a paid shot deals 5 damage and an
     * unpaid one deals 3. It is spawned at the user's x and z, 0.15 below m_20188_(), aimed along
     * the look vector.
     */
    private void handleRainShot(LivingEntity user) {
        boolean paid = RainbowCatcherHandler.consumeWater(user, LIGHT_COST);
        float damage = paid ? 5f : 3f;

        RainbowWaterProjectile projectile = new RainbowWaterProjectile(m_9236_(), user, damage);
        Vec3 look = user.m_20154_();
        projectile.m_6034_(user.m_20185_(), user.m_20188_() - 0.15, user.m_20189_());
        projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, 1.1f, 0f);

        // While a vortex is up, the shot homes on the living entity nearest the vortex center
        // rather than the nearest one to the user.
        if (vortexActive) {
            LivingEntity tracked = findVortexTarget(user);
            if (tracked != null) projectile.setHomingTarget(tracked.m_19879_());
        }

        m_9236_().m_7967_(projectile);

        // Firing inside the mist resets the reveal window to 40 ticks, so tickMist stops
        // refreshing its per-tick effect for that long.
        if (mistActive) revealTicks = MIST_REVEAL_TICKS;

        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_12277_, SoundSource.PLAYERS, 0.8f, 1.4f);
        }
    }

    /**
     * Applies effect f_19597_ for 60 ticks at amplifier 2 to each target the move reported,
     * skipping the user and this stand. The closing sound plays even when the set is empty.
     */
    private void handleChoke(LivingEntity user, Set<LivingEntity> targets) {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) return;

        for (LivingEntity target : targets) {
            if (target == user || target == this) continue;
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 2));

            serverLevel.m_8767_(ParticleTypes.f_123769_,
                    target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                    18, 0.4, 0.5, 0.4, 0.1);
            serverLevel.m_8767_(ParticleTypes.f_123797_,
                    target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(),
                    12, 0.3, 0.4, 0.3, 0.1);
        }

        serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_12313_, SoundSource.PLAYERS, 1.0f, 0.8f);
    }

    /**
     * The cap check comes before consumeWater, so a third trap is refused without spending water.
     */
    private void handlePlaceTrap(LivingEntity user) {
        if (traps.size() >= MAX_TRAPS) {
            message(user, "message.myjcaddon.rainbow_catcher.trap_max");
            return;
        }
        if (!RainbowCatcherHandler.consumeWater(user, TRAP_COST)) {
            message(user, "message.myjcaddon.rainbow_catcher.no_water");
            return;
        }

        // The trap is anchored at the user's m_20182_() position at cast time, not at the stand.
        Trap trap = new Trap(user.m_20182_(), TRAP_LIFETIME);

        if (m_9236_() instanceof ServerLevel serverLevel) {
            // The decal is lifted 0.06 above the anchor and scaled 2.2 by 2.2, roughly matching
            // the 2-wide trigger box used in tickTraps.
            trap.display = spawnDecal(serverLevel, ModBlocks.RAINBOW_WATER_TRAP.get().m_49966_(),
                    trap.pos.f_82479_, trap.pos.f_82480_ + 0.06, trap.pos.f_82481_, 2.2f, 2.2f, 0f);

            serverLevel.m_8767_(ParticleTypes.f_123769_,
                    user.m_20185_(), user.m_20186_() + 0.1, user.m_20189_(),
                    30, 0.6, 0.1, 0.6, 0.05);
            serverLevel.m_8767_(ParticleTypes.f_123804_,
                    user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    15, 0.6, 0.2, 0.6, 0.0);
            serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_11917_, SoundSource.PLAYERS, 0.8f, 1.0f);
        }
        // Added to the list even when no ServerLevel was available, in which case its display
        // stays null and discardDisplay later skips it.
        traps.add(trap);
    }

    /**
     * Decrements before the expiry test, so a fresh trap with 300 ticks is removed on its 300th
     * call. Each live trap fires at most once: it hits only the first matching entity in its box
     * and is then removed with its decal.
     */
    private void tickTraps(LivingEntity user) {
        if (traps.isEmpty()) return;

        Iterator<Trap> it = traps.iterator();
        while (it.hasNext()) {
            Trap trap = it.next();
            trap.ticks--;

            if (trap.ticks <= 0) {
                discardDisplay(trap.display);
                it.remove();
                continue;
            }

            // Because ticks count down from 300, the idle sparkle appears on the calls where ticks
            // is 295, 290 and so on.
            if (m_9236_() instanceof ServerLevel serverLevel && trap.ticks % 5 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123769_,
                        trap.pos.f_82479_, trap.pos.f_82480_ + 0.1, trap.pos.f_82481_,
                        3, 0.5, 0.05, 0.5, 0.02);
            }

            // The trigger box spans 1 block each way horizontally and from 0.5 below to 2 above
            // the anchor, so an entity standing on or just above the decal is caught.
            AABB box = new AABB(trap.pos.f_82479_ - 1.0, trap.pos.f_82480_ - 0.5, trap.pos.f_82481_ - 1.0,
                    trap.pos.f_82479_ + 1.0, trap.pos.f_82480_ + 2.0, trap.pos.f_82481_ + 1.0);
            // Excludes the user, this stand, entities for which m_6084_() is false, and any entity
            // for which user.m_7307_ returns true.
            List<LivingEntity> victims = m_9236_().m_6443_(LivingEntity.class, box,
                    e -> e != user && e != this && e.m_6084_() && !user.m_7307_(e));

            if (victims.isEmpty()) continue;

            LivingEntity victim = victims.get(0);
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 2));
            // Damage is 6, using the damage source built from m_269291_().m_269333_(user), so it
            // is attributed to the user.
            victim.m_6469_(m_269291_().m_269333_(user), 6f);

            if (m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123769_,
                        victim.m_20185_(), victim.m_20186_() + 0.5, victim.m_20189_(),
                        30, 0.5, 0.5, 0.5, 0.1);
            }
            discardDisplay(trap.display);
            it.remove();
        }
    }

    /**
     * Only pays and triggers; the shield's own behaviour and duration live in
     * RainbowCatcherHandler.activateShield.
     */
    private void handleWaterShield(LivingEntity user) {
        if (!RainbowCatcherHandler.consumeWater(user, SHIELD_COST)) {
            message(user, "message.myjcaddon.rainbow_catcher.no_water");
            return;
        }
        RainbowCatcherHandler.activateShield(user);

        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123804_,
                    user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    30, 0.7, 1.0, 0.7, 0.0);
            serverLevel.m_8767_(ParticleTypes.f_123769_,
                    user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    20, 0.7, 1.0, 0.7, 0.05);
            serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_144243_, SoundSource.PLAYERS, 0.8f, 1.2f);
        }
    }

    /**
     * Recasting while a vortex is active re-centers it on the user, restarts the 100-tick
     * countdown and replaces the old decal, so at most one vortex display exists at a time.
     */
    private void handleVortex(LivingEntity user) {
        if (!RainbowCatcherHandler.consumeWater(user, VORTEX_COST)) {
            message(user, "message.myjcaddon.rainbow_catcher.no_water");
            return;
        }

        vortexActive = true;
        vortexCenter = user.m_20182_();
        vortexTicks = VORTEX_TICKS;
        vortexFxTick = 0;
        vortexSpin = 0f;

        if (m_9236_() instanceof ServerLevel serverLevel) {
            discardDisplay(vortexDisplay);
            // The decal is scaled to the vortex diameter, 10 by 10 for a radius of 5.
            vortexDisplay = spawnDecal(serverLevel, ModBlocks.RAINBOW_VORTEX.get().m_49966_(),
                    vortexCenter.f_82479_, vortexCenter.f_82480_ + 0.07, vortexCenter.f_82481_,
                    (float) (VORTEX_RADIUS * 2), (float) (VORTEX_RADIUS * 2), 0f);
            serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_11781_, SoundSource.PLAYERS, 1.0f, 0.6f);
        }
    }

    /**
     * Expires on the 100th call after a cast. The swirl runs on even counts, and the damage pulse
     * runs on multiples of 20. Counting down from 99, pulses land at 80, 60, 40 and 20, which
     * gives four pulses, because the call that reaches 0 returns before pulsing.
     */
    private void tickVortex(LivingEntity user) {
        if (!vortexActive) return;

        vortexTicks--;
        if (vortexTicks <= 0) {
            vortexActive = false;
            discardDisplay(vortexDisplay);
            vortexDisplay = null;
            return;
        }

        if (vortexTicks % 2 == 0 && user != null) {
            // The cubic box reaches its corners at about 7.07 blocks horizontally, which is why
            // the radius is clamped below.
            AABB box = new AABB(vortexCenter, vortexCenter).m_82400_(VORTEX_RADIUS);
            for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, box,
                    candidate -> candidate != user && candidate != this && candidate.m_6084_() && !user.m_7307_(candidate))) {
                double dx = e.m_20185_() - vortexCenter.f_82479_;
                double dz = e.m_20189_() - vortexCenter.f_82481_;
                // Each caught entity is moved, not pushed: it keeps its height and its horizontal
                // distance from the center, but is rotated 0.45 radians around it. For example, an
                // entity at dx=3, dz=0 moves to about (2.70, 1.30) relative to the center.
                double r = Math.sqrt(dx * dx + dz * dz);

                // An entity within 0.6 of the center is placed on the +x side at radius 0.6. This
                // avoids atan2 of a near-zero vector and keeps entities from sitting exactly on
                // the center.
                if (r < 0.6) {
                    r = 0.6;
                    dx = 0.6;
                    dz = 0.0;
                }
                // Entities in the box corners, beyond 5 blocks, are snapped onto the 5-block
                // circle as they rotate.
                if (r > VORTEX_RADIUS) r = VORTEX_RADIUS;

                double angle = Math.atan2(dz, dx) + 0.45; // spiral mechanic
                e.m_6021_(vortexCenter.f_82479_ + Math.cos(angle) * r, e.m_20186_(),
                        vortexCenter.f_82481_ + Math.sin(angle) * r);
            }
        }

        if (vortexTicks % 20 == 0 && user != null) {
            AABB box = new AABB(vortexCenter, vortexCenter).m_82400_(VORTEX_RADIUS);
            for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, box,
                    candidate -> candidate != user && candidate != this && candidate.m_6084_() && !user.m_7307_(candidate))) {
                // Each pulse applies effect f_19597_ for 40 ticks at amplifier 0 and deals 1
                // damage from the user.
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0));
                e.m_6469_(m_269291_().m_269333_(user), 1f);
            }
        }

        if (m_9236_() instanceof ServerLevel serverLevel) {
            if (vortexDisplay != null && !vortexDisplay.m_213877_()) {
                // The decal rotates 0.18 radians per call. The transformation is rebuilt from
                // scratch each time rather than composed.
                vortexSpin += 0.18f;
                float scale = (float) (VORTEX_RADIUS * 2);
                setDisplayTransformation(vortexDisplay, decalTransform(scale, scale, vortexSpin));
            }
            if (++vortexFxTick % 3 == 0) {
                for (int i = 0; i < 6; i++) {
                    // Six particles are spaced pi/3 apart on a ring of radius 3.5. The ring's
                    // phase advances by 0.6 radians per fx tick, and it is drawn only on every
                    // third call.
                    double angle = vortexFxTick * 0.6 + i * (Math.PI / 3.0);
                    double r = 3.5;
                    double px = vortexCenter.f_82479_ + Math.cos(angle) * r;
                    double pz = vortexCenter.f_82481_ + Math.sin(angle) * r;
                    serverLevel.m_8767_(ParticleTypes.f_123769_, px, vortexCenter.f_82480_ + 0.4, pz,
                            1, 0.0, 0.0, 0.0, 0.0);
                }
            }
        }
    }

    /**
     * Uses the same filter as the vortex pull, then sorts ascending by m_20238_(vortexCenter) and
     * returns the first entry, or null when the box is empty.
     */
    private LivingEntity findVortexTarget(LivingEntity user) {
        AABB box = new AABB(vortexCenter, vortexCenter).m_82400_(VORTEX_RADIUS);
        List<LivingEntity> list = m_9236_().m_6443_(LivingEntity.class, box,
                e -> e != user && e != this && e.m_6084_() && !user.m_7307_(e));
        if (list.isEmpty()) return null;
        list.sort(Comparator.comparingDouble(e -> e.m_20238_(vortexCenter)));
        return list.get(0);
    }

    /**
     * Arms a 160-tick mist and resets the reveal window. It also applies effect f_19596_ at
     * amplifier 1 for the whole duration in one go, unlike the per-tick effect in tickMist.
     */
    private void handleMist(LivingEntity user) {
        if (!RainbowCatcherHandler.consumeWater(user, MIST_COST)) {
            message(user, "message.myjcaddon.rainbow_catcher.no_water");
            return;
        }

        mistActive = true;
        mistTicks = MIST_TICKS_MAX;
        revealTicks = 0;
        mistFxTick = 0;
        user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, MIST_TICKS_MAX, 1, false, false, true));

        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123796_,
                    user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    40, 0.8, 1.0, 0.8, 0.1);
            serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_11757_, SoundSource.PLAYERS, 0.7f, 1.2f);
        }
    }

    /**
     * While the user is not revealed, effect f_19609_ is re-applied for only 3 ticks each call. It
     * therefore lapses within a few ticks of a reveal starting or of the mist ending, without
     * needing an explicit removal.
     */
    private void tickMist(LivingEntity user) {
        if (!mistActive) return;

        mistTicks--;
        if (revealTicks > 0) revealTicks--;

        boolean revealed = revealTicks > 0;
        if (!revealed) {
            user.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 3, 0, false, false, true));
        }

        if (m_9236_() instanceof ServerLevel serverLevel && ++mistFxTick % 2 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123796_,
                    user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    4, 0.7, 0.7, 0.7, 0.03);
            serverLevel.m_8767_(ParticleTypes.f_123804_,
                    user.m_20185_(), user.m_20186_() + 1.2, user.m_20189_(),
                    3, 0.6, 0.5, 0.6, 0.0);
        }

        // The end test comes after the effect refresh, so the final call still re-applies the
        // effect before endMist runs.
        if (mistTicks <= 0) endMist(user);
    }

    /**
     * Clears the mist flags, which also lifts the move lock in onPerform. It does not remove the
     * short effect, which runs out by itself.
     */
    private void endMist(LivingEntity user) {
        mistActive = false;
        mistTicks = 0;
        revealTicks = 0;

        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123796_,
                    user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                    25, 0.8, 1.0, 0.8, 0.08);
            serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_11757_, SoundSource.PLAYERS, 0.6f, 0.9f);
        }
    }

    /**
     * Costs no water. Recasting resets the countdown and re-reads the ground height from where the
     * user currently stands. The first effect lasts SKYWALK_TICKS + 60, which is 160 ticks.
     */
    private void handleSkywalk(LivingEntity user) {
        skywalkTicks = SKYWALK_TICKS;
        skywalkGroundY = user.m_20186_();
        user.m_7292_(new MobEffectInstance(MobEffects.f_19591_, SKYWALK_TICKS + 60, 0, false, false, true));

        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123796_,
                    user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    20, 0.5, 0.2, 0.5, 0.05);
            serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_11893_, SoundSource.PLAYERS, 0.5f, 1.6f);
        }
    }

    /**
     * Each call refreshes effect f_19591_ for 20 ticks. While m_20096_() is false and the user is
     * below the recorded height plus 5, it sets vertical velocity to 0.28 and keeps the horizontal
     * components. It also sets f_19864_ so that the changed velocity is applied.
     */
    private void tickSkywalk(LivingEntity user) {
        if (skywalkTicks <= 0) return;
        skywalkTicks--;

        user.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 20, 0, false, false, true));

        if (!user.m_20096_() && user.m_20186_() < skywalkGroundY + SKYWALK_HEIGHT) {
            Vec3 v = user.m_20184_();
            user.m_20334_(v.f_82479_, 0.28, v.f_82481_);
            user.f_19864_ = true;
        }

        // On the call that reaches zero, a 60-tick effect is applied so it lasts past the end of
        // the 20-tick refreshes.
        if (skywalkTicks <= 0) {
            user.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0, false, false, true));
        }
    }

    /**
     * Pays, records the ultimate through markUltimateUsed, and only starts the windup. Damage
     * begins in tickRain after the 40 ticks, and recasting restarts the windup.
     */
    private void handleRainDomain(LivingEntity user) {
        if (!RainbowCatcherHandler.consumeWater(user, ULT_COST)) {
            message(user, "message.myjcaddon.rainbow_catcher.no_water");
            return;
        }

        RainbowCatcherHandler.markUltimateUsed(user, 1200);
        rainWindup = RAIN_WINDUP;
        rainPending = true;
        rainActive = false;
        rainSecondCounter = 0;

        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 0.8f, 0.8f);
        }
    }

    /**
     * Has two phases. During the windup this returns after its work and skips the damage phase
     * entirely. The call that reaches 0 switches to active mode, so the first damage tick comes on
     * the following call.
     */
    private void tickRain(LivingEntity user) {
        if (rainWindup > 0) {
            rainWindup--;

            if (m_9236_() instanceof ServerLevel serverLevel && rainWindup % 2 == 0) {
                // The particle spread grows with windup progress. For example, with 20 ticks left,
                // progress is 0.5, r is 1 + 0.5 * 25 = 13.5, and the horizontal spread of the low
                // burst is 8.1.
                double progress = 1.0 - (rainWindup / (double) RAIN_WINDUP);
                double r = 1.0 + progress * RAIN_RADIUS;
                serverLevel.m_8767_(ParticleTypes.f_123796_,
                        user.m_20185_(), user.m_20186_() + 3.0, user.m_20189_(),
                        8, r * 0.6, 0.3, r * 0.6, 0.05);
                serverLevel.m_8767_(ParticleTypes.f_123804_,
                        user.m_20185_(), user.m_20186_() + 6.0, user.m_20189_(),
                        6, r * 0.5, 0.2, r * 0.5, 0.0);
            }

            if (rainWindup <= 0 && rainPending) {
                rainPending = false;
                rainActive = true;
                rainSecondCounter = 0;
                if (m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                            SoundEvents.f_12541_, SoundSource.WEATHER, 1.0f, 1.0f);
                }
            }
            return;
        }

        if (!rainActive) return;

        rainSecondCounter++;

        // One batch every 20 counted ticks. When the 10-water drain fails, the rain stops for good
        // until the next cast.
        if (rainSecondCounter >= 20) {
            rainSecondCounter = 0;

            if (!RainbowCatcherHandler.consumeWater(user, ULT_DRAIN_PER_SEC)) {
                rainActive = false;
                message(user, "message.myjcaddon.rainbow_catcher.rain_end");
                return;
            }

            Vec3 center = user.m_20182_();
            // The box is the user's m_20191_() inflated by 25 in all directions, so corners reach
            // well past 25 blocks. The distance tiers below are what actually bound the damage.
            AABB box = user.m_20191_().m_82400_(RAIN_RADIUS);
            for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, box,
                    candidate -> candidate != user && candidate != this && candidate.m_6084_() && !user.m_7307_(candidate))) {
                double dist = e.m_20182_().m_82554_(center);
                // Damage falls with straight-line distance from the user: 3 up to 5 blocks, 2 up
                // to 15, 1 up to 25, and nothing beyond. An entity 20 blocks away takes 1 damage
                // per batch.
                float dmg = dist <= 5.0 ? 3f : dist <= 15.0 ? 2f : dist <= RAIN_RADIUS ? 1f : 0f;
                if (dmg > 0) e.m_6469_(m_269291_().m_269333_(user), dmg);
            }
        }

        if (m_9236_() instanceof ServerLevel serverLevel && ++rainFxTick % 2 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123804_,
                    user.m_20185_(), user.m_20186_() + 9.0, user.m_20189_(),
                    40, RAIN_RADIUS, 1.0, RAIN_RADIUS, 0.0);
            serverLevel.m_8767_(ParticleTypes.f_123769_,
                    user.m_20185_(), user.m_20186_() + 0.3, user.m_20189_(),
                    12, 15.0, 0.2, 15.0, 0.05);
        }
    }

    /**
     * Calls the parent first. Then, only when m_9236_().m_5776_() is false and a user exists, it
     * advances all five timed abilities in this order each call.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) return;

        LivingEntity user = getUser();
        if (user == null) return;

        tickTraps(user);
        tickVortex(user);
        tickMist(user);
        tickSkywalk(user);
        tickRain(user);
    }

    /**
     * Only Player users receive these keys; the second argument is passed as true. Any other
     * LivingEntity user gets no feedback.
     */
    private void message(LivingEntity user, String key) {
        if (user instanceof Player p) p.m_5661_(Component.m_237115_(key), true);
    }

    /**
     * Creates a block display, sets its block state and flattened transform through the reflective
     * setters, applies m_20242_(true) and position, then adds it to the level. The caller owns the
     * returned entity and must pass it to discardDisplay.
     */
    private static Display.BlockDisplay spawnDecal(ServerLevel level, BlockState state,
                                                   double x, double y, double z, float scaleX, float scaleZ, float rotY) {
        Display.BlockDisplay d = new Display.BlockDisplay(EntityType.f_268573_, level);
        setDisplayBlockState(d, state);
        d.m_20242_(true);
        d.m_6034_(x, y, z);
        setDisplayTransformation(d, decalTransform(scaleX, scaleZ, rotY));
        level.m_7967_(d);
        return d;
    }

    /**
     * Zero translation, a Y rotation of rotY radians, and a scale of scaleX by 0.06 by scaleZ, so
     * the block renders as a thin flat sheet. The right rotation is identity.
     */
    private static Transformation decalTransform(float scaleX, float scaleZ, float rotY) {
        return new Transformation(
                new Vector3f(),
                new Quaternionf().rotateY(rotY),
                new Vector3f(scaleX, 0.06f, scaleZ),
                new Quaternionf()
        );
    }

    /**
     * Accepts null and skips displays whose m_213877_() is already true, so calling it twice on
     * the same display is harmless.
     */
    private static void discardDisplay(Display.BlockDisplay display) {
        if (display != null && !display.m_213877_()) display.m_146870_();
    }

    /**
     * Cached on first successful lookup and shared by all instances. While a lookup returns null,
     * it is retried on every call.
     */
    private static java.lang.reflect.Method transformationSetter;
    private static java.lang.reflect.Method blockStateSetter;

    /**
     * Picks the declared method on owner that takes exactly one parameter of exactly paramType.
     * When several qualify, it takes the one with the shortest name, and the first one found wins
     * ties. The result is made accessible before return, or null is returned when nothing matches.
     */
    private static java.lang.reflect.Method findByParam(Class<?> owner, Class<?> paramType) {
        java.lang.reflect.Method best = null;
        for (java.lang.reflect.Method m : owner.getDeclaredMethods()) {
            if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == paramType) {
                if (best == null || m.getName().length() < best.getName().length()) best = m;
            }
        }
        if (best != null) best.setAccessible(true);
        return best;
    }

    /**
     * Reflective failures are swallowed, so a missing setter leaves the display with its default
     * transform and no error.
     */
    private static void setDisplayTransformation(Display.BlockDisplay display, Transformation t) {
        try {
            if (transformationSetter == null) transformationSetter = findByParam(Display.class, Transformation.class);
            if (transformationSetter != null) transformationSetter.invoke(display, t);
        } catch (ReflectiveOperationException ignored) {}
    }

    private static void setDisplayBlockState(Display.BlockDisplay display, BlockState state) {
        try {
            if (blockStateSetter == null) blockStateSetter = findByParam(Display.BlockDisplay.class, BlockState.class);
            if (blockStateSetter != null) blockStateSetter.invoke(display, state);
        } catch (ReflectiveOperationException ignored) {}
    }

    /**
     * Runs before super with the removal reason. If the mist is active and the user still has
     * f_19609_, that effect is removed. All trap decals and the vortex decal are discarded so none
     * remain in the level after the stand is gone.
     */
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        LivingEntity user = getUser();
        if (user != null && !m_9236_().m_5776_() && mistActive && user.m_21023_(MobEffects.f_19609_)) {
            user.m_21195_(MobEffects.f_19609_);
        }
        for (Trap trap : traps) discardDisplay(trap.display);
        traps.clear();
        discardDisplay(vortexDisplay);
        vortexDisplay = null;
        super.m_142687_(reason);
    }

    /**
     * Animation states for the stand's base_controller. IDLE and BLOCK loop, and every move state
     * holds its last frame. SPECIAL1_SNEAK reuses the special1 animation, so the crouching variant
     * looks the same on the stand.
     */
    public enum State implements StandAnimationState<RainbowCatcherEntity> {
        IDLE(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.idle", AzPlayBehaviors.LOOP)),
        BLOCK(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.block", AzPlayBehaviors.LOOP)),
        LIGHT(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.light", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.heavy", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL1(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.special1", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL1_SNEAK(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.special1", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL2(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.special2", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL3(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.special3", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        UTILITY(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.utility", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        ULTIMATE(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.ultimate", AzPlayBehaviors.HOLD_ON_LAST_FRAME));

        private final AzCommand animator;

        State(AzCommand animator) { this.animator = animator; }

        /**
         * Delegates to the stored AzCommand for the given entity.
         */
        @Override
        public void playAnimation(RainbowCatcherEntity attacker) { animator.sendForEntity(attacker); }
    }
}
