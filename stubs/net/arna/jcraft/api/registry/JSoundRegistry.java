// Stand-in for JCraft: its sounds; playing sounds is a no-op here.
package net.arna.jcraft.api.registry;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class JSoundRegistry {
    private JSoundRegistry() {}

    public static final Supplier<SoundEvent> STAND_SUMMON = sound("stand_summon");
    public static final Supplier<SoundEvent> SC_BARRAGE = sound("sc_barrage");
    public static final Supplier<SoundEvent> IMPACT_1 = sound("impact_1");

    private static Supplier<SoundEvent> sound(String name) {
        SoundEvent event = SoundEvent.m_262824_(new ResourceLocation("jcraft", name));
        return () -> event;
    }
}
