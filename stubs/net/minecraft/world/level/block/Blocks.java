// Stand-in for Minecraft 1.20.1: the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    private Blocks() {}

    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_()); // air
    public static final Block f_50083_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_()); // fire
    public static final Block f_50505_ = new Block(BlockBehaviour.Properties.m_284310_()); // base of the void wall
}
