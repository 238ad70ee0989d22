// Stand-in for Minecraft 1.20.1: where damage comes from.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity causing;

    public DamageSource(Entity causing) {
        this.causing = causing;
    }

    /** getEntity: who caused it */
    public Entity m_7639_() { return causing; }
}
