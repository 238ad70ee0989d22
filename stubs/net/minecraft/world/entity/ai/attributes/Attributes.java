// Stand-in for Minecraft 1.20.1: the attributes the mod sets.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    private Attributes() {}

    public static final Attribute f_22276_ = new Attribute(); // max health
}
