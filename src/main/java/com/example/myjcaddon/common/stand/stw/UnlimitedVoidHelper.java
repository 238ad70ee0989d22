/*
 * Runs a timed area ability on the server, keyed by player UUID. A SHADOW_THE_WORLD user's
 * ultimate input toggles a domain at a fixed centre. During the cast phase, cage wall block
 * displays appear gradually and particles grow with progress. In the active phase, living entities
 * within the radius are held in place, given effects and have their stands desummoned until the
 * duration runs out. Ending a domain removes its displays and applies MELTDOWN. register hooks the
 * input event once, and tick advances cooldowns and domains; counts are in tick calls, which the
 * cooldown message converts to seconds at 20 per second.
 */
package com.example.myjcaddon.common.stand.stw;

import com.example.myjcaddon.common.config.WonderOfUConfig;
import com.example.myjcaddon.common.register.ModBlocks;
import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.register.ModSoundRegistry;
import com.mojang.math.Transformation;

import dev.architectury.event.EventResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.component.entity.CommonTimeStopComponent;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.common.events.JServerPlayerInputEvent;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class UnlimitedVoidHelper {

    /**
     * One entry per player whose domain is casting or active; only endDomain removes it, and its
     * presence is what makes the next toggle cancel.
     */
    private static final Map<UUID, DomainState> DOMAINS = new ConcurrentHashMap<>();
    /**
     * Remaining cooldown in tick calls per player UUID; tick removes an entry once it counts down
     * to 1 or less.
     */
    private static final Map<UUID, Integer> COOLDOWNS = new ConcurrentHashMap<>();
    /**
     * Plain flag making register idempotent, so the input handler is added at most once.
     */
    private static boolean registered = false;

    // Display setters are private, so they are looked up reflectively once and cached
    private static Method transformationSetter, blockStateSetter;

    /**
     * Roof height above startY; the four one-block wall layers reach exactly startY + 4, so the
     * roof sits directly on the top layer.
     */
    private static final double CAGE_HEIGHT = 4.0;

    /**
     * Mutable per-domain progress: castTicks counts down from castTotal, then remaining counts the
     * active phase; generated is the index of the next cage wall to spawn; targets is the cached
     * victim list, refreshed every fourth tick.
     */
    private static final class DomainState {
        final ServerPlayer user;
        final Vec3 center;
        final List<CageWall> cage;
        final int castTotal;
        int castTicks;
        int generated;
        int remaining;
        List<LivingEntity> targets;

        DomainState(ServerPlayer user, Vec3 center, List<CageWall> cage, int castTicks) {
            this.user = user;
            this.center = center;
            this.cage = cage;
            // Clamped to at least 1 because tickDomain divides by castTotal for both progress and
            // wall pacing.
            this.castTotal = Math.max(1, castTicks);
            this.castTicks = this.castTotal;
            this.generated = 0;
            this.remaining = 0;
            this.targets = null;
        }
    }

    /**
     * A planned cage piece with its centre, size and yaw; display stays null until spawnCageWall
     * creates it, and endDomain only removes pieces that have one.
     */
    private static final class CageWall {
        final Vec3 pos;
        final Vec3 scale;
        final float rotY;
        Display.BlockDisplay display = null;
        CageWall(Vec3 pos, Vec3 scale, float rotY) { this.pos = pos; this.scale = scale; this.rotY = rotY; }
    }

    private UnlimitedVoidHelper() { }

    public static void register() {
        if (registered) return;
        registered = true;
        JServerPlayerInputEvent.EVENT.register(UnlimitedVoidHelper::onPlayerInput);
    }

    /**
     * Swallows the input with interrupt(false) whenever the stand matches, even when the player is
     * not a ServerPlayer and nothing is toggled; in every other case, including when the feature
     * is disabled, it passes.
     */
    public static EventResult onPlayerInput(Player player, MoveInputType moveInput, boolean pressed, boolean moveSuccess) {
        if (!WonderOfUConfig.get().universeVoidEnabled) return EventResult.pass();
        if (pressed && moveInput == MoveInputType.ULTIMATE && player.m_6144_()) {
            if (isShadowTheWorld(player)) {
                if (player instanceof ServerPlayer sp) toggleDomain(sp);
                return EventResult.interrupt(false);
            }
        }
        return EventResult.pass();
    }

    /**
     * The cancel check comes before the cooldown check because the cooldown is set at cast time,
     * so an active domain can always be ended early. The MELTDOWN check blocks recasting while the
     * effect that endDomain applies is still running.
     */
    public static void toggleDomain(ServerPlayer user) {
        if (user.m_9236_().m_5776_()) return;
        DomainState active = DOMAINS.get(user.m_20148_());
        if (active != null) {
            user.m_5661_(Component.m_237115_("stw.void.cancelled"), true);
            endDomain(user, active);
            return;
        }
        int remainingCd = COOLDOWNS.getOrDefault(user.m_20148_(), 0);
        if (remainingCd > 0) {
            // Converts ticks to seconds for the message, e.g. 300 remaining ticks shows 15.0.
            user.m_5661_(Component.m_237110_("stw.void.cooldown", remainingCd / 20.0f), true);
            return;
        }
        if (user.m_21023_(ModEffects.MELTDOWN.get())) {
            user.m_5661_(Component.m_237115_("stw.void.meltdown"), true);
            return;
        }
        ServerLevel level = (ServerLevel) user.m_9236_();
        // The centre is captured once; the cage, the particles and the target area stay here even
        // if the user moves.
        Vec3 center = user.m_20182_();

        // Casting always takes at least 20 ticks, whatever the configured value.
        int castTicks = Math.max(20, WonderOfUConfig.get().universeVoidCastTicks);
        List<CageWall> cage = buildDisplayCage(center);

        DOMAINS.put(user.m_20148_(), new DomainState(user, center, cage, castTicks));
        // The cooldown starts counting at cast time, so it runs down during the cast and active
        // phases as well.
        COOLDOWNS.put(user.m_20148_(), WonderOfUConfig.get().universeVoidCooldown);

        // Speeds up the cast sound so it fits into the cast time
        float castPitch = (float) Math.min(2.0, 183.0 / castTicks);
        // Worked values: castTicks 183 gives pitch 1.0, 366 gives 0.5, and 20 would give 9.15 but
        // is capped at 2.0.
        level.m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_, ModSoundRegistry.DOMAIN_EXPANSION.get(), SoundSource.PLAYERS, 1.0f, castPitch);
        user.m_5661_(Component.m_237115_("stw.void.casting"), true);
    }

    /**
     * Only advances players returned by server.m_6846_().m_11314_(). While the feature is
     * disabled, neither cooldowns nor domains advance.
     */
    public static void tick(MinecraftServer server) {
        if (!WonderOfUConfig.get().universeVoidEnabled) return;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            UUID uid = player.m_20148_();
            // Returning null from computeIfPresent deletes the entry, e.g. 5 becomes 4, while 1
            // removes the cooldown.
            COOLDOWNS.computeIfPresent(uid, (k, v) -> v <= 1 ? null : v - 1);

            DomainState domain = DOMAINS.get(uid);
            if (domain != null) {
                // Runs before the decrement, so on the last cast tick tickDomain still sees
                // castTicks 1 and spawns every remaining wall before activation.
                tickDomain(player, domain);
                if (domain.castTicks > 0) {
                    domain.castTicks--;
                    // Cast-to-active switch: remaining is loaded from the configured duration on
                    // the tick castTicks reaches zero.
                    if (domain.castTicks <= 0) {
                        domain.remaining = WonderOfUConfig.get().universeVoidDuration;
                        ServerLevel level = (ServerLevel) player.m_9236_();
                        player.m_5661_(Component.m_237115_("stw.void.activated"), true);
                        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_11860_, SoundSource.PLAYERS, 1.2f, 0.7f);
                        level.m_8767_(ParticleTypes.f_123810_, domain.center.f_82479_, domain.center.f_82480_ + 1.0,
                                domain.center.f_82481_, 40, 0.6, 1.5, 0.6, 0.06);
                    }
                } else if (domain.remaining > 0) {
                    domain.remaining--;
                    if (domain.remaining <= 0) {
                        // Expiry goes through the same endDomain as cancelling, so MELTDOWN is
                        // applied either way.
                        endDomain(player, domain);
                    }
                }
            }
            // Runs for every listed player on each tick, domain owner or not, so BRAIN_MELT or
            // MELTDOWN keeps their stand desummoned for as long as the effect lasts.
            enforceDesummon(player);
        }
    }

    /**
     * Handles a domain in two phases. During the cast it paces wall spawning and draws growing
     * effects, then returns. Once active, it holds and debuffs targets and draws full-size
     * effects.
     */
    private static void tickDomain(ServerPlayer user, DomainState domain) {
        double radius = WonderOfUConfig.get().universeVoidRadius;
        ServerLevel level = (ServerLevel) user.m_9236_();
        Vec3 center = domain.center;

        if (domain.castTicks > 0) {
            // Runs from 0 towards 1, e.g. castTotal 100 gives 0.0 at castTicks 100 and 0.99 at
            // castTicks 1.
            double progress = 1.0 - (double) domain.castTicks / domain.castTotal;

            // Spread the cage wall spawns evenly over the cast time
            int due = domain.cage.size() * (domain.castTotal - domain.castTicks + 1) / domain.castTotal;
            // Worked example with 169 cage pieces and castTotal 100: the first tick makes due
            // 169*1/100 = 1, castTicks 50 makes 169*51/100 = 86, and the last tick makes 169.
            // Pieces spawn in list order, bottom layer first and roof last.
            while (domain.generated < due) {
                spawnCageWall(level, domain.cage.get(domain.generated));
                domain.generated++;
            }

            if (user.f_19797_ % 4 == 0) {
                spawnUnlimitedVoidEffects(level, center, radius, user.f_19797_, progress);
            }
            return;
        }

        if (user.f_19797_ % 4 == 0) {
            // A cube of half-width radius around the centre; the per-target check below trims it
            // to a sphere.
            AABB box = new AABB(center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius,
                    center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius);
            // The list is refreshed only every fourth tick and excludes the user and stand
            // entities; the ticks between reuse the cached list.
            domain.targets = level.m_6443_(LivingEntity.class, box,
                    e -> e != user && !(e instanceof StandEntity));
        }
        List<LivingEntity> targets = domain.targets;
        if (targets == null || targets.isEmpty()) return;

        for (LivingEntity target : targets) {
            // Compares squared distances, e.g. radius 8 admits targets within 64 squared blocks of
            // the centre.
            if (target.m_20275_(center.f_82479_, center.f_82480_, center.f_82481_) > radius * radius) continue;
            // Applied every tick rather than every fourth, so the short time stop value of 2 and
            // the zeroed velocity are renewed while the target stays in range.
            if (WonderOfUConfig.get().voidFreezeMovement) {
                Optional<CommonTimeStopComponent> ts = JComponentPlatformUtils.getTimeStopData(target);
                ts.ifPresent(c -> c.setTicks(2));
                target.m_20334_(0, 0, 0);
                target.f_19864_ = true;
            }
            if (user.f_19797_ % 4 == 0) {
                // The 25-tick effects are reapplied every 4 ticks, so they stay unbroken while the
                // target is inside; amplifiers 4 and 2 mean levels 5 and 3.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 25, 4, false, true, true));
                target.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 25, 2, false, true, true));
                target.m_7292_(new MobEffectInstance(ModEffects.BRAIN_MELT.get(), WonderOfUConfig.get().brainMeltDuration, 0, false, true, true));
                desummonStand(target);
            }
        }

        if (user.f_19797_ % 4 == 0) {
            // Progress is fixed at 1.0 after the cast, so the effects draw at full radius.
            spawnUnlimitedVoidEffects(level, center, radius, user.f_19797_, 1.0);
        }
    }

    /**
     * Draws layered particles scaled by p, which is clamped to 0..1 so every scaled radius stays
     * within radius. Both callers pass only ticks divisible by 4. As a result, the tick % 4 block
     * always runs, the hole appears every 20 ticks and the tick % 8 blocks run every other call.
     */
    private static void spawnUnlimitedVoidEffects(ServerLevel level, Vec3 center, double radius, long tick, double progress) {
        var voidParticle = ModParticleTypes.UNLIMITED_VOID.get();
        var hole = ModParticleTypes.VOID_HOLE.get();
        double p = Math.min(1.0, Math.max(0.0, progress));

        if (tick % 10 == 0) {
            level.m_8767_(hole, center.f_82479_, center.f_82480_ + 1.5, center.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
        }

        if (tick % 4 == 0) {
            int segs = 8;
            for (int i = 0; i < segs; i++) {
                // Eight points 45 degrees apart, with the ring turning by 0.06 radians per tick.
                double a = Math.toRadians(i * (360.0 / segs)) + tick * 0.06;
                // The factor cycles through 0.55 to 0.55 + 0.35*5/6 ≈ 0.84 of radius*p, staggered
                // by 3 ticks per point; the velocity set below points back towards the centre.
                double rr = radius * p * (0.55 + 0.35 * (((tick + i * 3) % 6) / 6.0));
                double px = center.f_82479_ + Math.cos(a) * rr;
                double pz = center.f_82481_ + Math.sin(a) * rr;
                // Height wobbles around half a block above the centre by up to 0.15 * radius * p.
                double py = center.f_82480_ + 0.5 + Math.sin(a * 2.0 + tick * 0.08) * radius * p * 0.15;
                level.m_8767_(voidParticle, px, py, pz, 1, -Math.cos(a) * 0.05, 0.02, -Math.sin(a) * 0.05, 0.0);
            }
            for (int i = 0; i < 1; i++) {
                // The angle turns by 3 degrees per tick; since tick is a multiple of 4 here, (i +
                // tick) % 4 is 0 and rr comes to 0.2 * radius * p.
                double a = Math.toRadians(((tick * 3) + (i * 90)) % 360);
                double rr = radius * p * (0.2 + 0.6 * (((i + tick) % 4) / 4.0));
                level.m_8767_(voidParticle, center.f_82479_ + Math.cos(a) * rr, center.f_82480_ + 2.5 + radius * p * 0.6,
                        center.f_82481_ + Math.sin(a) * rr, 1, 0.0, -0.08, 0.0, 0.0);
            }
        }

        if (tick % 8 == 0) {
            level.m_8767_(ParticleTypes.f_123783_, center.f_82479_, center.f_82480_ + radius * p * 0.55, center.f_82481_,
                    6, radius * p * 0.7, radius * p * 0.45, radius * p * 0.7, 0.0);
            level.m_8767_(ParticleTypes.f_123755_, center.f_82479_, center.f_82480_ + radius * p * 0.7, center.f_82481_,
                    3, radius * p * 0.5, 0.3, radius * p * 0.5, 0.0);
            for (int i = 0; i < 4; i++) {
                // Four points at 0, 60, 120 and 180 degrees, turning 3 degrees per tick.
                double a = Math.toRadians(i * 60 + tick * 3);
                level.m_8767_(ParticleTypes.f_123762_, center.f_82479_ + Math.cos(a) * radius * p * 0.7, center.f_82480_ + 0.3,
                        center.f_82481_ + Math.sin(a) * radius * p * 0.7, 1, 0.0, 0.25, 0.0, 0.0);
            }
        }

        // Drawn once progress reaches 0.9, e.g. with castTotal 100 that is from castTicks 10 on,
        // and always while the domain is active.
        if (p >= 0.9 && tick % 8 == 0) {
            for (int i = 0; i < 8; i++) {
                double a = Math.toRadians(i * 45);
                level.m_8767_(ParticleTypes.f_123810_, center.f_82479_ + Math.cos(a) * radius, center.f_82480_ + radius * 0.45 + Math.sin(tick * 0.1) * 0.3,
                        center.f_82481_ + Math.sin(a) * radius, 1, 0.0, 0.12, 0.0, 0.015);
            }
        }
    }

    /**
     * The null check makes this idempotent, so a piece is never spawned twice.
     */
    private static void spawnCageWall(ServerLevel level, CageWall wall) {
        if (wall.display != null) return;
        wall.display = spawnBlockDisplay(level, wall.pos.f_82479_, wall.pos.f_82480_, wall.pos.f_82481_,
                (float) wall.scale.f_82479_, (float) wall.scale.f_82480_, (float) wall.scale.f_82481_, wall.rotY);
    }

    /** Ends the user's domain, if any, taking its walls down (the user leaves or the server stops). */
    public static void endDomain(ServerPlayer user) {
        DomainState domain = DOMAINS.get(user.m_20148_());
        if (domain != null) endDomain(user, domain);
    }

    /**
     * Removing the map entry first stops tick from advancing this domain again. The user receives
     * MELTDOWN whether the domain was cancelled or expired.
     */
    private static void endDomain(ServerPlayer user, DomainState domain) {
        DOMAINS.remove(user.m_20148_());
        ServerLevel level = (ServerLevel) user.m_9236_();

        if (domain.cage != null) {
            for (CageWall wall : domain.cage) {
                if (wall.display != null) wall.display.m_146870_();
            }
            level.m_8767_(ParticleTypes.f_123762_, domain.center.f_82479_, domain.center.f_82480_ + 1.0,
                    domain.center.f_82481_, 40, 2.5, 2.0, 2.5, 0.03);
        }

        user.m_7292_(new MobEffectInstance(ModEffects.MELTDOWN.get(),
                WonderOfUConfig.get().meltdownDuration, 0, false, true, true));

        level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_11860_, SoundSource.PLAYERS, 1.0f, 1.4f);
        level.m_8767_(ParticleTypes.f_123810_, user.m_20185_(), user.m_20186_() + 1.0, user.m_20189_(),
                30, 0.5, 1.0, 0.5, 0.05);
    }

    /**
     * Builds an 8-sided wall of radius + 0.3 in 4 layers of 5 pieces per side, giving 160 pieces,
     * then 9 roof tiles, for 169 in all. Vertices sit at 22.5 + 45k degrees, so a flat side faces
     * each axis and each diagonal. For example, radius 8 gives wallR 8.3, a side length of about
     * 6.35 and pieces about 1.27 wide.
     */
    private static List<CageWall> buildDisplayCage(Vec3 center) {
        List<CageWall> cage = new ArrayList<>();
        double radius = WonderOfUConfig.get().universeVoidRadius;
        double wallR = radius + 0.3;

        // The walls span from two blocks below the centre's block level to two above it.
        final double startY = Math.floor(center.f_82480_) - 2.0;

        final int wSegs = 5;
        final int layers = 4;

        // Octagonal wall: each of the 8 sides is split into wSegs pieces per layer
        for (int layer = 0; layer < layers; layer++) {
            for (int seg = 0; seg < wSegs; seg++) {
                for (int s = 0; s < 8; s++) {
                    double a1 = Math.toRadians(s * 45.0 + 22.5);
                    double a2 = Math.toRadians((s + 1) * 45.0 + 22.5);
                    double x1 = center.f_82479_ + Math.cos(a1) * wallR;
                    double z1 = center.f_82481_ + Math.sin(a1) * wallR;
                    double x2 = center.f_82479_ + Math.cos(a2) * wallR;
                    double z2 = center.f_82481_ + Math.sin(a2) * wallR;

                    double segLen = Math.hypot(x2 - x1, z2 - z1);
                    // The side's direction from +X towards +Z, later used as the piece's yaw.
                    double dir = Math.atan2(z2 - z1, x2 - x1);

                    double mx = (x1 + x2) / 2.0;
                    double mz = (z1 + z2) / 2.0;
                    double c = Math.cos(dir), sn = Math.sin(dir);
                    // Places the five piece centres at -0.4, -0.2, 0, 0.2 and 0.4 of the side
                    // length from its midpoint.
                    double off = ((seg + 0.5) / wSegs) - 0.5;

                    cage.add(new CageWall(
                            new Vec3(mx + c * segLen * off, startY + layer + 0.5, mz + sn * segLen * off),
                            new Vec3(segLen / wSegs, 1.0, 1.0),
                            (float) dir));
                }
            }
        }
        // 3x3 roof over the wall
        double cover = wallR * 2.0 + 2.0;
        // The roof spans the wall's full width plus one block of overhang on each side, split into
        // a 3x3 grid, e.g. wallR 8.3 gives cover 18.6 and 6.2-block tiles spanning the centre
        // ±9.3.
        double q = cover / 3.0;
        double topY = startY + CAGE_HEIGHT;
        double[][] offs = {
                {-q,-q},{0,-q},{q,-q},
                {-q,0},{0,0},{q,0},
                {-q,q},{0,q},{q,q}
        };
        for (double[] o : offs) {
            cage.add(new CageWall(new Vec3(center.f_82479_ + o[0], topY + 0.5, center.f_82481_ + o[1]), new Vec3(q, 1.0, q), 0f));
        }
        return cage;
    }

    private static Display.BlockDisplay spawnBlockDisplay(ServerLevel level, double x, double y, double z,
                                                          float scaleX, float scaleY, float scaleZ, float rotY) {
        Display.BlockDisplay d = new Display.BlockDisplay(EntityType.f_268573_, level);
        // If no setter is found, the display keeps its default block state and the method carries
        // on without error.
        setDisplayBlockState(d, ModBlocks.UNLIMITED_VOID_WALL.get().m_49966_());
        d.m_20242_(true);
        d.m_6034_(x, y, z);
        // Scaled first, then turned (a Y turn by -rotY lays local X along the angle rotY from +X towards +Z),
        // and shifted by half its turned size so that the piece is centred on its position
        Quaternionf rot = new Quaternionf().rotateY(-rotY);
        setDisplayTransformation(d, new Transformation(
                new Vector3f(-scaleX / 2f, -scaleY / 2f, -scaleZ / 2f).rotate(rot),
                rot,
                new Vector3f(scaleX, scaleY, scaleZ),
                new Quaternionf()));
        // Added to the level only after it is fully configured; the returned entity is kept in its
        // CageWall so endDomain can remove it.
        level.m_7967_(d);
        return d;
    }

    // Picks the single-argument method with the shortest name taking the given parameter type
    private static Method findByParam(Class<?> owner, Class<?> paramType) {
        Method best = null;
        for (Method m : owner.getDeclaredMethods()) {
            if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == paramType) {
                if (best == null || m.getName().length() < best.getName().length()) best = m;
            }
        }
        if (best != null) best.setAccessible(true);
        return best;
    }

    /**
     * A failed lookup leaves the cache null, so it is retried on the next call; reflective
     * failures are ignored and leave the display untransformed.
     */
    private static void setDisplayTransformation(Display.BlockDisplay display, Transformation t) {
        try {
            if (transformationSetter == null) transformationSetter = findByParam(Display.class, Transformation.class);
            if (transformationSetter != null) transformationSetter.invoke(display, t);
        } catch (ReflectiveOperationException ignored) { }
    }

    private static void setDisplayBlockState(Display.BlockDisplay display, BlockState state) {
        try {
            if (blockStateSetter == null) blockStateSetter = findByParam(Display.BlockDisplay.class, BlockState.class);
            if (blockStateSetter != null) blockStateSetter.invoke(display, state);
        } catch (ReflectiveOperationException ignored) { }
    }

    /**
     * Any exception, including one from an entity without a stand component, is swallowed, so such
     * targets are skipped silently.
     */
    private static void desummonStand(LivingEntity entity) {
        try {
            CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(entity);
            StandEntity<?, ?> stand = comp.getStand();
            if (stand != null) {
                stand.desummon();
            }
        } catch (Exception ignored) { }
    }

    private static void enforceDesummon(ServerPlayer player) {
        boolean restricted = player.m_21023_(ModEffects.BRAIN_MELT.get()) || player.m_21023_(ModEffects.MELTDOWN.get());
        if (!restricted) return;
        desummonStand(player);
    }

    /**
     * Answers false on any exception from the component lookup as well as when no type is set.
     */
    public static boolean isShadowTheWorld(Player player) {
        try {
            CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(player);
            StandType type = comp.getType();
            return type != null && type == JStandTypeRegistry.SHADOW_THE_WORLD.get();
        } catch (Exception e) { return false; }
    }

    /**
     * Only BRAIN_MELT blocks disc use: a player with MELTDOWN alone passes the first check but
     * gets false from the second.
     */
    public static boolean shouldBlockStandDiscUse(Player player) {
        boolean restricted = player.m_21023_(ModEffects.BRAIN_MELT.get()) || player.m_21023_(ModEffects.MELTDOWN.get());
        if (!restricted) return false;
        return player.m_21023_(ModEffects.BRAIN_MELT.get());
    }

    public static boolean isMeltingDown(ServerPlayer player) {
        return player.m_21023_(ModEffects.MELTDOWN.get());
    }
}
