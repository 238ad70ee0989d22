// Stand-in for JCraft: JCraft's own stand types (only the one this addon names).
package net.arna.jcraft.api.registry;

import java.util.function.Supplier;

import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.SummonData;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class JStandTypeRegistry {
    private JStandTypeRegistry() {}

    private static final StandType STW = BuiltInRegistries.get(JRegistries.STAND_TYPE_REGISTRY_KEY).register(
            new ResourceLocation("jcraft", "shadow_the_world"),
            StandType.of(new ResourceLocation("jcraft", "shadow_the_world"), () -> null,
                    StandData.builder().info(StandInfo.of(Component.m_237113_("Shadow The World")))
                            .summonData(SummonData.of(JSoundRegistry.STAND_SUMMON)).build()));

    public static final Supplier<StandType> SHADOW_THE_WORLD = () -> STW;

    /** Makes sure JCraft's own types are registered. */
    public static void init() {}
}
