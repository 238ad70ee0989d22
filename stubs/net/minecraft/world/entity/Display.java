// Stand-in for Minecraft 1.20.1: display entities; the setters are private, as the mod expects.
package net.minecraft.world.entity;

import com.mojang.math.Transformation;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Display extends Entity {
    private Transformation transformation;

    protected Display(EntityType<?> type, Level level) { super(type, level); }

    private void m_269214_(Transformation t) { this.transformation = t; }

    public Transformation transformation() { return transformation; }

    public static class BlockDisplay extends Display {
        private BlockState blockState;

        public BlockDisplay(EntityType<?> type, Level level) { super(type, level); }

        private void m_269329_(BlockState state) { this.blockState = state; }

        public BlockState blockState() { return blockState; }
    }
}
