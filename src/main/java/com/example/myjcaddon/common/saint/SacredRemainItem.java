/*
 * Server-side use handler for a saint's remain item. RemainHandler.absorb decides whether the
 * player takes the part. A refusal sends a message and keeps the item. A success consumes one
 * item, plays a sound at the player and sends a confirmation message.
 */
package com.example.myjcaddon.common.saint;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A part of the saint's corpse. Using it absorbs the part into the player (consuming the item);
 * a part the player already carries is refused.
 */
public class SacredRemainItem extends Item {
    private final SacredRemainType type;

    public SacredRemainItem(SacredRemainType type, Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // The client returns at once; absorption happens only on the server.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19090_(held);
        }
        // A false result means the part was refused; the stack is left untouched.
        if (!RemainHandler.absorb(player, type)) {
            player.m_5661_(Component.m_237115_("message.myjcaddon.remain.already"), true);
            return InteractionResultHolder.m_19100_(held);
        }
        // Only one item is used up, so the rest of a stack stays in hand.
        held.m_41774_(1);
        // Passing null as the player excludes no one, so the user hears the sound along with
        // nearby players.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11677_, SoundSource.PLAYERS, 1.0f, 1.0f);
        player.m_5661_(Component.m_237115_("message.myjcaddon.remain.absorbed"), true);
        return InteractionResultHolder.m_19090_(held);
    }
}
