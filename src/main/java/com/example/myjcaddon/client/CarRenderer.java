/*
 * Client renderer for the car entity that gives it one fixed texture under the mod's namespace and
 * adds no drawing logic of its own.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.stand.wonderofu.CarEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class CarRenderer extends EntityRenderer<CarEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(WonderOfUAddon.MOD_ID, "textures/entity/car.png");

    public CarRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * The entity is not consulted; every car shares the same texture constant.
     */
    @Override
    public ResourceLocation m_5478_(CarEntity entity) {
        return TEXTURE;
    }
}
