package com.example.myjcaddon.common.stand.rainbowcatcher;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Rainbow Catcher head piece. Using it swaps it onto the player's head; the previous head
 * item is returned to their inventory, or dropped if the inventory is full.
 */
public class RainbowCatcherMaskItem extends ArmorItem {

    public RainbowCatcherMaskItem(Properties properties) {
        super(ArmorMaterials.IRON, Type.HELMET, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        if (level.m_5776_()) {
            // Later steps run on one side only; the early return covers the other.
            return InteractionResultHolder.m_19090_(held);
        }

        // Already wearing: nothing to do.
        if (player.m_6844_(EquipmentSlot.HEAD).m_150930_(this)) {
            return InteractionResultHolder.m_19098_(held);
        }

        // Swap: send the current head item to the inventory, equip the mask, consume the held one.
        ItemStack previous = player.m_6844_(EquipmentSlot.HEAD);
        // The previous head item goes to the inventory, and is dropped if the inventory cannot
        // take it.
        if (!previous.m_41619_() && !player.m_150109_().m_36054_(previous)) {
            player.m_36176_(previous, false);
        }

        // A copy is equipped before the held stack shrinks, so the worn mask does not share the
        // held stack.
        player.m_8061_(EquipmentSlot.HEAD, held.m_41777_());
        held.m_41774_(1);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11677_, SoundSource.PLAYERS, 1.0f, 1.0f);

        return InteractionResultHolder.m_19090_(held);
    }
}
