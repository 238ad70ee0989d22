// Stand-in for JCraft: what plays when a stand is summoned.
package net.arna.jcraft.api.stand;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public class SummonData {
    private final Supplier<SoundEvent> sound;

    private SummonData(Supplier<SoundEvent> sound) { this.sound = sound; }

    public static SummonData of(Supplier<SoundEvent> sound) { return new SummonData(sound); }

    public Supplier<SoundEvent> getSound() { return sound; }
}
