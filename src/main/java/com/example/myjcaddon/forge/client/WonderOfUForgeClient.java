/*
 * Client-only registration for the addon on the Forge mod bus. Each annotated static method
 * answers one loading event: entity renderers for each custom entity type, the projectile model
 * layer, particle sprite factories, and, at client setup, the spray item renderer and the mask
 * armour renderer. Key-mapping registration adds the detach key and also sets the hook that opens
 * the manual screen. The type-specific registration events are handled only through these
 * subscribers, and nothing here keeps state between calls.
 */
package com.example.myjcaddon.forge.client;

import com.example.myjcaddon.client.CalamityBugRenderer;
import com.example.myjcaddon.client.CalamityProjectileModel;
import com.example.myjcaddon.client.CalamityProjectileRenderer;
import com.example.myjcaddon.client.CarRenderer;
import com.example.myjcaddon.client.D4CLoveTrainRenderer;
import com.example.myjcaddon.client.FlagRenderer;
import com.example.myjcaddon.client.FrostTravelerClientRegistry;
import com.example.myjcaddon.client.FrostTravelerRenderer;
import com.example.myjcaddon.client.ManualScreen;
import com.example.myjcaddon.client.MimicEntityRenderer;
import com.example.myjcaddon.client.RainbowCatcherMaskRenderer;
import com.example.myjcaddon.client.RainbowCatcherRenderer;
import com.example.myjcaddon.client.RainbowWaterProjectileRenderer;
import com.example.myjcaddon.client.WonderOfUClient;
import com.example.myjcaddon.client.WonderOfURenderer;
import com.example.myjcaddon.client.particle.FrostFogParticle;
import com.example.myjcaddon.client.particle.GoldLightPillarParticle;
import com.example.myjcaddon.client.particle.UnlimitedVoidParticle;
import com.example.myjcaddon.client.particle.VoidHoleParticle;
import com.example.myjcaddon.common.register.EntityTypeRegistry;
import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.relic.LuckCalamityManualItem;

import mod.azure.azurelib.render.armor.AzArmorRendererRegistry;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * bus = MOD is needed because these registration and setup events are posted on the mod bus. value
 * = Dist.CLIENT keeps the class from being subscribed on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "myjcaddon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class WonderOfUForgeClient {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each .get() resolves a registered entity type, so this depends on the registries already
        // being filled. Every renderer constructor is given as a factory rather than an instance.
        event.registerEntityRenderer(EntityTypeRegistry.WONDER_OF_U.get(), WonderOfURenderer::new);
        event.registerEntityRenderer(EntityTypeRegistry.CALAMITY_BUG.get(), CalamityBugRenderer::new);
        event.registerEntityRenderer(EntityTypeRegistry.CALAMITY_PROJECTILE.get(), CalamityProjectileRenderer::new);
        event.registerEntityRenderer(EntityTypeRegistry.CAR.get(), CarRenderer::new);
        event.registerEntityRenderer(EntityTypeRegistry.D4C_LOVE_TRAIN.get(), D4CLoveTrainRenderer::new);
        event.registerEntityRenderer(EntityTypeRegistry.FLAG.get(), FlagRenderer::new);
        event.registerEntityRenderer(EntityTypeRegistry.FROST_TRAVELER.get(), FrostTravelerRenderer::new);
        event.registerEntityRenderer(EntityTypeRegistry.MIMIC.get(), MimicEntityRenderer::new);
        event.registerEntityRenderer(EntityTypeRegistry.RAINBOW_CATCHER.get(), RainbowCatcherRenderer::new);
        event.registerEntityRenderer(EntityTypeRegistry.RAINBOW_WATER_PROJECTILE.get(), RainbowWaterProjectileRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The layer location that CalamityProjectileRenderer refers to gets its mesh from
        // CalamityProjectileModel.createBodyLayer.
        event.registerLayerDefinition(CalamityProjectileRenderer.LAYER, CalamityProjectileModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        // Each particle type is paired with a factory that receives the particle's sprite set.
        event.registerSpriteSet(ModParticleTypes.GOLD_LIGHT.get(), GoldLightPillarParticle.Factory::new);
        event.registerSpriteSet(ModParticleTypes.FROST_FOG.get(), FrostFogParticle.Factory::new);
        event.registerSpriteSet(ModParticleTypes.UNLIMITED_VOID.get(), UnlimitedVoidParticle.Factory::new);
        event.registerSpriteSet(ModParticleTypes.VOID_HOLE.get(), VoidHoleParticle.Factory::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        FrostTravelerClientRegistry.registerSprayItemRenderer();
        // 彩虹捕捉者面具盔甲渲染器注册
        AzArmorRendererRegistry.register(RainbowCatcherMaskRenderer::new, ModItems.RAINBOW_CATCHER_MASK.get());
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(WonderOfUClient.DETACH_KEY);
        // Sets the hook on LuckCalamityManualItem so that calling it opens a new ManualScreen
        // through Minecraft.m_91087_(). The item only holds the hook, so the screen code stays in
        // this client-only class.
        LuckCalamityManualItem.openManualScreen = () -> Minecraft.m_91087_().m_91152_(new ManualScreen());
    }
}
