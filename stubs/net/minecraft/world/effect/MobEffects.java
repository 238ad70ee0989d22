// Stand-in for Minecraft 1.20.1: the vanilla effects the mod uses.
package net.minecraft.world.effect;

/**
 * These are plain, unregistered instances here, whereas the game registers each effect under an
 * id.
 */
public final class MobEffects {
    private MobEffects() {}

    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x7CAFC6); // speed
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81);   // slowness
    public static final MobEffect f_19591_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFEFD1); // slow falling
    public static final MobEffect f_19609_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x7F8392); // invisibility
    public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.HARMFUL, 0x1F1F23);   // blindness
    public static final MobEffect f_216964_ = new MobEffect(MobEffectCategory.HARMFUL, 0x292721);  // darkness
    public static final MobEffect f_19621_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x339900); // luck
    public static final MobEffect f_19590_ = new MobEffect(MobEffectCategory.HARMFUL, 0xC0A44D);   // bad luck
}
