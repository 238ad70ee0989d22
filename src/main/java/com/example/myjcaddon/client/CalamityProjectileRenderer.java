/*
 * Draws each calamity projectile with a single model, baked from the LAYER model layer, and with
 * one fixed texture. The entity's state does not change the drawing: the pose stack is used as
 * given, with no rotation from entityYaw or partialTick, so every projectile shows the same
 * orientation.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.stand.wonderofu.CalamityProjectileEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class CalamityProjectileRenderer extends EntityRenderer<CalamityProjectileEntity> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation(WonderOfUAddon.MOD_ID, "calamity_projectile"), "main");
    private static final ResourceLocation TEXTURE = new ResourceLocation(WonderOfUAddon.MOD_ID, "textures/entity/calamity_projectile.png");

    private final CalamityProjectileModel<CalamityProjectileEntity> model;

    public CalamityProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The model is baked once, when the renderer is built, from the same location LAYER names.
        this.model = new CalamityProjectileModel<>(context.m_174023_(LAYER));
    }

    @Override
    public void m_7392_(CalamityProjectileEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The buffer's render type comes from the model for the texture that m_5478_ returns. The
        // four colour factors of 1.0 draw that texture untinted and fully opaque.
        model.m_7695_(poseStack, buffer.m_6299_(model.m_103119_(m_5478_(entity))), packedLight, OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
        // The superclass call comes after the model, so the base renderer's own drawing still
        // happens.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(CalamityProjectileEntity entity) {
        return TEXTURE;
    }
}
