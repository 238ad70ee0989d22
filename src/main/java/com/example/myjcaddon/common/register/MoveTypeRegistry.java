/*
 * Registers the add-on's custom attack move types into JCraft's move-type registry under the
 * myjcaddon namespace. Each entry maps an id to the shared Type.INSTANCE singleton of one attack
 * class, so the supplier builds nothing new; it hands back that existing object.
 */
package com.example.myjcaddon.common.register;

import com.example.myjcaddon.common.stand.d4c.AnnihilationCounter;
import com.example.myjcaddon.common.stand.d4c.DimensionalCounterAttack;
import com.example.myjcaddon.common.stand.d4c.FlagRecallAttack;
import com.example.myjcaddon.common.stand.d4c.LoveTrainBarrierAttack;
import com.example.myjcaddon.common.stand.d4c.ParallelWorldItemAttack;
import com.example.myjcaddon.common.stand.wonderofu.CalamityCounterAttack;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.attack.MoveType;

public class MoveTypeRegistry {
    /**
     * Keyed by JRegistries.MOVE_TYPE_REGISTRY_KEY, so these entries go into JCraft's registry and
     * not a vanilla one.
     */
    public static final DeferredRegister<MoveType<?>> MOVE_TYPES =
            DeferredRegister.create("myjcaddon", JRegistries.MOVE_TYPE_REGISTRY_KEY);

    /**
     * The id string is the registry name; data that refers to this move type must use exactly this
     * path.
     */
    public static final RegistrySupplier<MoveType<?>> CALAMITY_COUNTER =
            MOVE_TYPES.register("calamity_counter", () -> CalamityCounterAttack.Type.INSTANCE);

    public static final RegistrySupplier<MoveType<?>> PARALLEL_WORLD_ITEM_ATTACK =
            MOVE_TYPES.register("parallel_world_item_attack", () -> ParallelWorldItemAttack.Type.INSTANCE);

    public static final RegistrySupplier<MoveType<?>> DIMENSIONAL_COUNTER_ATTACK =
            MOVE_TYPES.register("dimensional_counter_attack", () -> DimensionalCounterAttack.Type.INSTANCE);

    public static final RegistrySupplier<MoveType<?>> FLAG_RECALL_ATTACK =
            MOVE_TYPES.register("flag_recall_attack", () -> FlagRecallAttack.Type.INSTANCE);

    public static final RegistrySupplier<MoveType<?>> ANNIHILATION_COUNTER =
            MOVE_TYPES.register("annihilation_counter", () -> AnnihilationCounter.Type.INSTANCE);

    /**
     * Unlike the other five ids, this one carries a jcraft_ prefix, so it differs from the field
     * name.
     */
    public static final RegistrySupplier<MoveType<?>> LOVE_TRAIN_BARRIER_ATTACK =
        MOVE_TYPES.register("jcraft_love_train_barrier_attack", () -> LoveTrainBarrierAttack.Type.INSTANCE);
}
