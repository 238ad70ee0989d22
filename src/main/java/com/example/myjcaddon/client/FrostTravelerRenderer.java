/*
 * Renders the Frost Traveler stand through JCraft's StandEntityRenderer with the stand type from
 * StandTypeRegistry. While the stand's user is reported as mist-sealed by DisguiseNetworking, the
 * whole draw call is skipped.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.FrostTravelerEntity;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseNetworking;
import com.mojang.blaze3d.vertex.PoseStack;

import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.LivingEntity;

/**
 * 护霜旅行者替身渲染器；替身使用者被雾封（化雾）期间不渲染。
 */
public class FrostTravelerRenderer extends StandEntityRenderer<FrostTravelerEntity> {

    public FrostTravelerRenderer(EntityRendererProvider.Context context) {
        super(context, StandTypeRegistry.FROST_TRAVELER.get());
    }

    @Override
    public void m_7392_(FrostTravelerEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        LivingEntity user = entity.getUser();
        // A stand with no user is drawn normally. When the user is sealed, the early return skips
        // everything the superclass would draw for that frame.
        if (user != null && DisguiseNetworking.isMistSealed(user.m_20148_())) return;
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}
