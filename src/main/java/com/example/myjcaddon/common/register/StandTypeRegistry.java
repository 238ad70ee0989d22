/*
 * Registers the add-on's stand types into JCraft's stand-type registry. Each StandType.of call
 * joins three things: an id from WonderOfUAddon.id, the matching EntityTypeRegistry field, and the
 * entity class's static DATA. The id passed to StandType.of repeats the registry path, so both
 * must change together. Construction waits until each supplier is run.
 */
package com.example.myjcaddon.common.register;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.stand.D4CLoveTrainEntity;
import com.example.myjcaddon.common.stand.ExampleStandEntity;
import com.example.myjcaddon.common.stand.FrostTravelerEntity;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherEntity;
import com.example.myjcaddon.common.stand.wonderofu.WonderOfUEntity;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.stand.StandType;

public class StandTypeRegistry {
    public static final DeferredRegister<StandType> STAND_TYPES =
            DeferredRegister.create("myjcaddon", JRegistries.STAND_TYPE_REGISTRY_KEY);

    /**
     * The entity-type field is passed on as it is, without a get() call here.
     */
    public static final RegistrySupplier<StandType> EXAMPLE_STAND =
            STAND_TYPES.register("example_stand", () -> StandType.of(WonderOfUAddon.id("example_stand"), EntityTypeRegistry.EXAMPLE_STAND, ExampleStandEntity.DATA));

    public static final RegistrySupplier<StandType> WONDER_OF_U =
            STAND_TYPES.register("wonder_of_u", () -> StandType.of(WonderOfUAddon.id("wonder_of_u"), EntityTypeRegistry.WONDER_OF_U, WonderOfUEntity.DATA));

    /**
     * Registered with the value from WonderOfUAddon.id instead of a bare string, unlike
     * example_stand, wonder_of_u and frost_traveler; the jcraft_ prefix also appears inside
     * StandType.of.
     */
    public static final RegistrySupplier<StandType> D4C_LOVE_TRAIN =
            STAND_TYPES.register(WonderOfUAddon.id("jcraft_d4c_love_train"), () -> StandType.of(WonderOfUAddon.id("jcraft_d4c_love_train"), EntityTypeRegistry.D4C_LOVE_TRAIN, D4CLoveTrainEntity.DATA));

    public static final RegistrySupplier<StandType> FROST_TRAVELER =
            STAND_TYPES.register("frost_traveler", () -> StandType.of(WonderOfUAddon.id("frost_traveler"), EntityTypeRegistry.FROST_TRAVELER, FrostTravelerEntity.DATA));

    /**
     * Follows the same pattern as D4C_LOVE_TRAIN: the registry key is built by WonderOfUAddon.id,
     * and the same prefixed path is repeated in StandType.of.
     */
    public static final RegistrySupplier<StandType> RAINBOW_CATCHER =
        STAND_TYPES.register(WonderOfUAddon.id("jcraft_rainbow_catcher"), () -> StandType.of(WonderOfUAddon.id("jcraft_rainbow_catcher"), EntityTypeRegistry.RAINBOW_CATCHER, RainbowCatcherEntity.DATA));
}
