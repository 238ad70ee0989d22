/*
 * Declares four simple particle types through an Architectury DeferredRegister under the myjcaddon
 * namespace. Suppliers resolve only after PARTICLES has been registered.
 */
package com.example.myjcaddon.common.register;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;

public class ModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create("myjcaddon", Registries.f_256890_);

    /**
     * The boolean is vanilla's override-limiter flag. The two void types pass true, so they spawn
     * even when the client's particle setting would otherwise thin them out; gold light and frost
     * fog pass false.
     */
    public static final RegistrySupplier<SimpleParticleType> GOLD_LIGHT = PARTICLES.register("gold_light", () -> new SimpleParticleType(false));
    public static final RegistrySupplier<SimpleParticleType> FROST_FOG = PARTICLES.register("frost_fog", () -> new SimpleParticleType(false));
    public static final RegistrySupplier<SimpleParticleType> UNLIMITED_VOID = PARTICLES.register("unlimited_void", () -> new SimpleParticleType(true));
    public static final RegistrySupplier<SimpleParticleType> VOID_HOLE = PARTICLES.register("void_hole", () -> new SimpleParticleType(true));
}
