// Stand-in for JCraft: a move that hits what stands in a box in front of the user.
package net.arna.jcraft.common.attack.moves.base;

import java.util.LinkedHashSet;
import java.util.Set;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.stand.StandEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractSimpleAttack<A extends AbstractSimpleAttack<A, E>, E extends StandEntity<?, ?>> extends AbstractMove<A, E> {
    private final float damage;
    private final int stun;
    private final float hitboxSize;
    private final float knockback;
    private final float offset;

    protected AbstractSimpleAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun,
                                   float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance);
        this.damage = damage;
        this.stun = stun;
        this.hitboxSize = hitboxSize;
        this.knockback = knockback;
        this.offset = offset;
    }

    public float getDamage() { return damage; }
    public int getStun() { return stun; }

    /** The living entities in the hitbox: a cube of half-size max(1.5, hitboxSize) just in front of the user. */
    protected Set<LivingEntity> findTargets(E stand, LivingEntity user) {
        double size = Math.max(1.5, hitboxSize);
        Vec3 look = user.m_20154_();
        Vec3 center = user.m_20182_().m_82549_(look.m_82490_(size + offset));
        AABB box = new AABB(center, center).m_82400_(size);
        return new LinkedHashSet<>(user.m_9236_().m_6443_(LivingEntity.class, box,
                e -> e != user && e != stand && !(e instanceof StandEntity) && e.m_6084_()));
    }

    @Override
    public Set<LivingEntity> perform(E stand, LivingEntity user) {
        Set<LivingEntity> targets = findTargets(stand, user);
        Vec3 look = user.m_20154_();
        for (LivingEntity target : targets) {
            if (damage > 0) target.m_6469_(user.m_269291_().m_269333_(user), damage);
            JCraft.stun(target, stun, 0);
            target.m_147240_(knockback, -look.f_82479_, -look.f_82481_);
        }
        return targets;
    }
}
