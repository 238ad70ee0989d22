/*
 * A mob that runs only on the server side: each tick it steps along a unit heading toward its
 * target, keeping the last heading once the target is dead or gone. When any foe of its owner is
 * inside its own box, it damages the nearest one. The damage is credited to the owner, or to the
 * car if it has no owner. It then knocks that foe along the car's path and removes itself, so a
 * car that hits nothing is removed by age instead.
 */
package com.example.myjcaddon.common.stand.wonderofu;

import com.example.myjcaddon.common.register.EntityTypeRegistry;

import java.util.Comparator;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 灾厄之车：冲向目标，撞到非主人生物时造成伤害并击退，然后消失；100 tick 后自动消失。
 */
public class CarEntity extends Mob {

    /**
     * Checked against the age counter each server tick, so the car is removed on the first tick
     * its age exceeds 100.
     */
    private static final int LIFETIME = 100;
    private static final double SPEED = 0.8;
    private static final float DAMAGE = 8.0F;
    private static final double KNOCKBACK = 1.5;

    private LivingEntity owner;
    private LivingEntity target;
    /**
     * Stays zero until a live target is seen, so a car spawned without one never moves.
     */
    private Vec3 heading = Vec3.f_82478_;

    public CarEntity(EntityType<? extends CarEntity> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    public CarEntity(Level level, LivingEntity owner, LivingEntity target) {
        this(EntityTypeRegistry.CAR.get(), level);
        this.owner = owner;
        this.target = target;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 40.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) return;

        if (f_19797_ > LIFETIME) {
            m_146870_();
            return;
        }

        if (target != null && target.m_6084_()) {
            Vec3 to = target.m_20182_().m_82546_(m_20182_());
            // Skips normalising a near-zero offset: at 0.01 blocks the squared length is exactly
            // 1.0E-4, so the old heading is kept.
            if (to.m_82556_() > 1.0E-4) heading = to.m_82541_();
        }
        // Velocity is cleared so the only movement is the fixed step set on the next line.
        m_20256_(Vec3.f_82478_);
        m_6034_(m_20185_() + heading.f_82479_ * SPEED, m_20186_() + heading.f_82480_ * SPEED, m_20189_() + heading.f_82481_ * SPEED);

        LivingEntity hit = m_9236_().m_6443_(LivingEntity.class, m_20191_(),
                        e -> e != this && CalamityBugEntity.isFoe(owner, e))
                .stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
        if (hit != null) {
            hit.m_6469_(m_269291_().m_269333_(owner != null ? owner : this), DAMAGE);
            // The knockback call pushes away from the vector it is given, so the negated heading
            // shoves the foe the way the car travels.
            hit.m_147240_(KNOCKBACK, -heading.f_82479_, -heading.f_82481_);
            m_146870_();
        }
    }
}
