/*
 * Holds the mod id and the shared animation-controller name, and performs the common start-up.
 * init registers each deferred registry first, then entity attributes, then the disguise, guide,
 * Rainbow Catcher and unlimited-void handlers, in that order. id builds resource locations in the
 * mod's namespace. The mask renderer, for one, uses MOD_ID for its asset paths.
 */
package com.example.myjcaddon;

import com.example.myjcaddon.common.guide.GuideNetworking;
import com.example.myjcaddon.common.register.EntityTypeRegistry;
import com.example.myjcaddon.common.register.ModBlocks;
import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.register.ModSoundRegistry;
import com.example.myjcaddon.common.register.MoveTypeRegistry;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseNetworking;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherHandler;
import com.example.myjcaddon.common.stand.stw.UnlimitedVoidHelper;

import net.minecraft.resources.ResourceLocation;

/**
 * myjcaddon - JCraft addon with the WonderOfU stand.
 */
public final class WonderOfUAddon {
    /**
     * Namespace for every location built by id. RainbowCatcherMaskRenderer also uses it for its
     * model, texture and animation files.
     */
    public static final String MOD_ID = "myjcaddon";

    /** Name of the base animation controller. */
    public static final String BASE_CONTROLLER = "base_controller";

    /** Registers all registries and common handlers. */
    public static void init() {
        // The registries are all registered before registerAttributes and the handler setup that
        // follow, and the entity type registry is among them.
        MoveTypeRegistry.MOVE_TYPES.register();
        EntityTypeRegistry.ENTITY_TYPES.register();
        StandTypeRegistry.STAND_TYPES.register();
        ModEffects.EFFECTS.register();
        ModBlocks.BLOCKS.register();
        ModItems.ITEMS.register();
        ModItems.CREATIVE_TABS.register();
        ModSoundRegistry.SOUNDS.register();
        ModParticleTypes.PARTICLES.register();

        // Entity attributes.
        EntityTypeRegistry.registerAttributes();

        // Disguise-sync packets.
        DisguiseNetworking.register();
        // Guide system.
        GuideNetworking.register();
        // Rainbow Catcher handlers.
        RainbowCatcherHandler.register();
        // Unlimited void handlers.
        UnlimitedVoidHelper.register();
    }

    /**
     * Builds a location in the myjcaddon namespace, so id("car") gives myjcaddon:car.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
