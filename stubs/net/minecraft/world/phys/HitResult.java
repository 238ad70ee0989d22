// Stand-in for Minecraft 1.20.1: what a projectile hit.
package net.minecraft.world.phys;

public abstract class HitResult {
    /**
     * Minecraft also has MISS.
     */
    public enum Type { BLOCK, ENTITY }

    public abstract Type m_6662_();
}
