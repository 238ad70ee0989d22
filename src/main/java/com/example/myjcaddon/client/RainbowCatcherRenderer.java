/*
 * Binds the Rainbow Catcher entity to JCraft's stand renderer with its registered stand type. The
 * render override does nothing and never calls super, so nothing is drawn for the entity.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * 彩虹捕手替身渲染器；替身本体不渲染。
 */
public class RainbowCatcherRenderer extends StandEntityRenderer<RainbowCatcherEntity> {

    public RainbowCatcherRenderer(EntityRendererProvider.Context context) {
        // The stand type comes from the supplier, which must already be registered when the
        // renderer is constructed.
        super(context, StandTypeRegistry.RAINBOW_CATCHER.get());
    }

    @Override
    public void m_7392_(RainbowCatcherEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 不渲染替身模型
    }
}
