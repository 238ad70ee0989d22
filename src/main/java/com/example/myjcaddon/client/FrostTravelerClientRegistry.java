/*
 * Registers an AzureLib item renderer for the frost traveler spray item. registerSprayItemRenderer
 * binds a SprayRenderer constructor to that item. Each SprayRenderer reads the shared model and
 * texture paths and creates its animator through SprayAnimator. The animator adds one controller
 * and always points to the same animation file. The item supplier is resolved by get() at
 * registration, so the item has to be registered before this call.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.register.ModItems;

import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.render.item.AzItemRenderer;
import mod.azure.azurelib.render.item.AzItemRendererConfig;
import mod.azure.azurelib.render.item.AzItemRendererRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * 护霜旅行者客户端注册：喷雾罐的 AzureLib 物品渲染器。
 */
public final class FrostTravelerClientRegistry {

    /**
     * Model, texture and animation paths shared by the renderer and animator; they must match the
     * asset files under the mod namespace.
     */
    private static final ResourceLocation MODEL = new ResourceLocation(WonderOfUAddon.MOD_ID, "geo/frost_traveler_spray.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation(WonderOfUAddon.MOD_ID, "textures/item/frost_traveler_spray.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation(WonderOfUAddon.MOD_ID, "animations/frost_traveler_spray.animation.json");

    private FrostTravelerClientRegistry() {}

    public static void registerSprayItemRenderer() {
        // Passes a constructor reference, so AzureLib creates renderer instances itself rather
        // than reusing one built here.
        AzItemRendererRegistry.register(SprayRenderer::new, ModItems.FROST_TRAVELER_SPRAY.get());
    }

    private static class SprayRenderer extends AzItemRenderer {
        /**
         * The builder takes model and texture together, and the animator provider is a constructor
         * reference, so each renderer gets its own SprayAnimator.
         */
        SprayRenderer() {
            super(AzItemRendererConfig.builder(MODEL, TEXTURE)
                    .setAnimatorProvider(SprayAnimator::new)
                    .build());
        }
    }

    private static class SprayAnimator extends AzItemAnimator {
        @Override
        public void registerControllers(@NotNull AzAnimationControllerContainer<ItemStack> controllers) {
            // Only one controller is added, keyed by WonderOfUAddon.BASE_CONTROLLER; animation
            // names played on it must exist in the animation file below.
            controllers.add(AzAnimationController.builder(this, WonderOfUAddon.BASE_CONTROLLER).build());
        }

        @Override
        public @NotNull ResourceLocation getAnimationLocation(@NotNull ItemStack animatable) {
            // Every spray stack, whatever its data, uses the same animation file.
            return ANIMATION;
        }
    }
}
