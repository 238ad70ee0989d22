// Stand-in for Minecraft 1.20.1: a player with inventory, abilities and messages.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    protected Player(Level level) { super(EntityType.f_20532_, level); }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    /**
     * Vanilla reads the game mode; this is always false.
     */
    public boolean m_7500_() { return false; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.m_8020_(inventory.f_35977_) : super.m_6844_(slot);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.m_6836_(inventory.f_35977_, stack);
        else super.m_8061_(slot, stack);
    }

    /** drop: throws the stack into the world in front of the player. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        // No throw motion or pickup delay is given, unlike vanilla.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    /** attack: a melee hit with the main hand. */
    public void m_5706_(Entity target) {
        // Always 1 damage: no weapon damage, crits or attack cooldown as in vanilla.
        if (target instanceof LivingEntity living && living.m_6469_(m_269291_().m_269075_(this), 1.0f)) {
            ItemStack held = m_21205_();
            if (!held.m_41619_()) held.m_41720_().m_7579_(held, living, this);
        }
    }

    public abstract void m_5661_(Component message, boolean actionBar);

    @Override protected void onDeath() {}
}
