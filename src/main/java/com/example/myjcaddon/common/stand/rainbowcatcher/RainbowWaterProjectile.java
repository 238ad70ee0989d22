/*
 * A gravity-free projectile that speeds up by a fixed factor on each m_8119_ call, may steer
 * toward a stored entity id, and is removed once its summed step lengths reach 9.0 or the
 * inherited counter f_19797_ passes 60. Entity hits on living targets other than the owner and its
 * allies apply the stored damage, push the target, and spawn particles and a sound. Block hits and
 * expiry only spray particles before removal. Damage and the homing id come from the constructor
 * or setters and are written to and read from a tag.
 */
package com.example.myjcaddon.common.stand.rainbowcatcher;

import com.example.myjcaddon.common.register.EntityTypeRegistry;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class RainbowWaterProjectile extends ThrowableItemProjectile {

    /**
     * Compared against the sum of step lengths, not the straight-line distance from the launch
     * point.
     */
    private static final double MAX_RANGE = 9.0D;
    private static final double ACCELERATION = 1.06D;

    private float damage = 5.0F;
    /**
     * -1 means no homing target; the tick loop also resets it to -1 once the target is gone or
     * fails m_6084_.
     */
    private int homingEntityId = -1;
    private double traveled = 0.0D;

    public RainbowWaterProjectile(EntityType<? extends RainbowWaterProjectile> type, Level level) {
        super(type, level);
    }

    public RainbowWaterProjectile(Level level, LivingEntity owner, float damage) {
        super(EntityTypeRegistry.RAINBOW_WATER_PROJECTILE.get(), owner, level);
        this.damage = damage;
    }

    @Override
    protected Item m_7881_() {
        // 不显示物品，返回空物品
        return Items.f_41852_;
    }

    @Override
    protected float m_7139_() {
        // 无重力
        return 0.0F;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setHomingTarget(int entityId) {
        this.homingEntityId = entityId;
    }

    @Override
    protected boolean m_5603_(Entity target) {
        // The owner and ally checks add to the base rule and never override a rejection from it.
        if (!super.m_5603_(target)) return false;
        // 友伤保护：发射者及其盟友不命中
        if (this.m_19749_() instanceof LivingEntity owner) {
            return target != owner && !owner.m_7307_(target);
        }
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        Vec3 vel = this.m_20184_();
        // The length is added before the 1.06 scaling below, so with a start speed of 1.0 the sum
        // reaches 9.0 on the eighth step (1.0 + 1.06 + … ≈ 9.9).
        this.traveled += vel.m_82553_();

        // 加速
        this.m_20256_(vel.m_82490_(ACCELERATION));

        // 轻微跟踪
        if (!this.m_9236_().m_5776_() && homingEntityId != -1) {
            Entity target = this.m_9236_().m_6815_(homingEntityId);
            if (target instanceof LivingEntity living && living.m_6084_()) {
                Vec3 dir = living.m_146892_().m_82546_(this.m_20182_());
                if (dir.m_82556_() > 0.01D) {
                    dir = dir.m_82541_();
                    // Steering replaces the direction but keeps the accelerated speed, with a
                    // floor of 0.6 so a slow shot does not crawl toward its target.
                    double speed = Math.max(0.6D, this.m_20184_().m_82553_());
                    this.m_20256_(dir.m_82490_(speed));
                }
            } else {
                homingEntityId = -1;
            }
        }

        // 超程/超时消失
        if (this.traveled >= MAX_RANGE || this.f_19797_ > 60) {
            if (!this.m_9236_().m_5776_()) {
                this.splash();
                this.m_146870_();
            }
            return;
        }

        if (this.m_9236_().m_5776_()) {
            Vec3 v = this.m_20184_();
            this.m_9236_().m_7106_(ParticleTypes.f_123804_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
            this.m_9236_().m_7106_(ParticleTypes.f_123769_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    -v.f_82479_ * 0.1D, 0.0D, -v.f_82481_ * 0.1D);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        if (this.m_9236_().m_5776_()) return;

        if (hit.m_82443_() instanceof LivingEntity living && this.m_5603_(living)) {
            // Without a living owner, the hit entity itself is passed as the damage source's
            // entity.
            living.m_6469_(this.m_269291_().m_269333_(this.m_19749_() instanceof LivingEntity le ? le : living), damage);
            Vec3 d = this.m_20184_();
            // The push uses the negated horizontal velocity components at strength 0.6.
            living.m_147240_(0.6D, -d.f_82479_, -d.f_82481_);
            if (this.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123769_, living.m_20185_(), living.m_20186_() + 1.0D, living.m_20189_(), 20, 0.4, 0.5, 0.4, 0.1);
                sl.m_6263_(null, living.m_20185_(), living.m_20186_(), living.m_20189_(), SoundEvents.f_11917_, SoundSource.PLAYERS, 0.7f, 1.4f);
            }
        }

        this.m_146870_();
    }

    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        if (!this.m_9236_().m_5776_()) {
            // Only block hits splash here; entity hits get their own particles in m_5790_.
            if (hit.m_6662_() == HitResult.Type.BLOCK) {
                splash();
            }
            this.m_146870_();
        }
    }

    private void splash() {
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123769_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 15, 0.3, 0.3, 0.3, 0.08);
        }
    }

    // —— 持久化 —— //
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", damage);
        tag.m_128405_("HomingId", homingEntityId);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Damage")) this.damage = tag.m_128457_("Damage");
        // traveled is not stored, so after loading it counts from zero again.
        this.homingEntityId = tag.m_128451_("HomingId");
    }
}
