/*
 * Declares two sound events through an Architectury DeferredRegister. Each event's location is
 * built by WonderOfUAddon.id from the same path as its registry name, so the two stay aligned.
 */
package com.example.myjcaddon.common.register;

import com.example.myjcaddon.WonderOfUAddon;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;

public class ModSoundRegistry {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create("myjcaddon", Registries.f_256840_);

    public static final RegistrySupplier<SoundEvent> D4C_LOVE_TRAIN_SUMMON = SOUNDS.register("d4c_love_train_summon", () ->
            SoundEvent.m_262824_(WonderOfUAddon.id("d4c_love_train_summon")));
    public static final RegistrySupplier<SoundEvent> DOMAIN_EXPANSION = SOUNDS.register("domain_expansion", () ->
            SoundEvent.m_262824_(WonderOfUAddon.id("domain_expansion")));
}
