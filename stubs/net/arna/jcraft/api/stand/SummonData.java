// Stand-in for JCraft: what plays when a stand is summoned.
package net.arna.jcraft.api.stand;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public class SummonData {
    private SummonData() {}

    /** The summon sound; sounds are not played here. */
    public static SummonData of(Supplier<SoundEvent> sound) { return new SummonData(); }

}
