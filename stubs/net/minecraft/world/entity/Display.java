// Stand-in for Minecraft 1.20.1: display entities; the setters are private, as the mod expects, and keep nothing.
package net.minecraft.world.entity;

import com.mojang.math.Transformation;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Display extends Entity {
    protected Display(EntityType<?> type, Level level) { super(type, level); }

    private void m_269214_(Transformation t) {}

    public static class BlockDisplay extends Display {
        public BlockDisplay(EntityType<?> type, Level level) { super(type, level); }

        private void m_269329_(BlockState state) {}
    }
}
