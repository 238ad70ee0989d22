/*
 * Client renderer for the calamity bug entity that supplies one fixed texture under the mod's
 * namespace and adds no drawing of its own beyond EntityRenderer.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.stand.wonderofu.CalamityBugEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class CalamityBugRenderer extends EntityRenderer<CalamityBugEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(WonderOfUAddon.MOD_ID, "textures/entity/calamity_bug.png");

    public CalamityBugRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Ignores the entity argument and returns the shared constant, so every calamity bug uses the
     * same texture.
     */
    @Override
    public ResourceLocation m_5478_(CalamityBugEntity entity) {
        return TEXTURE;
    }
}
