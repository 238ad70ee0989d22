package com.example.myjcaddon.common.entity.mimic;

import com.example.myjcaddon.common.stand.frosttraveler.DisguiseSystem;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * The double a disguise shows: follows the disguised entity each tick (the client draws it as
 * the disguise's type) and removes itself when that entity is gone or no longer disguised.
 */
public class MimicEntity extends Mob {

    private int followId = -1;

    public MimicEntity(EntityType<? extends MimicEntity> type, Level level) {
        super(type, level);
    }

    public void setFollowTarget(Entity target) {
        this.followId = target.m_19879_();
        m_6034_(target.m_20185_(), target.m_20186_(), target.m_20189_());
    }

    private Entity followed() {
        return followId < 0 ? null : m_9236_().m_6815_(followId);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) return;
        Entity target = followed();
        if (target == null || target.m_213877_() || !DisguiseSystem.isDisguised(target)) {
            m_146870_();
            return;
        }
        m_6034_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        m_146922_(target.m_146908_());
    }
}
