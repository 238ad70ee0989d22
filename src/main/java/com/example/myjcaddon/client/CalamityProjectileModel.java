/*
 * Builds and draws a single-cube model for projectiles. The static createBodyLayer defines the
 * mesh. The constructor then receives the root part baked from that definition. Drawing is
 * forwarded to that root with no posing step in between.
 */
package com.example.myjcaddon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * 灾厄弹模型：一个 8x8x8 的方块。
 */
public class CalamityProjectileModel<T extends Entity> extends EntityModel<T> {

    /**
     * Root of the baked layer; holds the one child part named body.
     */
    private final ModelPart root;

    public CalamityProjectileModel(ModelPart root) {
        this.root = root;
    }

    /**
     * Creates the root, adds one part named body with texture offset 0,0 and an 8-unit cube set at
     * -4 on each axis, so it sits centred on the part's origin. The last two arguments, 32 and 16,
     * are the texture width and height that the UVs are measured against.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 32, 16);
    }

    /**
     * Left empty on purpose: the cube has no limbs or head, so it never changes pose between
     * frames.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Passes every argument straight to the root part, so the colour and alpha given by the
        // caller tint the whole cube.
        root.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
