// Stand-in for Minecraft 1.20.1: the level's damage source factory.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /** generic */
    public DamageSource m_269425_() { return new DamageSource(null); }
    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(mob); }
    /** playerAttack */
    public DamageSource m_269075_(Player player) { return new DamageSource(player); }
}
