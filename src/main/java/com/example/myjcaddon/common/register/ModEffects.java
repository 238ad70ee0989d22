/*
 * Declares three mod status effects through an Architectury DeferredRegister under the myjcaddon
 * namespace. The effects have no behaviour of their own. Each supplier only resolves after EFFECTS
 * has been registered with the platform.
 */
package com.example.myjcaddon.common.register;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * 模组状态效果。效果本身没有 tick 逻辑，由各处理器按是否持有效果来判定。
 */
public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create("myjcaddon", Registries.f_256929_);

    /** 熔毁：展开无量空处后的反噬 */
    public static final RegistrySupplier<MobEffect> MELTDOWN = EFFECTS.register("meltdown", () ->
            new MobEffect(MobEffectCategory.HARMFUL, 0x5A1E8C) {});

    /** 脑熔：被无量空处命中 */
    public static final RegistrySupplier<MobEffect> BRAIN_MELT = EFFECTS.register("brain_melt", () ->
            new MobEffect(MobEffectCategory.HARMFUL, 0x1B1B3A) {});

    /** 爱之列车屏障 */
    public static final RegistrySupplier<MobEffect> LOVE_TRAIN_BARRIER = EFFECTS.register("love_train_barrier", () ->
            new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFD700) {});
}
