/*
 * Implements a stand whose moves spend and earn a per-user mist resource, held by MeatMistTracker,
 * and put MeatMistEffect stacks on enemies. onPerform sends each performed move, by its MoveClass,
 * to one handler. Most handlers first consume mist, then pass an HP cost to the user's m_6469_
 * call, then apply their effects and server-side particles and sounds. Two timed modes live in
 * instance fields and advance each tick through m_8119_. The first is a mist form, entered through
 * a 24-tick transform and kept up by draining 2.5 mist per tick. The second is a 600-tick storm
 * that strikes the closest foes every 20 ticks. The State enum maps each move to an animation
 * command.
 */
package com.example.myjcaddon.common.stand;

import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseNetworking;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseSystem;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseType;
import com.example.myjcaddon.common.stand.frosttraveler.MeatMistEffect;
import com.example.myjcaddon.common.stand.frosttraveler.MeatMistTracker;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.arna.jcraft.JCraft;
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
import net.arna.jcraft.common.attack.moves.shared.MainBarrageAttack;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.util.JParticleType;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The self type and the State enum let the base class connect moves to animation states. Every
 * mutable field below belongs to one stand instance, so a new stand entity starts with its
 * mist-form and storm timers at zero.
 */
public class FrostTravelerEntity extends StandEntity<FrostTravelerEntity, FrostTravelerEntity.State> {

    /**
     * registerMoves is passed as the callback that fills the move map, and State.class supplies
     * the state type for those registrations.
     */
    public static final MoveSet<FrostTravelerEntity, State> MOVE_SET = MoveSetManager.create(StandTypeRegistry.FROST_TRAVELER, FrostTravelerEntity::registerMoves, State.class);
    public static final StandData DATA = StandData.builder()
            .info(StandInfo.of(Component.m_237115_("stand.myjcaddon.frost_traveler")))
            .summonData(SummonData.of(JSoundRegistry.STAND_SUMMON))
            .build();

    /**
     * Guards the grant only within this instance. The per-player guard is the tag call made in
     * setUser.
     */
    private boolean canisterGranted = false;
    private boolean mistFormActive = false;
    /**
     * Counts down from MIST_TRANSFORM_TICKS. Any value above 0 means the transform is running, and
     * mistFormActive turns on when it reaches 0.
     */
    private int mistTransformTicks = 0;
    private static final int MIST_TRANSFORM_TICKS = 24;
    /**
     * Number of airborne ticks of flight that one takeoff grants during mist form.
     */
    private static final int MIST_FLY_TICKS = 60;
    /**
     * Number of ticks spent on the ground after a landing before another takeoff can grant flight.
     * It only counts down while the user is on the ground.
     */
    private static final int MIST_FLY_CD = 160;

    private int mistFlyTicks = 0;
    private int mistFlyCooldown = 0;
    /**
     * Holds the previous tick's ground state, so tickMistForm can detect landing and takeoff
     * edges.
     */
    private boolean prevOnGround = false;
    /**
     * This counter is shared by the transform trail and the mist-form trail. mistFogEmitTick is
     * shared by the mist form and the storm, so when both run in the same tick it advances twice.
     */
    private int afterimageTick = 0;
    private int mistFogEmitTick = 0;

    private boolean ultimateActive = false;
    /**
     * ultimateTicks counts down from 600. ultimateAttackTick counts up to 20 between tentacle
     * strikes.
     */
    private int ultimateTicks = 0;
    private int ultimateAttackTick = 0;

    @Override
    public void setUser(@Nullable LivingEntity user) {
        super.setUser(user);
        // 每名玩家只发一次罐子：标记记在玩家身上，随存档保存
        if (!canisterGranted && user instanceof ServerPlayer sp && sp.m_20049_("myjcaddon.frost_traveler_canister")) {
            canisterGranted = true;
            ItemStack can = new ItemStack(ModItems.FROST_TRAVELER_SPRAY.get());
            // The player's m_20148_ value is stored under "owner" in the stack's tag before the
            // stack is given to the player.
            can.m_41784_().m_128362_("owner", sp.m_20148_());
            sp.m_150109_().m_36054_(can);
        }
    }

    private static final SimpleAttack<FrostTravelerEntity> LIGHT_SNEAK = new SimpleAttack<FrostTravelerEntity>(
            40,5,12, 0f, 0f,0, 0f, 0f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.frost_traveler.light_sneak"), Component.m_237115_("move.myjcaddon.frost_traveler.light_sneak.desc"));

    /**
     * onPerform has no LIGHT branch, so LIGHT and its sneak variant run only the base SimpleAttack
     * behaviour.
     */
    public static final SimpleAttack<FrostTravelerEntity> LIGHT = new SimpleAttack<FrostTravelerEntity>(
            20,5,12, 0f, 0f,0, 0f, 0f, 0f
    ).withCrouchingVariant(LIGHT_SNEAK).withInfo(Component.m_237115_("move.myjcaddon.frost_traveler.light"), Component.m_237115_("move.myjcaddon.frost_traveler.light.desc"));

    private static final SimpleAttack<FrostTravelerEntity> HEAVY_SNEAK = new SimpleAttack<FrostTravelerEntity>(
            60,5,15, 0f, 0f,0, 0f, 0f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.frost_traveler.heavy_sneak"), Component.m_237115_("move.myjcaddon.frost_traveler.heavy_sneak.desc"));

    public static final SimpleAttack<FrostTravelerEntity> HEAVY = new SimpleAttack<FrostTravelerEntity>(
            80,8,18, 0f, 0f,0, 0f, 0f, 0f
    ).withCrouchingVariant(HEAVY_SNEAK).withInfo(Component.m_237115_("move.myjcaddon.frost_traveler.heavy"), Component.m_237115_("move.myjcaddon.frost_traveler.heavy.desc"));

    /**
     * onPerform routes this move to handleBarrageSpray, which runs once for each perform call the
     * barrage makes.
     */
    public static final MainBarrageAttack<FrostTravelerEntity> BARRAGE = new MainBarrageAttack<FrostTravelerEntity>(
            240,0,40, 0.65f, 0.9f,25, 2.25f, 0.1f, 0f, 3,1.25f
    ).withSound(JSoundRegistry.SC_BARRAGE).withInfo(Component.m_237115_("move.myjcaddon.frost_traveler.barrage"), Component.m_237115_("move.myjcaddon.frost_traveler.barrage.desc"));

    private static final SimpleAttack<FrostTravelerEntity> SPECIAL1_SNEAK = new SimpleAttack<FrostTravelerEntity>(
            100,5,15, 0f, 0f,0, 0f, 0f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.frost_traveler.special1_sneak"), Component.m_237115_("move.myjcaddon.frost_traveler.special1_sneak.desc"));

    public static final SimpleAttack<FrostTravelerEntity> SPECIAL1 = new SimpleAttack<FrostTravelerEntity>(
            100,5,15, 0f, 0f,0, 0f, 0f, 0f
    ).withCrouchingVariant(SPECIAL1_SNEAK).withInfo(Component.m_237115_("move.myjcaddon.frost_traveler.special1"), Component.m_237115_("move.myjcaddon.frost_traveler.special1.desc"));

    private static final SimpleAttack<FrostTravelerEntity> SPECIAL2 =
            new SimpleAttack<FrostTravelerEntity>(160,8,20, 0f, 0f,0, 0f, 0f, 0f
            ).withImpactSound(JSoundRegistry.IMPACT_1).withHitSpark(JParticleType.HIT_SPARK_3)
            .withInfo(Component.m_237115_("move.myjcaddon.frost_traveler.special2"), Component.m_237115_("move.myjcaddon.frost_traveler.special2.desc"));

    public static final SimpleAttack<FrostTravelerEntity> SPECIAL3 =
            new SimpleAttack<FrostTravelerEntity>(200,10,25, 0f, 4f,15, 2.0f, 0.5f, 0f
            ).withImpactSound(JSoundRegistry.IMPACT_1).withHitSpark(JParticleType.HIT_SPARK_3)
            .withInfo(Component.m_237115_("move.myjcaddon.frost_traveler.special3"), Component.m_237115_("move.myjcaddon.frost_traveler.special3.desc"));

    public static final SimpleAttack<FrostTravelerEntity> UTILITY = new SimpleAttack<FrostTravelerEntity>(
            120,5,15, 0f, 0f,0, 0f, 0f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.frost_traveler.utility"), Component.m_237115_("move.myjcaddon.frost_traveler.utility.desc"));

    /**
     * onPerform routes this move to handleMistStorm, which starts the storm timers.
     */
    public static final SimpleAttack<FrostTravelerEntity> ULTIMATE = new SimpleAttack<FrostTravelerEntity>(
            1200, 15, 30, 0f, 0f, 0, 0f, 0f, 0f
    ).withInfo(Component.m_237115_("move.myjcaddon.frost_traveler.ultimate"), Component.m_237115_("move.myjcaddon.frost_traveler.ultimate.desc"));

    /**
     * The type argument is not forwarded to the base class. The registered FROST_TRAVELER type is
     * passed instead.
     */
    public FrostTravelerEntity(EntityType<? extends FrostTravelerEntity> type, Level world) {
        super(StandTypeRegistry.FROST_TRAVELER.get(), world);
    }

    /**
     * LIGHT, HEAVY and SPECIAL1 get crouching variants mapped to their *_SNEAK states. For HEAVY
     * and SPECIAL1, onPerform reads move.isCrouchingVariant() to choose the sneak branch of the
     * handler.
     */
    private static void registerMoves(MoveMap<FrostTravelerEntity, State> moveMap) {
        moveMap.register(MoveClass.LIGHT, LIGHT, State.LIGHT).withCrouchingVariant(State.LIGHT_SNEAK);
        moveMap.register(MoveClass.HEAVY, HEAVY, State.HEAVY).withCrouchingVariant(State.HEAVY_SNEAK);
        moveMap.register(MoveClass.BARRAGE, BARRAGE, State.BARRAGE);
        moveMap.register(MoveClass.SPECIAL1, SPECIAL1, State.SPECIAL1).withCrouchingVariant(State.SPECIAL1_SNEAK);
        moveMap.register(MoveClass.SPECIAL2, SPECIAL2, State.SPECIAL2);
        moveMap.register(MoveClass.SPECIAL3, SPECIAL3, State.SPECIAL3);
        moveMap.register(MoveClass.UTILITY, UTILITY, State.UTILITY);
        moveMap.register(MoveClass.ULTIMATE, ULTIMATE, State.ULTIMATE);
    }

    @Override
    @NotNull
    public FrostTravelerEntity getThis() { return this; }

    @Override
    protected FrostTravelerEntity.State[] getStateValues() { return FrostTravelerEntity.State.values(); }

    /**
     * canBlock returns false while the storm is active, so this state is not reached during the
     * ultimate.
     */
    @Override
    public FrostTravelerEntity.State getBlockState() { return State.BLOCK; }

    public boolean shouldOffsetHeight() { return false; }

    private void sendNoMistMessage(LivingEntity user) {
        // Intentionally silent
    }

    /**
     * Runs server-side only, and only with a user. Each MoveClass goes to at most one handler.
     * UTILITY is a three-way switch. If the form is active or transforming, the press cancels it.
     * If the user's m_20096_ is true, it drains. Otherwise it starts the transform. Pressing
     * UTILITY in the air therefore begins the form, and a second press ends it.
     */
    public void onPerform(AbstractMove<?, ? super FrostTravelerEntity> move, Set<LivingEntity> targets) {
        // The handlers below cast the level to ServerLevel, so this early return must stay before
        // any of them runs.
        if (m_9236_().m_5776_()) return;
        LivingEntity user = getUser();
        if (user == null) return;

        MoveClass moveClass = move.getMoveClass();
        boolean isSneak = move.isCrouchingVariant();

        if (moveClass == MoveClass.BARRAGE) {
            handleBarrageSpray(user, targets);
            return;
        }

        if (moveClass == MoveClass.HEAVY) {
            handleHeal(user, targets, isSneak);
            return;
        }

        if (moveClass == MoveClass.SPECIAL1) {
            handleDisguise(user, targets, isSneak);
            return;
        }

        if (moveClass == MoveClass.SPECIAL2) {
            handleBodyDissolution(user, targets);
            return;
        }

        if (moveClass == MoveClass.SPECIAL3) {
            handleMistExplosion(user, targets);
            return;
        }

        if (moveClass == MoveClass.UTILITY) {
            // The transform counter is checked as well as the active flag, so a press during the
            // 24-tick transform aborts it instead of starting it again.
            if (mistFormActive || mistTransformTicks > 0) {
                cancelMistForm(user);
            } else if (user.m_20096_()) {
                handleMistDrain(user);
            } else {
                handleMistForm(user);
            }
            return;
        }

        if (moveClass == MoveClass.ULTIMATE) {
            handleMistStorm(user);
            return;
        }
    }

    /** Frost Spray: mist slows enemies and adds Meat Mist stacks. */
    private void handleBarrageSpray(LivingEntity user, Set<LivingEntity> targets) {
        // The cost is 5 mist per perform call. If there is not enough mist, nothing happens at
        // all, not even the particles.
        float mistCost = 5f;
        if (!MeatMistTracker.consumeMist(user, mistCost)) return;

        ServerLevel serverLevel = (ServerLevel) m_9236_();
        Vec3 lookDir = user.m_20154_();
        // Places ten particle points along the look vector, each at a distance dist in [1.0, 3.5).
        // Each axis is jittered by (r - 0.5) * 0.3, which is up to ±0.15.
        for (int i = 0; i < 10; i++) {
            double spread = 0.3;
            double offsetX = (f_19796_.m_188500_() - 0.5) * spread;
            double offsetY = (f_19796_.m_188500_() - 0.5) * spread;
            double offsetZ = (f_19796_.m_188500_() - 0.5) * spread;
            double dist = 1.0 + f_19796_.m_188500_() * 2.5;
            double px = user.m_20185_() + lookDir.f_82479_ * dist + offsetX;
            double py = user.m_20188_() + lookDir.f_82480_ * dist + offsetY;
            double pz = user.m_20189_() + lookDir.f_82481_ * dist + offsetZ;
            serverLevel.m_8767_(ModParticleTypes.FROST_FOG.get(), px, py, pz, 2, 0.05, 0.05, 0.05, 0.01);
            serverLevel.m_8767_(ParticleTypes.f_123777_, px, py, pz, 1, 0.08, 0.08, 0.08, 0.02);
            serverLevel.m_8767_(ParticleTypes.f_175821_, px, py, pz, 1, 0.06, 0.06, 0.06, 0.01);
        }
        for (LivingEntity target : targets) {
            if (target == user) continue;
            // Each other target gets a 40-tick effect at amplifier 0 and half a Meat Mist stack
            // per perform.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0));
            MeatMistEffect.addStacks(target, 0.5f);
        }
    }

    /** Warmth: sneak heals the user, otherwise heals the targets. Costs mist and user HP. */
    private void handleHeal(LivingEntity user, Set<LivingEntity> targets, boolean isSneak) {
        // The sneak branch costs 150 mist and 2 HP and heals the user by 10. The normal branch
        // costs 200 mist and 3 HP and heals each other target by 8. If the mist check fails,
        // neither cost is paid.
        float mistCost = isSneak ? 150f : 200f;
        float hpCost = isSneak ? 2f : 3f;
        if (!MeatMistTracker.consumeMist(user, mistCost)) {
            sendNoMistMessage(user);
            return;
        }
        // The HP cost is charged before any healing is applied.
        user.m_6469_(user.m_9236_().m_269111_().m_269425_(), hpCost);

        ServerLevel serverLevel = (ServerLevel) m_9236_();
        if (isSneak) {
            user.m_5634_(10f);
            serverLevel.m_8767_(ParticleTypes.f_123750_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 10, 0.5, 0.5, 0.5, 0.0);
            serverLevel.m_8767_(ParticleTypes.f_123777_, user.m_20185_(), user.m_20186_() + 0.5, user.m_20189_(), 40, 1.2, 1.2, 1.2, 0.15);
        } else {
            // If targets holds only the user or is empty, the mist and HP are still spent, and
            // only the user-side particles and the sound play.
            for (LivingEntity target : targets) {
                if (target == user) continue;
                target.m_5634_(8f);
                serverLevel.m_8767_(ParticleTypes.f_123750_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 10, 0.5, 0.5, 0.5, 0.0);
                serverLevel.m_8767_(ParticleTypes.f_123777_, target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(), 30, 1.2, 1.2, 1.2, 0.15);
            }
        }
        serverLevel.m_8767_(ParticleTypes.f_123796_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 20, 1.5, 1.0, 1.5, 0.1);
        serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_11756_, SoundSource.PLAYERS, 1.0F, 1.5F);
    }

    /** White Menace: disguise. SNEAK = to others, !SNEAK = to self. */
    private void handleDisguise(LivingEntity user, Set<LivingEntity> targets, boolean isSneak) {
        // Costs 100 mist and 1 HP. If no entity is found, only the mist is refunded, because the
        // HP cost has already been charged by then.
        float mistCost = 100f;
        float hpCost = 1.0f;
        if (!MeatMistTracker.consumeMist(user, mistCost)) {
            sendNoMistMessage(user);
            return;
        }
        user.m_6469_(user.m_9236_().m_269111_().m_269425_(), hpCost);

        ServerLevel serverLevel = (ServerLevel) m_9236_();
        if (!isSneak) {
            // Disguise as the nearest entity, preferring ones with a known DisguiseType
            LivingEntity nearest = null;
            double nearestRawDist = Double.MAX_VALUE;
            LivingEntity nearestMob = null;
            DisguiseType nearestDisguise = null;
            double nearestMobDist = Double.MAX_VALUE;

            // Searches a box 16 blocks wider than the user's bounding box on every side. The user
            // and this stand are excluded.
            AABB searchBox = user.m_20191_().m_82400_(16.0);
            List<LivingEntity> nearby = serverLevel.m_6443_(
                    LivingEntity.class, searchBox,
                    e -> e != user && e != this && e.m_6084_()
            );

            // A single pass tracks two minima with the same distance measure. For example, entity
            // A with a DisguiseType at distance 9 and entity B without one at distance 4 give
            // nearest = B and nearestMob = A, and A wins in the branch below.
            for (LivingEntity entity : nearby) {
                double dist = entity.m_20280_(user);
                if (dist < nearestRawDist) {
                    nearestRawDist = dist;
                    nearest = entity;
                }
                // Prefer entities that map to a DisguiseType
                DisguiseType candidate = DisguiseType.fromEntityType(entity.m_6095_());
                if (candidate != null && dist < nearestMobDist) {
                    nearestMobDist = dist;
                    nearestMob = entity;
                    nearestDisguise = candidate;
                }
            }

            // An entity that maps to a DisguiseType gets a typed self-disguise. Only when no such
            // entity exists does the user copy the nearest entity through applyDisguise.
            if (nearestMob != null && nearestDisguise != null) {
                DisguiseSystem.applySelfDisguise(user, nearestDisguise);
                serverLevel.m_8767_(ParticleTypes.f_123765_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 30, 0.5, 1.0, 0.5, 0.1);
            } else if (nearest != null) {
                // Fall back to copying the nearest entity
                DisguiseSystem.applyDisguise(user, nearest);
                serverLevel.m_8767_(ParticleTypes.f_123765_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 30, 0.5, 1.0, 0.5, 0.1);
            } else {
                // No valid target: refund the mist cost
                MeatMistTracker.addMist(user, mistCost);
            }
        } else {
            // The sneak branch turns each other target into a copy of the user. With no such
            // target, the mist and HP are spent with no refund.
            for (LivingEntity target : targets) {
                if (target == user) continue;
                DisguiseSystem.applyDisguise(target, user);
                serverLevel.m_8767_(ParticleTypes.f_123765_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 30, 0.5, 1.0, 0.5, 0.1);
            }
        }
        // These effects play in every branch, including the refunded one.
        serverLevel.m_8767_(ParticleTypes.f_123777_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 45, 1.5, 1.5, 1.5, 0.12);
        serverLevel.m_8767_(ParticleTypes.f_175821_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 25, 1.5, 1.5, 1.5, 0.08);
        serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 0.5F);
    }

    /** Frost Dissolution: damage scales with enemy Meat Mist stacks, converted into mist for the user. */
    private void handleBodyDissolution(LivingEntity user, Set<LivingEntity> targets) {
        // Costs 50 mist and 1 HP. Each target deals stacks * 2 damage and returns damage * 5 mist,
        // which is 10 mist per stack. For example, 3 stacks give 6 damage and 30 mist, a net loss
        // of 20 for a single target.
        float mistCost = 50f;
        float hpCost = 1.0f;
        if (!MeatMistTracker.consumeMist(user, mistCost)) {
            sendNoMistMessage(user);
            return;
        }
        user.m_6469_(user.m_9236_().m_269111_().m_269425_(), hpCost);

        ServerLevel serverLevel = (ServerLevel) m_9236_();
        for (LivingEntity target : targets) {
            if (target == user) continue;
            int stacks = MeatMistEffect.getStacks(target);
            float damage = stacks * 2.0f;
            // Targets with zero stacks take no damage and give no mist, but they still lose the
            // effect and show the particles.
            if (damage > 0) {
                target.m_6469_(serverLevel.m_269111_().m_269333_(user), damage);
                MeatMistTracker.addMist(user, damage * 5.0f);
            }
            MeatMistEffect.remove(target);
            serverLevel.m_8767_(ParticleTypes.f_123784_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 20, 0.5, 1.0, 0.5, 0.1);
            serverLevel.m_8767_(ParticleTypes.f_123753_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 10, 0.3, 0.5, 0.3, 0.05);
            serverLevel.m_8767_(ParticleTypes.f_123777_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 25, 0.8, 1.2, 0.8, 0.1);
        }
        serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0F, 0.5F);
    }

    /** Frost Explosion: AoE detonation that damages, stuns and adds Meat Mist stacks. */
    private void handleMistExplosion(LivingEntity user, Set<LivingEntity> targets) {
        // Costs 200 mist and 3 HP. The targets parameter is not used here. The area query below
        // picks the victims.
        float mistCost = 200f;
        float hpCost = 3.0f;
        if (!MeatMistTracker.consumeMist(user, mistCost)) {
            sendNoMistMessage(user);
            return;
        }
        user.m_6469_(user.m_9236_().m_269111_().m_269425_(), hpCost);

        ServerLevel serverLevel = (ServerLevel) m_9236_();
        // Large mist burst + explosion emitter
        serverLevel.m_8767_(ParticleTypes.f_123784_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 60, 3.0, 2.0, 3.0, 0.2);
        serverLevel.m_8767_(ParticleTypes.f_123765_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 40, 3.0, 2.0, 3.0, 0.1);
        serverLevel.m_8767_(ParticleTypes.f_123777_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 120, 4.0, 2.0, 4.0, 0.25);
        serverLevel.m_8767_(ParticleTypes.f_123796_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 80, 3.0, 2.0, 3.0, 0.15);
        serverLevel.m_8767_(ParticleTypes.f_175821_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 60, 4.0, 2.0, 4.0, 0.12);
        serverLevel.m_7106_(ParticleTypes.f_123812_,
                user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(), 0.0, 0.0, 0.0);

        // The box is centred on this stand's bounding box, not the user's. Entities for which
        // user.m_7307_(e) is true are skipped.
        AABB searchBox = this.m_20191_().m_82400_(8.0);  // radius 8
        List<LivingEntity> nearby = serverLevel.m_6443_(
                LivingEntity.class, searchBox,
                e -> e != user && e != this && !user.m_7307_(e)
        );
        // Each entity in range takes 4 damage, gains 3 stacks and is stunned for 20 ticks.
        for (LivingEntity target : nearby) {
            target.m_6469_(serverLevel.m_269111_().m_269333_(user), 4.0f);
            MeatMistEffect.addStacks(target, 3.0f);
            JCraft.stun(target, 20, 0);
        }
        serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_11913_, SoundSource.PLAYERS, 0.8F, 1.5F);
    }

    /** Absorbs nearby dropped items and XP orbs and drains nearby entities to gain mist. */
    private void handleMistDrain(LivingEntity user) {
        // Costs no mist. Each cap is checked before an item is added, so the total can overshoot
        // it. For example, at 240 gained, a 64-item stack adds 3 + 64 * 1.5 = 99 and reaches 339.
        // The entity loop still runs after that, because its cap is 400.
        ServerLevel serverLevel = (ServerLevel) m_9236_();
        double x = user.m_20185_(), y = user.m_20186_(), z = user.m_20189_();
        AABB area = user.m_20191_().m_82400_(8.0);

        float gained = 0f;

        // — Absorb dropped items within area —
        List<ItemEntity> items = serverLevel.m_6443_(
                ItemEntity.class, area,
                e -> e.m_6084_() && !e.m_32063_());
        // Each item entity is worth 3 plus 1.5 per item in its stack, so a stack of 16 is worth
        // 27. m_146870_ is called on it before its value is counted.
        for (ItemEntity item : items) {
            if (gained >= 250f) break;
            int count = item.m_32055_().m_41613_();
            float value = 3.0f + count * 1.5f;
            item.m_146870_();
            gained += value;
        }

        // — Drain XP orbs nearby —
        List<ExperienceOrb> orbs = serverLevel.m_45976_(
                ExperienceOrb.class, area);
        // Each orb adds twice its m_20801_ value, so an orb with value 7 adds 14.
        for (ExperienceOrb orb : orbs) {
            if (gained >= 250f) break;
            int value = orb.m_20801_();
            orb.m_146870_();
            gained += value * 2.0f;
        }

        // — Mist from nearby entities (actual HP drain) —
        List<LivingEntity> nearby = serverLevel.m_6443_(
                LivingEntity.class, area,
                e -> e != user && e != this && e.m_6084_() && !user.m_7307_(e)
        );
        for (LivingEntity target : nearby) {
            if (gained >= 400f) break;
            // Players for whom m_7500_ returns true are skipped. Every other entity adds a flat 10
            // mist.
            if (target instanceof Player p && p.m_7500_()) continue;
            // Deal 2.0 HP to generate mist — actual health drain
            float drain = 2f;
            target.m_6469_(serverLevel.m_269111_().m_269425_(), drain);
            // 1 HP = 5 Meat Mist (crowd drain)
            gained += 10f;
        }

        // If nothing was absorbed or drained, the press adds no mist and plays no particles or
        // sound.
        if (gained <= 0f) return;
        MeatMistTracker.addMist(user, gained);
        serverLevel.m_8767_(ModParticleTypes.FROST_FOG.get(), x, y + 1.0, z,
                20, 5.0, 2.0, 5.0, 0.08);
        serverLevel.m_8767_(ParticleTypes.f_123777_, x, y + 1.0, z, 12, 5.0, 2.0, 5.0, 0.06);
        serverLevel.m_6263_(null, x, y, z,
                SoundEvents.f_11911_, SoundSource.PLAYERS, 0.8F, 0.7F);
    }

    /**
     * Starts the transform by setting the counter that m_8119_ watches, so tickMistTransform first
     * runs on the next server tick. The first branch turns the form off if it is already active or
     * transforming.
     */
    private void handleMistForm(LivingEntity user) {
        ServerLevel serverLevel = (ServerLevel) m_9236_();
        if (mistFormActive || mistTransformTicks > 0) {
            mistTransformTicks = 0;
            endMistForm(user, serverLevel);
            serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_11757_, SoundSource.PLAYERS, 0.5F, 1.2F);
            return;
        }

        mistTransformTicks = MIST_TRANSFORM_TICKS;
        burstFog(serverLevel, user, 60);
        serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_11736_, SoundSource.PLAYERS, 0.6F, 0.6F);
    }

    /**
     * The counter is decremented before the check, so the first call sees MIST_TRANSFORM_TICKS - 1
     * (23). That is what makes the animation and the seal broadcast happen exactly once. Moving
     * the decrement after the check would make the check miss.
     */
    private void tickMistTransform(LivingEntity user) {
        mistTransformTicks--;
        ServerLevel serverLevel = (ServerLevel) m_9236_();
        if (mistTransformTicks == MIST_TRANSFORM_TICKS - 1) {
            FrostTravelerEntity.State.MIST_TRANSFORM.playAnimation(this);
            // Broadcast seal to watchers for animation
            if (user != null) DisguiseNetworking.broadcastMistSeal(serverLevel, user.m_20148_(), MIST_TRANSFORM_TICKS);
        }
        // Heavy fog swirl around user during transform
        double tx = user.m_20185_(), ty = user.m_20186_(), tz = user.m_20189_();
        serverLevel.m_8767_(ModParticleTypes.FROST_FOG.get(), tx, ty + 1.0, tz, 4, 1.8, 0.8, 1.8, 0.05);
        serverLevel.m_8767_(ParticleTypes.f_123777_, tx, ty + 1.0, tz, 6, 1.5, 1.0, 1.5, 0.04);

        // Afterimage trail while transforming
        afterimageTick++;
        // The trail is drawn every second tick. It puts four points 1 to 4 blocks behind the user,
        // along the horizontal reverse of the look vector, each at a random height 0.6 to 1.4
        // above the feet.
        if (afterimageTick >= 2) {
            afterimageTick = 0;
            Vec3 look = user.m_20154_();
            Vec3 back = new Vec3(-look.f_82479_, 0, -look.f_82481_).m_82541_();
            for (double d = 1.0; d <= 4.0; d += 1.0) {
                double px = tx + back.f_82479_ * d;
                double py = ty + 0.6 + f_19796_.m_188500_() * 0.8;
                double pz = tz + back.f_82481_ * d;
                serverLevel.m_8767_(ParticleTypes.f_123777_, px, py, pz,
                        2, 0.6, 0.6, 0.6, 0.02);
            }
        }

        // The 24th call brings the counter to 0 and turns the form on. m_8119_ then calls
        // tickMistForm in the same server tick, so the first 2.5 mist is drained at once.
        if (mistTransformTicks <= 0) {
            mistFormActive = true;
            setAlphaOverride(0.15f); // Translucent mist — server particles fill the body volume
            // Seeding the previous ground state here keeps the first tick of the form from reading
            // a false landing or takeoff edge.
            prevOnGround = user.m_20096_();
            serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_11757_, SoundSource.PLAYERS, 0.7F, 0.8F);
            burstFog(serverLevel, user, 90);
        }
    }

    /**
     * Drains 2.5 mist per tick, which is 50 per second at 20 ticks per second. The form ends on
     * the first tick the drain fails.
     */
    private void tickMistForm(LivingEntity user) {
        ServerLevel serverLevel = (ServerLevel) m_9236_();
        if (!MeatMistTracker.consumeMist(user, 2.5f)) {
            endMistForm(user, serverLevel);
            return;
        }

        boolean onGround = user.m_20096_();
        // On a landing edge, flight is cut and the 160-tick cooldown starts. The cooldown only
        // counts down on ground ticks. A takeoff edge grants flight only if the cooldown has
        // reached 0. Jumping again soon after landing therefore gives no flight and applies the
        // effect at 547 instead.
        if (onGround && !prevOnGround) {
            // Landed
            mistFlyTicks = 0;
            mistFlyCooldown = MIST_FLY_CD;
        }
        if (onGround && mistFlyCooldown > 0) mistFlyCooldown--;
        if (!onGround && prevOnGround && mistFlyCooldown <= 0) {
            // Just left ground
            mistFlyTicks = MIST_FLY_TICKS;
        }
        // On the takeoff tick the counter is set to 60 and decremented to 59 at once. shouldFly
        // stays true while the counter is 59 down to 1.
        if (!onGround && mistFlyTicks > 0) mistFlyTicks--;

        boolean shouldFly = !onGround && mistFlyCooldown <= 0 && mistFlyTicks > 0;
        prevOnGround = onGround;

        if (user instanceof ServerPlayer sp) {
            // Both ability flags are changed together, and the abilities packet is sent only when
            // the flag actually flips. This keeps the packet from being sent again on every tick.
            if (shouldFly && !sp.m_150110_().f_35935_) {
                sp.m_150110_().f_35935_ = true;
                sp.m_150110_().f_35936_ = true;
                sp.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(sp.m_150110_()));
            } else if (!shouldFly && sp.m_150110_().f_35935_) {
                sp.m_150110_().f_35935_ = false;
                sp.m_150110_().f_35936_ = false;
                sp.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(sp.m_150110_()));
            }
        }

        if (!onGround && !shouldFly) {
            // Mid-air, no mist flight: gentle slow fall
            user.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 40, 0, false, false, true));
        }
        // This 3-tick effect is reapplied on every tick, so it runs out within 3 ticks after the
        // form ends.
        user.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 3, 0, false, false, true));

        // Purely-server fog aura & afterimages
        double px = user.m_20185_(), py = user.m_20186_(), pz = user.m_20189_();
        mistFogEmitTick++;
        // The fog envelope is drawn every second tick.
        if (mistFogEmitTick % 2 == 0) {
            // Heavy fog envelope to completely engulf the player body
            serverLevel.m_8767_(ModParticleTypes.FROST_FOG.get(), px, py + 1.0, pz, 4, 2.6, 0.8, 2.6, 0.04);
            serverLevel.m_8767_(ParticleTypes.f_123777_, px, py + 0.8, pz, 3, 2.2, 0.6, 2.2, 0.03);
        }
        afterimageTick++;
        if (afterimageTick >= 2) {
            afterimageTick = 0;
            Vec3 look = user.m_20154_();
            Vec3 back = new Vec3(-look.f_82479_, 0, -look.f_82481_).m_82541_();
            double trailDist = 4.0;
            for (double d = 1.0; d <= trailDist; d += 1.0) {
                double trailX = px + back.f_82479_ * d;
                double trailY = py + 0.6 + f_19796_.m_188500_() * 0.8;
                double trailZ = pz + back.f_82481_ * d;
                serverLevel.m_8767_(ParticleTypes.f_123777_, trailX, trailY, trailZ,
                        2, 0.6, 0.6, 0.6, 0.02);
            }
        }
    }

    /**
     * Resets every flight and form counter, so the next form starts with no cooldown. The ability
     * flags are cleared and sent only if either one is set. It also resets the alpha override and
     * bursts 40 fog particles.
     */
    private void endMistForm(LivingEntity user, ServerLevel serverLevel) {
        mistFormActive = false;
        mistTransformTicks = 0;
        mistFlyTicks = 0;
        mistFlyCooldown = 0;
        prevOnGround = user.m_20096_();
        if (user instanceof ServerPlayer sp && (sp.m_150110_().f_35935_ || sp.m_150110_().f_35936_)) {
            sp.m_150110_().f_35935_ = false;
            sp.m_150110_().f_35936_ = false;
            sp.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(sp.m_150110_()));
        }
        resetAlphaOverride();
        burstFog(serverLevel, user, 40);
    }

    /**
     * Aborting during the transform only zeroes the counter, because the alpha override has not
     * been set yet at that point. The instanceof checks mean a non-server level skips the fog
     * instead of failing a cast.
     */
    private void cancelMistForm(LivingEntity user) {
        if (mistTransformTicks > 0) {
            mistTransformTicks = 0;
            if (m_9236_() instanceof ServerLevel serverLevel) {
                burstFog(serverLevel, user, 24);
            }
            return;
        }
        if (mistFormActive && m_9236_() instanceof ServerLevel serverLevel) {
            endMistForm(user, serverLevel);
        }
    }

    /**
     * A second trigger while the storm is active is ignored. The storm lasts 30 * 20 = 600 ticks.
     */
    private void handleMistStorm(LivingEntity user) {
        if (ultimateActive) return;
        ultimateActive = true;
        ultimateTicks = 30 * 20;
        ultimateAttackTick = 0;

        // Translucent appearance for the duration of the storm
        setAlphaOverride(0.15f);
        FrostTravelerEntity.State.MIST_TRANSFORM.playAnimation(this);
        if (user != null) {
            DisguiseNetworking.broadcastMistSeal((ServerLevel) m_9236_(), user.m_20148_(), MIST_TRANSFORM_TICKS);
            // Gives the user a 160-tick effect at amplifier 1.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 160, 1, false, false, true));
        }

        ServerLevel serverLevel = (ServerLevel) m_9236_();
        // Clear the action bar
        if (user instanceof Player p) {
            p.m_5661_(Component.m_237113_(""), true);
        }

        serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_12556_, SoundSource.PLAYERS, 1.0F, 0.5F);
        serverLevel.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_11913_, SoundSource.PLAYERS, 0.4F, 1.4F);

        // Heavy mist burst for dramatic transition
        burstFog(serverLevel, user, 220);
    }

    /**
     * The counter is decremented before the end check, so the mist is added on 599 of the 600
     * calls. That gives 599 * 1.5 = 898.5 mist over a full storm.
     */
    private void tickMistStorm(LivingEntity user) {
        ultimateTicks--;
        ServerLevel serverLevel = (ServerLevel) m_9236_();

        if (ultimateTicks <= 0) {
            ultimateActive = false;
            resetAlphaOverride();
            if (user instanceof Player p) {
                p.m_5661_(Component.m_237115_("message.myjcaddon.frost_traveler.mist_form_end"), true);
            }
            return;
        }

        MeatMistTracker.addMist(user, 1.5f);
        user.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 3, 0, false, false, true));

        // Dense fog storm around user — server particles fill body volume
        double x = user.m_20185_(), y = user.m_20186_(), z = user.m_20189_();
        mistFogEmitTick++;
        // Fog is drawn every eighth tick, in two layers at y + 0.2 and y + 1.2.
        if (mistFogEmitTick % 8 == 0) {
            for (int i = 0; i < 2; i++) {
                serverLevel.m_8767_(ModParticleTypes.FROST_FOG.get(), x, y + 0.2 + i * 1.0, z,
                        3, 2.6, 0.6, 2.6, 0.05);
                serverLevel.m_8767_(ParticleTypes.f_123777_, x, y + 0.2 + i * 1.0, z,
                        2, 2.4, 0.5, 2.4, 0.04);
            }
        }

        ultimateAttackTick++;
        // Every 20 ticks, gathers live entities within 10 blocks of this stand's box and sends
        // them to handleTentacleStrike. The user, this stand, and entities for which
        // user.m_7307_(e) is true are excluded.
        if (ultimateAttackTick >= 20) {
            ultimateAttackTick = 0;
            AABB searchBox = this.m_20191_().m_82400_(10.0);
            List<LivingEntity> nearby = serverLevel.m_6443_(
                    LivingEntity.class, searchBox,
                    e -> e != user && e != this && e.m_6084_() && !user.m_7307_(e));
            handleTentacleStrike(user, nearby);
        }
    }

    /**
     * Sorts the list in place, closest to the user first. Only the first three are struck, and the
     * rest are marked with four particles each. For example, five entities give three strikes and
     * two marks.
     */
    private void handleTentacleStrike(LivingEntity user, List<LivingEntity> nearby) {
        if (nearby.isEmpty()) return;
        ServerLevel serverLevel = (ServerLevel) m_9236_();

        nearby.sort(Comparator.comparingDouble(t -> t.m_20280_(user)));
        int maxStrikes = 3;
        int count = Math.min(maxStrikes, nearby.size());
        for (int i = 0; i < count; i++) {
            LivingEntity target = nearby.get(i);
            strikeWithTentacle(user, target);
        }

        for (int i = count; i < nearby.size(); i++) {
            LivingEntity target = nearby.get(i);
            serverLevel.m_8767_(ParticleTypes.f_123777_,
                    target.m_20185_(), target.m_20186_() + 0.9, target.m_20189_(),
                    4, 0.6, 0.6, 0.6, 0.02);
        }
    }

    /**
     * Draws a particle every 0.75 blocks from the user to the target, both at height +0.9. For a
     * distance of 3, that gives points at 0, 0.75, 1.5, 2.25 and 3.0, so five particles. The
     * target then takes 4 damage, gains 1 stack and is stunned for 15 ticks.
     */
    private void strikeWithTentacle(LivingEntity user, LivingEntity target) {
        ServerLevel serverLevel = (ServerLevel) m_9236_();
        Vec3 origin = new Vec3(user.m_20185_(), user.m_20186_() + 0.9, user.m_20189_());
        Vec3 end = new Vec3(target.m_20185_(), target.m_20186_() + 0.9, target.m_20189_());
        Vec3 dir = end.m_82546_(origin);
        double dist = dir.m_82553_();
        Vec3 step = dir.m_82541_().m_82490_(0.75);
        Vec3 cur = origin;
        for (double d = 0; d <= dist; d += 0.75) {
            serverLevel.m_8767_(ParticleTypes.f_175821_,
                    cur.f_82479_, cur.f_82480_, cur.f_82481_,
                    1, 0.12, 0.12, 0.12, 0.0);
            cur = cur.m_82549_(step);
        }

        target.m_6469_(serverLevel.m_269111_().m_269333_(user), 4.0f);
        MeatMistEffect.addStacks(target, 1f);
        JCraft.stun(target, 15, 0);
        // m_147240_ gets a strength of 0.8 and the negated horizontal parts of the user-to-target
        // vector.
        target.m_147240_(0.8, -dir.f_82479_, -dir.f_82481_);

        serverLevel.m_8767_(ParticleTypes.f_123796_,
                target.m_20185_(), target.m_20186_() + 0.9, target.m_20189_(),
                6, 0.8, 0.8, 0.8, 0.05);
    }

    /**
     * Runs after the base tick, server-side only, and only with a user. The transform check runs
     * before the form check so that a transform finishing this tick starts draining in the same
     * tick. The storm ticks separately and can overlap the form.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) return;
        LivingEntity user = getUser();
        if (user == null) return;

        if (mistTransformTicks > 0) tickMistTransform(user);
        if (mistFormActive) tickMistForm(user);
        if (ultimateActive) tickMistStorm(user);
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // 替身被收回或移除时也结束雾化，收回飞行
        LivingEntity user = getUser();
        // cancelMistForm runs before super.m_142687_, using the user read here. Only the mist form
        // is ended at this point.
        if (user != null) cancelMistForm(user);
        super.m_142687_(reason);
    }

    @Override
    public boolean canBlock() {
        // Cannot block while the ultimate is active
        if (ultimateActive) return false;
        return super.canBlock();
    }

    /**
     * Splits count into ceil(count / 40) + 1 layers spaced 0.9 apart, starting at y + 0.2, with
     * max(12, count / layers) fog particles per layer. For example, 60 gives 3 layers of 20, 220
     * gives 7 layers of 31, and 24 gives 2 layers of 12. Each layer also gets half as many
     * particles of the second kind, with a minimum of 4.
     */
    private void burstFog(ServerLevel serverLevel, LivingEntity user, int count) {
        double x = user.m_20185_();
        double y = user.m_20186_();
        double z = user.m_20189_();
        int layers = (int) Math.ceil(count / 40f) + 1;
        int perLayer = Math.max(12, count / layers);
        for (int i = 0; i < layers; i++) {
            double ly = y + 0.2 + i * 0.9;
            serverLevel.m_8767_(ModParticleTypes.FROST_FOG.get(), x, ly, z, perLayer, 3.2, 0.8, 3.2, 0.05);
            serverLevel.m_8767_(ParticleTypes.f_123777_, x, ly, z, Math.max(4, perLayer / 2), 3.0, 0.6, 3.0, 0.05);
        }
    }

    /**
     * Each constant wraps one AzCommand on "base_controller". The plain and sneak states share an
     * animation name. MIST_TRANSFORM is not registered in registerMoves. tickMistTransform and
     * handleMistStorm play it directly.
     */
    public enum State implements StandAnimationState<FrostTravelerEntity> {
        IDLE(AzCommand.create("base_controller", "animation.frost_traveler.idle", AzPlayBehaviors.LOOP)),
        BLOCK(AzCommand.create("base_controller", "animation.frost_traveler.block", AzPlayBehaviors.LOOP)),
        LIGHT(AzCommand.create("base_controller", "animation.frost_traveler.spray", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        LIGHT_SNEAK(AzCommand.create("base_controller", "animation.frost_traveler.spray", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY(AzCommand.create("base_controller", "animation.frost_traveler.heal", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY_SNEAK(AzCommand.create("base_controller", "animation.frost_traveler.heal", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        BARRAGE(AzCommand.create("base_controller", "animation.frost_traveler.barrage", AzPlayBehaviors.LOOP)),
        SPECIAL1(AzCommand.create("base_controller", "animation.frost_traveler.disguise", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL1_SNEAK(AzCommand.create("base_controller", "animation.frost_traveler.disguise", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL2(AzCommand.create("base_controller", "animation.frost_traveler.dissolve", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL3(AzCommand.create("base_controller", "animation.frost_traveler.explosion", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        UTILITY(AzCommand.create("base_controller", "animation.frost_traveler.drain", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        MIST_TRANSFORM(AzCommand.create("base_controller", "animation.frost_traveler.mist_transform", AzPlayBehaviors.PLAY_ONCE)),
        ULTIMATE(AzCommand.create("base_controller", "animation.frost_traveler.ultimate", AzPlayBehaviors.HOLD_ON_LAST_FRAME));

        private final AzCommand animator;
        State(AzCommand animator) { this.animator = animator; }

        @Override
        public void playAnimation(FrostTravelerEntity attacker) { animator.sendForEntity(attacker); }
    }
}
