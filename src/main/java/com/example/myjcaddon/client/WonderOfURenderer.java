/*
 * Draws the Wonder of U stand with JCraft's stand renderer, tied to the WONDER_OF_U stand type.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.wonderofu.WonderOfUEntity;

import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * 奇迹于你替身渲染器。
 */
public class WonderOfURenderer extends StandEntityRenderer<WonderOfUEntity> {

    public WonderOfURenderer(EntityRendererProvider.Context context) {
        // The stand type must already be registered when this renderer is built.
        super(context, StandTypeRegistry.WONDER_OF_U.get());
    }
}
