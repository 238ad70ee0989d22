/*
 * Armor renderer for the Rainbow Catcher mask item. The constructor hands the model and texture
 * locations to AzArmorRenderer's config and supplies MaskAnimator, which registers one controller
 * and points every stack at the same animation file.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;

import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.render.armor.AzArmorRenderer;
import mod.azure.azurelib.render.armor.AzArmorRendererConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * 彩虹捕手面具的盔甲渲染器。
 *
 * <p>直接使用 AzArmorRenderer 的 geo/animator/texture 链路渲染面具模型。
 */
public class RainbowCatcherMaskRenderer extends AzArmorRenderer {

    private static final ResourceLocation MODEL = new ResourceLocation(WonderOfUAddon.MOD_ID, "geo/jcraft_rainbow_catcher_mask.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation(WonderOfUAddon.MOD_ID, "textures/armor/stands/jcraft_rainbow_catcher/default.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation(WonderOfUAddon.MOD_ID, "animations/jcraft_rainbow_catcher_mask.animation.json");

    public RainbowCatcherMaskRenderer() {
        super(AzArmorRendererConfig.builder(MODEL, TEXTURE)
                .setAnimatorProvider(MaskAnimator::new)
                .build());
    }

    private static class MaskAnimator extends AzItemAnimator {
        @Override
        public void registerControllers(@NotNull AzAnimationControllerContainer<ItemStack> controllers) {
            // Registers a single controller under the shared BASE_CONTROLLER name.
            controllers.add(AzAnimationController.builder(this, WonderOfUAddon.BASE_CONTROLLER).build());
        }

        @Override
        public @NotNull ResourceLocation getAnimationLocation(@NotNull ItemStack animatable) {
            // Returns the same animation file whatever the stack's contents.
            return ANIMATION;
        }
    }
}
