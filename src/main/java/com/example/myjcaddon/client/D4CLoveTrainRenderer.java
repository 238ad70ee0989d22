/*
 * Renders the D4C Love Train stand by handing its stand type from StandTypeRegistry to JCraft's
 * StandEntityRenderer. The registry supplier is resolved by get() when the renderer is
 * constructed.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.D4CLoveTrainEntity;

import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * D4C 爱之列车替身渲染器。
 */
public class D4CLoveTrainRenderer extends StandEntityRenderer<D4CLoveTrainEntity> {

    public D4CLoveTrainRenderer(EntityRendererProvider.Context context) {
        super(context, StandTypeRegistry.D4C_LOVE_TRAIN.get());
    }
}
