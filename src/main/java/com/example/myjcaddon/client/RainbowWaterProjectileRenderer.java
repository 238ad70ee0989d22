/*
 * Renders the rainbow water projectile with the vanilla thrown-item renderer, which draws the item
 * the projectile supplies, and adds no behaviour of its own.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowWaterProjectile;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

public class RainbowWaterProjectileRenderer extends ThrownItemRenderer<RainbowWaterProjectile> {

    public RainbowWaterProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
