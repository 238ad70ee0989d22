// Stand-in for JCraft: its registry keys.
package net.arna.jcraft.api;

import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.stand.StandType;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class JRegistries {
    private JRegistries() {}

    public static final ResourceKey<Registry<StandType>> STAND_TYPE_REGISTRY_KEY = ResourceKey.create(new ResourceLocation("jcraft", "stand_type"));
    public static final ResourceKey<Registry<MoveType<?>>> MOVE_TYPE_REGISTRY_KEY = ResourceKey.create(new ResourceLocation("jcraft", "move_type"));
}
