package com.example.myjcaddon.common.saint;

import com.example.myjcaddon.common.register.ModParticleTypes;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps the saint's remains absorbed by each entity.
 * <ul>
 *   <li>Each absorbed part lessens the damage its holder takes by 5%.</li>
 *   <li>At death the parts drop as items; a mob killed by a player drops a random part 1 time in 50.</li>
 *   <li>Remains lying on the ground shed gold light pillars.</li>
 * </ul>
 */
public final class RemainHandler {

    private RemainHandler() {}

    /**
     * Example: with three parts, a hit of 10 becomes 10 × (1 − 0.15) = 8.5.
     */
    public static final float REDUCTION_PER_PART = 0.05f;
    /** A mob killed by a player drops a random part 1 time in this many. */
    public static final int MOB_DROP_CHANCE = 50;
    /** Interval in ticks between gold light pillars of remains on the ground. */
    public static final int GLOW_INTERVAL = 10;
    /**
     * Each player's box grows by this on every side, so remains up to 64 blocks away along each
     * axis count.
     */
    private static final double GLOW_RANGE = 64.0;

    /** Absorbed parts are kept as tags on their holder, so they are saved and loaded with it. */
    private static final String TAG_PREFIX = "myjcaddon.remain.";

    private static final RandomSource RANDOM = RandomSource.m_216327_();

    /**
     * Counts calls to tick, not world time. Pillars appear on every tenth call.
     */
    private static int gameTime = 0;

    /** Absorbs the part into the entity; false if it already carries that part. */
    public static boolean absorb(LivingEntity entity, SacredRemainType type) {
        return entity.m_20049_(TAG_PREFIX + type.name());
    }

    /** The parts the entity carries (a copy). */
    public static Set<SacredRemainType> getAbsorbed(LivingEntity entity) {
        // An EnumSet, so the parts come in declaration order.
        Set<SacredRemainType> parts = EnumSet.noneOf(SacredRemainType.class);
        for (SacredRemainType type : SacredRemainType.values()) {
            if (entity.m_19880_().contains(TAG_PREFIX + type.name())) parts.add(type);
        }
        return parts;
    }

    public static boolean hasAll(LivingEntity entity) {
        // True only when the tag of every part type is present.
        return getAbsorbed(entity).size() == SacredRemainType.values().length;
    }

    /** Removes every absorbed part from the entity and returns them as item stacks. */
    public static List<ItemStack> detachAll(LivingEntity entity) {
        List<ItemStack> stacks = new ArrayList<>();
        for (SacredRemainType type : SacredRemainType.values()) {
            // Only tags that were actually removed yield a stack, so an entity without parts gives
            // an empty list.
            if (entity.m_20137_(TAG_PREFIX + type.name())) stacks.add(new ItemStack(type.getItem()));
        }
        return stacks;
    }

    /** Damage taken x (1 - 0.05 per absorbed part). */
    public static float modifyDamage(LivingEntity victim, DamageSource source, float amount) {
        return amount * (1f - REDUCTION_PER_PART * getAbsorbed(victim).size());
    }

    public static void onPlayerDeath(ServerPlayer player, DamageSource source) {
        dropAll(player);
    }

    public static void onMobDeath(LivingEntity entity, DamageSource source) {
        dropAll(entity);
        // Carried parts drop on every death. The extra random part drops only on the server, and
        // only when the source's entity is a Player.
        if (entity.m_9236_().m_5776_() || !(source.m_7639_() instanceof Player)) return;
        if (RANDOM.m_188503_(MOB_DROP_CHANCE) == 0) {
            SacredRemainType[] types = SacredRemainType.values();
            // Each qualifying kill has 1 chance in 50, and every part type is equally likely.
            drop(entity, new ItemStack(types[RANDOM.m_188503_(types.length)].getItem()));
        }
    }

    private static void dropAll(LivingEntity entity) {
        if (entity.m_9236_().m_5776_()) return;
        for (ItemStack stack : detachAll(entity)) {
            drop(entity, stack);
        }
    }

    private static void drop(LivingEntity entity, ItemStack stack) {
        // The item appears half a block above the entity's position.
        entity.m_9236_().m_7967_(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), stack));
    }

    /** Remains lying on the ground near players shed gold light pillars. */
    public static void tick(MinecraftServer server) {
        gameTime++;
        if (gameTime % GLOW_INTERVAL != 0) return;
        // Players close together share the remains in range. The set gives each item one pillar
        // per pass instead of one per nearby player.
        Set<ItemEntity> seen = new HashSet<>();
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            if (!(sp.m_9236_() instanceof ServerLevel level)) continue;
            for (ItemEntity item : level.m_6443_(ItemEntity.class, sp.m_20191_().m_82400_(GLOW_RANGE),
                    e -> e.m_32055_().m_41720_() instanceof SacredRemainItem)) {
                if (!seen.add(item)) continue;
                // Three particles spread 1.0 vertically and only 0.05 sideways form a thin column
                // starting a block above the item.
                level.m_8767_(ModParticleTypes.GOLD_LIGHT.get(), item.m_20185_(), item.m_20186_() + 1.0, item.m_20189_(),
                        3, 0.05, 1.0, 0.05, 0.01);
            }
        }
    }
}
