// Stand-in for Minecraft 1.20.1: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    private Items() {}

    public static final Item f_41852_ = new Item(new Item.Properties()); // air
    public static final Item f_42686_ = new Item(new Item.Properties()); // nether star
    public static final Item f_42415_ = new Item(new Item.Properties()); // diamond
    public static final Item f_42383_ = new Item(new Item.Properties().m_41487_(1)); // iron sword

    /**
     * Only these four items are registered, where the game registers every vanilla item.
     */
    public static void registerVanilla(Registry<Item> registry) {
        registry.register(new ResourceLocation("minecraft", "air"), f_41852_);
        registry.register(new ResourceLocation("minecraft", "nether_star"), f_42686_);
        registry.register(new ResourceLocation("minecraft", "diamond"), f_42415_);
        registry.register(new ResourceLocation("minecraft", "iron_sword"), f_42383_);
    }
}
