/*
 * Summons silverfish for an owner for a fixed time. On each server tick after the base tick, it
 * removes itself once its tick counter reaches LIFETIME. Otherwise it spawns a silverfish at every
 * SPAWN_INTERVAL multiple, aimed at the nearest foe within SEARCH_RADIUS. The owner is kept as a
 * cached reference plus a UUID; only the UUID is saved, and getOwnerLiving rebuilds the reference
 * from the server level when it is needed.
 */
package com.example.myjcaddon.common.stand.wonderofu;

import com.example.myjcaddon.common.register.EntityTypeRegistry;

import java.util.Comparator;
import java.util.UUID;

import net.arna.jcraft.api.stand.StandEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.level.Level;

/**
 * 灾厄虫：存在 200 tick，每 40 tick 在身旁召唤一只蠹虫，瞄准最近的非主人生物。
 */
public class CalamityBugEntity extends Mob {

    private static final int LIFETIME = 200;
    private static final int SPAWN_INTERVAL = 40;
    private static final double SEARCH_RADIUS = 16.0;

    private UUID ownerId;
    /**
     * Cache only: after a reload it stays null until getOwnerLiving resolves ownerId.
     */
    private LivingEntity owner;

    public CalamityBugEntity(EntityType<? extends CalamityBugEntity> type, Level level) {
        super(type, level);
    }

    public CalamityBugEntity(Level level, LivingEntity owner) {
        this(EntityTypeRegistry.CALAMITY_BUG.get(), level);
        setOwner(owner);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 4.0);
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
        this.ownerId = owner == null ? null : owner.m_20148_();
    }

    /**
     * Returns null on the client, or when no entity with ownerId is found; isFoe then excludes
     * neither an owner nor an owner's stand.
     */
    public LivingEntity getOwnerLiving() {
        if (owner != null && !owner.m_213877_()) return owner;
        if (ownerId != null && m_9236_() instanceof ServerLevel sl && sl.m_8791_(ownerId) instanceof LivingEntity living) {
            owner = living;
            return living;
        }
        return null;
    }

    /** 灾厄系实体（虫、弹、车）可以伤害的目标：活着、不是主人、不是主人的替身、不是灾厄系实体。 */
    public static boolean isFoe(LivingEntity owner, Entity e) {
        // With a null owner, the owner checks never match, so only non-living, dead and calamity
        // entities are rejected.
        if (!(e instanceof LivingEntity living) || !living.m_6084_() || living == owner) return false;
        if (e instanceof CalamityBugEntity || e instanceof CalamityProjectileEntity || e instanceof CarEntity) return false;
        return !(e instanceof StandEntity<?, ?> stand && owner != null && stand.getUser() == owner);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerId != null) tag.m_128362_("Owner", ownerId);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only the UUID is restored; owner stays unresolved until it is first needed.
        if (tag.m_128403_("Owner")) ownerId = tag.m_128342_("Owner");
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Removal and spawning happen only on the server.
        if (m_9236_().m_5776_()) return;

        // Checked before spawning: at counter values 40, 80, 120 and 160 a silverfish is tried,
        // while at 200 the bug is removed without a spawn.
        if (f_19797_ >= LIFETIME) {
            m_146870_();
            return;
        }
        if (f_19797_ % SPAWN_INTERVAL == 0) spawnSilverfish();
    }

    private void spawnSilverfish() {
        LivingEntity owner = getOwnerLiving();
        // The search box is the bug's own bounds grown by 16 in every direction. Silverfish are
        // skipped so that earlier spawns are never picked, and min chooses the smallest m_20280_
        // to the bug.
        LivingEntity target = m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(SEARCH_RADIUS),
                        e -> isFoe(owner, e) && !(e instanceof Silverfish))
                .stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
        // With no foe in range, nothing spawns in this interval.
        if (target == null) return;

        Silverfish silverfish = new Silverfish(EntityType.f_20523_, m_9236_());
        // Spawned half a block off on x and z, at the bug's height.
        silverfish.m_6034_(m_20185_() + 0.5, m_20186_(), m_20189_() + 0.5);
        silverfish.m_6710_(target);
        m_9236_().m_7967_(silverfish);
    }
}
