// Stand-in for Minecraft 1.20.1: a block position.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    public Vec3 center() { return new Vec3(x + 0.5, y + 0.5, z + 0.5); }
}
