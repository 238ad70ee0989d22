package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.stand.wonderofu.CalamityProjectileEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class CalamityProjectileRenderer extends EntityRenderer<CalamityProjectileEntity> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation(WonderOfUAddon.MOD_ID, "calamity_projectile"), "main");
    private static final ResourceLocation TEXTURE = new ResourceLocation(WonderOfUAddon.MOD_ID, "textures/entity/calamity_projectile.png");

    private final CalamityProjectileModel<CalamityProjectileEntity> model;

    public CalamityProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new CalamityProjectileModel<>(context.m_174023_(LAYER));
    }

    @Override
    public ResourceLocation m_5478_(CalamityProjectileEntity entity) {
        return TEXTURE;
    }
}
