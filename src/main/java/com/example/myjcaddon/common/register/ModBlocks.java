/*
 * Declares three blocks in a deferred register under the "myjcaddon" namespace. Each block copies
 * its properties from the same vanilla block and applies one further setting; the two rainbow
 * blocks chain two more calls on top, so they differ from the wall only by those calls. Each block
 * instance is built inside its supplier when the register is processed, not when this class loads.
 */
package com.example.myjcaddon.common.register;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create("myjcaddon", Registries.f_256747_);

    public static final RegistrySupplier<Block> UNLIMITED_VOID_WALL = BLOCKS.register("unlimited_void_wall", () ->
            new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50505_).m_222994_())
    );

    public static final RegistrySupplier<Block> RAINBOW_WATER_TRAP = BLOCKS.register("rainbow_water_trap", () ->
            new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50505_).m_222994_()
                    .m_60910_().m_60955_())
    );

    public static final RegistrySupplier<Block> RAINBOW_VORTEX = BLOCKS.register("rainbow_vortex", () ->
            new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50505_).m_222994_()
                    .m_60910_().m_60955_())
    );
}
