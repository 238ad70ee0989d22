// Stand-in for Forge: a player tosses an item.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Event;

public class ItemTossEvent extends Event {
    private final ItemEntity entity;

    /**
     * Forge's event also names the player who tossed the item.
     */
    public ItemTossEvent(ItemEntity entity) {
        this.entity = entity;
    }

    public ItemEntity getEntity() { return entity; }
}
