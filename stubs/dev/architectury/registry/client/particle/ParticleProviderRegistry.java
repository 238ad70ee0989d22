// Stand-in for Architectury's ParticleProviderRegistry; the Forge client registers through its events instead, so this keeps nothing.
package dev.architectury.registry.client.particle;

import java.util.function.Supplier;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public final class ParticleProviderRegistry {
    private ParticleProviderRegistry() {}

    public static <T extends ParticleOptions> void register(Supplier<? extends ParticleType<T>> type, DeferredParticleProvider<T> provider) {}

    @FunctionalInterface
    public interface DeferredParticleProvider<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
