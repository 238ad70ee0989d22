// Stand-in for Minecraft 1.20.1: a thrown projectile pulled down by gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity owner, Level level) {
        this(type, level);
        m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
        m_5602_(owner);
    }

    /** getGravity */
    protected float m_7139_() { return 0.03f; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only gravity is applied; vanilla also slows the motion by 0.99 each tick.
        m_20256_(m_20184_().m_82520_(0, -m_7139_(), 0));
    }
}
