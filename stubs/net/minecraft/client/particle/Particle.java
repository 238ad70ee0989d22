// Stand-in for Minecraft's Particle (SRG fields); particles do nothing here.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    /** xd, yd, zd */
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    /** age */
    protected int f_107224_;
    /** lifetime */
    protected int f_107225_ = 20;
    /** gravity */
    protected float f_107226_;
    /** rCol, gCol, bCol, alpha */
    protected float f_107227_;
    protected float f_107228_;
    protected float f_107229_;
    protected float f_107230_;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {}

    /** tick */
    public void m_5989_() {}

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();
}
