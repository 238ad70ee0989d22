// Stand-in for Minecraft 1.20.1: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    /**
     * Each id's path is the field's own name, not the game's real sound id, so comparing or
     * printing these ids gives other text than vanilla.
     */
    public static final SoundEvent f_11677_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11677_"));
    public static final SoundEvent f_11736_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11736_"));
    public static final SoundEvent f_11756_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11756_"));
    public static final SoundEvent f_11757_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11757_"));
    public static final SoundEvent f_11781_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11781_"));
    public static final SoundEvent f_11860_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11860_"));
    public static final SoundEvent f_11893_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11893_"));
    public static final SoundEvent f_11911_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11911_"));
    public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11913_"));
    public static final SoundEvent f_11917_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_11917_"));
    public static final SoundEvent f_12275_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12275_"));
    public static final SoundEvent f_12277_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12277_"));
    public static final SoundEvent f_12313_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12313_"));
    public static final SoundEvent f_12346_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12346_"));
    public static final SoundEvent f_12541_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12541_"));
    public static final SoundEvent f_12556_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_12556_"));
    public static final SoundEvent f_144243_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "f_144243_"));
}
