/*
 * Client renderer for flag entities that returns one fixed texture from the mod's namespace and
 * leaves all other drawing to EntityRenderer.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.stand.d4c.FlagEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class FlagRenderer extends EntityRenderer<FlagEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(WonderOfUAddon.MOD_ID, "textures/entity/flag.png");

    public FlagRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Returns the same texture for every flag, whatever its state.
     */
    @Override
    public ResourceLocation m_5478_(FlagEntity entity) {
        return TEXTURE;
    }
}
