// Stand-in for Minecraft 1.20.1: a status effect.
package net.minecraft.world.effect;

public class MobEffect {
    /**
     * Category and color are dropped here, unlike the game.
     */
    public MobEffect(MobEffectCategory category, int color) {}

}
