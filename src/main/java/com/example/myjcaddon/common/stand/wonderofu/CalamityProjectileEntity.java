/*
 * A mob used as a projectile that flies straight. On each server tick it moves itself by a fixed
 * vector and looks in its bounding box for living entities that CalamityBugEntity.isFoe accepts.
 * It hurts the nearest one for 6 and removes itself. It also disappears after 100 ticks. Built
 * through the registry constructor alone, it has no owner, zero motion and stays put.
 */
package com.example.myjcaddon.common.stand.wonderofu;

import com.example.myjcaddon.common.register.EntityTypeRegistry;

import java.util.Comparator;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 灾厄弹：无重力直线飞行，伤害第一个碰到的非主人生物，100 tick 后消失。
 */
public class CalamityProjectileEntity extends Mob {

    private static final int LIFETIME = 100;
    private static final float DAMAGE = 6.0F;

    private LivingEntity owner;
    private Vec3 motion = Vec3.f_82478_;

    public CalamityProjectileEntity(EntityType<? extends CalamityProjectileEntity> type, Level level) {
        super(type, level);
        // Gravity is switched off on both construction paths, since the other constructor
        // delegates here.
        this.m_20242_(true);
    }

    public CalamityProjectileEntity(Level level, LivingEntity owner, Vec3 motion) {
        this(EntityTypeRegistry.CALAMITY_PROJECTILE.get(), level);
        this.owner = owner;
        this.motion = motion;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Client copies skip movement, lifetime and hit checks.
        if (m_9236_().m_5776_()) return;

        // With tickCount above 100, removal happens on the 101st tick.
        if (f_19797_ > LIFETIME) {
            m_146870_();
            return;
        }

        // 自己推进，不受重力与摩擦影响
        m_20256_(Vec3.f_82478_);
        // Velocity is zeroed first so the base movement adds nothing. A motion of (0.5, 0, 0)
        // covers 50 blocks in 100 ticks.
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);

        // Of every accepted entity in the box, the one with the smallest squared distance is
        // picked. e != this keeps the projectile from matching itself.
        LivingEntity hit = m_9236_().m_6443_(LivingEntity.class, m_20191_(),
                        e -> e != this && CalamityBugEntity.isFoe(owner, e))
                .stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
        if (hit != null) {
            // The hit is credited to the owner when known, otherwise to the projectile.
            hit.m_6469_(m_269291_().m_269333_(owner != null ? owner : this), DAMAGE);
            m_146870_();
        }
    }
}
