package com.example.myjcaddon.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * 护霜旅行者的冰雾：淡蓝色、缓慢上飘并淡出。
 */
public class FrostFogParticle extends TextureSheetParticle {

    protected FrostFogParticle(ClientLevel level, double x, double y, double z,
                               double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
        this.f_107225_ = 40;
        this.f_107663_ *= 2.5F;
        this.f_107227_ = 0.85F;
        this.f_107228_ = 0.93F;
        this.f_107229_ = 1.0F;
        this.f_107230_ = 0.6F;
        this.f_107226_ = -0.01F;
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // 随寿命淡出
        this.f_107230_ = 0.6F * (1.0F - (float) this.f_107224_ / (float) this.f_107225_);
    }

    @Override
    public ParticleRenderType m_7556_() {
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
            return new FrostFogParticle(level, x, y, z, xd, yd, zd, sprites);
        }
    }
}
