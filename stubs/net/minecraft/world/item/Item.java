// Stand-in for Minecraft 1.20.1: an item type.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    @Override public Item m_5456_() { return this; }

    public int m_41459_() { return properties.maxStackSize; }

    /** use: by default nothing happens. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** hurtEnemy: called after a melee hit with this item. */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    @Override public String toString() {
        var id = net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(this);
        // Gives the whole id, where vanilla gives only its path.
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;

        /**
         * Rarity and fire resistance are not kept, unlike vanilla.
         */
        public Properties m_41497_(Rarity rarity) { return this; }
        public Properties m_41486_() { return this; }
        public Properties m_41487_(int max) { this.maxStackSize = max; return this; }
    }
}
