/*
 * Declares the mod's entity types in a deferred register under the "myjcaddon" namespace and pairs
 * most of them with attribute suppliers. Each field holds a RegistrySupplier whose lambda builds
 * the EntityType from the entity's constructor, MobCategory.MISC and a chain of builder settings,
 * ending with the registry id passed once more. The lambdas run only when the register is
 * processed, so no type exists when this class merely loads. registerAttributes hands the same
 * suppliers to Architectury's attribute registry, so attributes attach to each type once it is
 * created.
 */
package com.example.myjcaddon.common.register;

import com.example.myjcaddon.common.entity.mimic.MimicEntity;
import com.example.myjcaddon.common.stand.D4CLoveTrainEntity;
import com.example.myjcaddon.common.stand.ExampleStandEntity;
import com.example.myjcaddon.common.stand.FrostTravelerEntity;
import com.example.myjcaddon.common.stand.d4c.FlagEntity;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherEntity;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowWaterProjectile;
import com.example.myjcaddon.common.stand.wonderofu.CalamityBugEntity;
import com.example.myjcaddon.common.stand.wonderofu.CalamityProjectileEntity;
import com.example.myjcaddon.common.stand.wonderofu.CarEntity;
import com.example.myjcaddon.common.stand.wonderofu.WonderOfUEntity;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;

public class EntityTypeRegistry {
    /**
     * Collects every entry below; they reach the game's entity-type registry only after
     * ENTITY_TYPES.register() is called, which nothing in this class does.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create("myjcaddon", Registries.f_256939_);

    /**
     * Every entry passes its registry id a second time to the final builder call, and in all
     * eleven entries the two strings are identical.
     */
    public static final RegistrySupplier<EntityType<ExampleStandEntity>> EXAMPLE_STAND = ENTITY_TYPES.register("example_stand", () ->
            EntityType.Builder.<ExampleStandEntity>m_20704_(ExampleStandEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20712_("example_stand")
    );

    /**
     * Compared with EXAMPLE_STAND this entry adds one builder call with 12; D4C_LOVE_TRAIN,
     * FROST_TRAVELER, MIMIC and RAINBOW_CATCHER repeat this exact chain and values.
     */
    public static final RegistrySupplier<EntityType<WonderOfUEntity>> WONDER_OF_U = ENTITY_TYPES.register("wonder_of_u", () ->
            EntityType.Builder.<WonderOfUEntity>m_20704_(WonderOfUEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(12)
                    .m_20712_("wonder_of_u")
    );

    /**
     * CALAMITY_BUG, CALAMITY_PROJECTILE and CAR use a different int-taking builder call, with 1, 1
     * and 3, instead of the call taking 12 in the entries above.
     */
    public static final RegistrySupplier<EntityType<CalamityBugEntity>> CALAMITY_BUG = ENTITY_TYPES.register("calamity_bug", () ->
            EntityType.Builder.<CalamityBugEntity>m_20704_(CalamityBugEntity::new, MobCategory.MISC)
                    .m_20699_(0.3f, 0.3f)
                    .m_20717_(1)
                    .m_20712_("calamity_bug")
    );

    public static final RegistrySupplier<EntityType<CalamityProjectileEntity>> CALAMITY_PROJECTILE = ENTITY_TYPES.register("calamity_projectile", () ->
            EntityType.Builder.<CalamityProjectileEntity>m_20704_(CalamityProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20717_(1)
                    .m_20712_("calamity_projectile")
    );

    public static final RegistrySupplier<EntityType<CarEntity>> CAR = ENTITY_TYPES.register("car", () ->
            EntityType.Builder.<CarEntity>m_20704_(CarEntity::new, MobCategory.MISC)
                    .m_20699_(1.8f, 1.2f)
                    .m_20717_(3)
                    .m_20712_("car")
    );

    /**
     * The id carries a jcraft_ prefix that the field name lacks; the registry knows the type only
     * by the id string, not by the Java field.
     */
    public static final RegistrySupplier<EntityType<D4CLoveTrainEntity>> D4C_LOVE_TRAIN = ENTITY_TYPES.register("jcraft_d4c_love_train", () ->
            EntityType.Builder.<D4CLoveTrainEntity>m_20704_(D4CLoveTrainEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(12)
                    .m_20712_("jcraft_d4c_love_train")
    );

    /**
     * FLAG is the only entry with the extra no-argument builder call before the id, and it uses 10
     * where the entries above use 12.
     */
    public static final RegistrySupplier<EntityType<FlagEntity>> FLAG = ENTITY_TYPES.register("flag", () ->
            EntityType.Builder.<FlagEntity>m_20704_(FlagEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 1.5f)
                    .m_20702_(10)
                    .m_20719_()
                    .m_20712_("flag")
    );

    public static final RegistrySupplier<EntityType<FrostTravelerEntity>> FROST_TRAVELER = ENTITY_TYPES.register("frost_traveler", () ->
            EntityType.Builder.<FrostTravelerEntity>m_20704_(FrostTravelerEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(12)
                    .m_20712_("frost_traveler")
    );

    public static final RegistrySupplier<EntityType<MimicEntity>> MIMIC = ENTITY_TYPES.register("mimic", () ->
            EntityType.Builder.<MimicEntity>m_20704_(MimicEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(12)
                    .m_20712_("mimic")
    );

    public static final RegistrySupplier<EntityType<RainbowCatcherEntity>> RAINBOW_CATCHER = ENTITY_TYPES.register("jcraft_rainbow_catcher", () ->
            EntityType.Builder.<RainbowCatcherEntity>m_20704_(RainbowCatcherEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(12)
                    .m_20712_("jcraft_rainbow_catcher")
    );

    /**
     * The only entry that combines both int-taking builder calls, here with 8 and 1.
     */
    public static final RegistrySupplier<EntityType<RainbowWaterProjectile>> RAINBOW_WATER_PROJECTILE = ENTITY_TYPES.register(
            "rainbow_water_projectile",
            () -> EntityType.Builder.<RainbowWaterProjectile>m_20704_(RainbowWaterProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(8)
                    .m_20717_(1)
                    .m_20712_("rainbow_water_projectile")
    );

    /**
     * Ten of the eleven types get an attribute supplier: five use the Mob method reference, and
     * the bug, projectile, car and flag use their own createAttributes. RAINBOW_WATER_PROJECTILE
     * is not listed here.
     */
    public static void registerAttributes() {
        EntityAttributeRegistry.register(EXAMPLE_STAND, Mob::m_21552_);
        EntityAttributeRegistry.register(WONDER_OF_U, Mob::m_21552_);
        EntityAttributeRegistry.register(CALAMITY_BUG, CalamityBugEntity::createAttributes);
        EntityAttributeRegistry.register(CALAMITY_PROJECTILE, CalamityProjectileEntity::createAttributes);
        EntityAttributeRegistry.register(CAR, CarEntity::createAttributes);
        EntityAttributeRegistry.register(D4C_LOVE_TRAIN, Mob::m_21552_);
        EntityAttributeRegistry.register(FLAG, FlagEntity::createAttributes);
        EntityAttributeRegistry.register(FROST_TRAVELER, Mob::m_21552_);
        EntityAttributeRegistry.register(MIMIC, Mob::m_21552_);
        EntityAttributeRegistry.register(RAINBOW_CATCHER, Mob::m_21552_);
    }
}
