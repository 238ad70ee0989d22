/*
 * An item that gives Frost Traveler to a player with no stand. The use handler checks, in order,
 * the client side, the owner tag and an existing stand. Each failed check returns early with the
 * stack untouched. Only when all pass does it set the stand type, summon the stand and use up one
 * spray.
 */
package com.example.myjcaddon.common.stand.frosttraveler;

import com.example.myjcaddon.common.register.StandTypeRegistry;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Frost Traveler spray: a player with no stand who uses it gets Frost Traveler, summoned at
 * once; the spray is consumed. A spray whose "owner" tag names another player does nothing.
 */
public class FrostTravelerSprayItem extends Item {

    public FrostTravelerSprayItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // On the client the method only reports success. Every check and change runs on the
        // server, so they happen once.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19090_(held);
        }
        CompoundTag tag = held.m_41783_();
        // A stack with no tag or no "owner" entry works for anyone. Only a stored UUID that
        // differs from the user's blocks it.
        if (tag != null && tag.m_128403_("owner") && !tag.m_128342_("owner").equals(player.m_20148_())) {
            player.m_5661_(Component.m_237115_("message.myjcaddon.frost_traveler.spray_not_owner"), true);
            return InteractionResultHolder.m_19100_(held);
        }
        CommonStandComponent component = JComponentPlatformUtils.getStandComponent(player);
        // An existing stand blocks use, so the spray never replaces a stand.
        if (!StandTypeUtil.isNone(component.getType())) {
            player.m_5661_(Component.m_237115_("message.myjcaddon.frost_traveler.spray_has_stand"), true);
            return InteractionResultHolder.m_19100_(held);
        }
        // The type is set before summon so that summon brings out Frost Traveler.
        component.setType(StandTypeRegistry.FROST_TRAVELER.get());
        JCraft.summon(player);
        // The stack shrinks only after every check has passed, so a stack of 3 becomes 2.
        held.m_41774_(1);
        player.m_5661_(Component.m_237115_("message.myjcaddon.frost_traveler.spray_used"), true);
        return InteractionResultHolder.m_19090_(held);
    }
}
