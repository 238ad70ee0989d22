/*
 * Client-side setup and per-tick input hooks. init registers an entity renderer for each custom
 * entity type, the mask's armor renderer and two particle factories. It also stores a callback on
 * LuckCalamityManualItem so common code can open ManualScreen. handleRemoteClientTick turns the
 * local player's movement keys into axis values for their own WonderOfU stand. checkDetachKey
 * sends the detach command.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.client.particle.FrostFogParticle;
import com.example.myjcaddon.client.particle.GoldLightPillarParticle;
import com.example.myjcaddon.common.register.EntityTypeRegistry;
import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.relic.LuckCalamityManualItem;
import com.example.myjcaddon.common.stand.wonderofu.WonderOfUEntity;
import com.mojang.blaze3d.platform.InputConstants;

import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import dev.architectury.registry.client.particle.ParticleProviderRegistry;

import mod.azure.azurelib.render.armor.AzArmorRendererRegistry;

import net.arna.jcraft.common.util.JUtils;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

/**
 * WonderOfU 客户端初始化 — 注册实体渲染器、盔甲渲染器、粒子和说明书界面。
 */
public class WonderOfUClient {
    /** 分离键，默认 K。 */
    public static final KeyMapping DETACH_KEY = new KeyMapping(
            "key.myjcaddon.detach", InputConstants.Type.KEYSYM,
            75, "key.categories.myjcaddon");

    public static void init() {
        EntityRendererRegistry.register(EntityTypeRegistry.WONDER_OF_U, WonderOfURenderer::new);

        EntityRendererRegistry.register(EntityTypeRegistry.CALAMITY_BUG, CalamityBugRenderer::new);

        // The CalamityProjectileRenderer.LAYER layer is registered with its body-layer factory
        // next to the renderer for that projectile.
        EntityModelLayerRegistry.register(CalamityProjectileRenderer.LAYER, CalamityProjectileModel::createBodyLayer);
        EntityRendererRegistry.register(EntityTypeRegistry.CALAMITY_PROJECTILE, CalamityProjectileRenderer::new);

        EntityRendererRegistry.register(EntityTypeRegistry.CAR, CarRenderer::new);
        EntityRendererRegistry.register(EntityTypeRegistry.D4C_LOVE_TRAIN, D4CLoveTrainRenderer::new);
        EntityRendererRegistry.register(EntityTypeRegistry.FLAG, FlagRenderer::new);
        EntityRendererRegistry.register(EntityTypeRegistry.FROST_TRAVELER, FrostTravelerRenderer::new);
        EntityRendererRegistry.register(EntityTypeRegistry.MIMIC, MimicEntityRenderer::new);

        EntityRendererRegistry.register(EntityTypeRegistry.RAINBOW_CATCHER, RainbowCatcherRenderer::new);

        EntityRendererRegistry.register(EntityTypeRegistry.RAINBOW_WATER_PROJECTILE, RainbowWaterProjectileRenderer::new);

        // Attaches the mask armor renderer to the RAINBOW_CATCHER_MASK item, whose supplier is
        // resolved at this point.
        AzArmorRendererRegistry.register(RainbowCatcherMaskRenderer::new, ModItems.RAINBOW_CATCHER_MASK.get());

        ParticleProviderRegistry.register(ModParticleTypes.GOLD_LIGHT, GoldLightPillarParticle.Factory::new);
        ParticleProviderRegistry.register(ModParticleTypes.FROST_FOG, FrostFogParticle.Factory::new);

        // 注册幸运磨难说明书界面的打开回调
        LuckCalamityManualItem.openManualScreen = () ->
                Minecraft.m_91087_().m_91152_(new ManualScreen());
    }

    /**
     * 读取本地玩家的移动按键，交给自己的 WonderOfU 替身处理。
     */
    public static void handleRemoteClientTick(WonderOfUEntity entity) {
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null) return;

        // 只处理自己的替身
        if (JUtils.getStand(client.f_91074_) != entity) return;

        Options options = client.f_91066_;
        // Each axis ends at -1, 0 or +1. Pressing both opposing keys cancels to 0, and the left
        // key gives strafe -1.
        float forward = 0f, strafe = 0f;

        boolean jump   = options.f_92089_.m_90857_();
        boolean sneak  = options.f_92090_.m_90857_();
        boolean dash   = options.f_92091_.m_90857_();

        if (options.f_92085_.m_90857_())      forward += 1f;
        if (options.f_92087_.m_90857_())    forward -= 1f;
        if (options.f_92086_.m_90857_())    strafe -= 1f;
        if (options.f_92088_.m_90857_())   strafe += 1f;

        entity.tickRemoteMovement(forward, strafe, jump, sneak, dash);
    }

    /**
     * 分离键被按下且玩家正在潜行时，发送 {@code remain detach} 命令。
     */
    public static void checkDetachKey() {
        // consumeClick yields one true per queued press, so each press sends at most one command.
        if (DETACH_KEY.m_90859_()) {
            Minecraft client = Minecraft.m_91087_();
            if (client.f_91074_ != null && client.f_91074_.m_6144_()) {
                // Sent as a command through the player's connection rather than as a chat message,
                // and only while the player is sneaking.
                client.f_91074_.f_108617_.m_246623_("remain detach");
            }
        }
    }
}
