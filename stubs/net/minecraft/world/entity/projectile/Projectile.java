// Stand-in for Minecraft 1.20.1: a projectile with an owner, flying by its motion and hitting entities.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public Entity m_19749_() { return owner; }
    public void m_5602_(Entity owner) { this.owner = owner; }

    /** shoot */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        // Inaccuracy is ignored, where vanilla adds a random spread and turns the projectile to
        // face its flight.
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
    }

    /** canHitEntity */
    protected boolean m_5603_(Entity target) { return target.m_6084_() && target != owner; }

    /** onHit */
    protected void m_6532_(HitResult hit) {
        if (hit instanceof EntityHitResult e) m_5790_(e);
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult hit) {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_() || m_213877_()) return;
        List<LivingEntity> hits = m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(0.3), this::m_5603_);
        if (!hits.isEmpty()) m_6532_(new EntityHitResult(hits.get(0)));
    }
}
