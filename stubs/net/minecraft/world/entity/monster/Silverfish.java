// Stand-in for Minecraft 1.20.1: the silverfish; it bites its target when close.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Silverfish extends Monster {
    public Silverfish(EntityType<? extends Silverfish> type, Level level) { super(type, level); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        LivingEntity target = m_5448_();
        if (target == null || !target.m_6084_() || m_9236_().m_5776_()) return;
        // Teleports beside a target more than 2 blocks away, where the game's silverfish walks
        // there.
        if (m_20280_(target) > 4.0) {
            m_6034_(target.m_20185_() + 1.0, target.m_20186_(), target.m_20189_());
        } else if (f_19797_ % 10 == 0) {
            target.m_6469_(m_269291_().m_269333_(this), 1.0f);
        }
    }
}
