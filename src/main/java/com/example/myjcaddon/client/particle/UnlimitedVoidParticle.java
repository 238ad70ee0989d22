/*
 * Defines the particle used for the Unlimited Void's information stream and its factory. The
 * factory keeps the sprite set it was created with and passes it to every particle it builds. Each
 * particle chooses its texture from that set once, in the constructor. Position and velocity are
 * passed unchanged to TextureSheetParticle.
 */
package com.example.myjcaddon.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * 无量空处的信息流：一个普通的贴图粒子。
 */
public class UnlimitedVoidParticle extends TextureSheetParticle {

    protected UnlimitedVoidParticle(ClientLevel level, double x, double y, double z,
                                    double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        // Hands the sprite set to m_108335_ so a texture is chosen before the particle is first
        // drawn.
        this.m_108335_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        // Every instance uses the same fixed render type constant.
        return ParticleRenderType.f_107431_;
    }

    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xd, double yd, double zd) {
            // All creation arguments are forwarded unchanged; the particle type argument is not
            // used.
            return new UnlimitedVoidParticle(level, x, y, z, xd, yd, zd, sprites);
        }
    }
}
