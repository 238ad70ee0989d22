/*
 * Server-side use handler for the disc that turns a player's stand into D4C Love Train. Players
 * who do not hold every remain, as judged by RemainHandler.hasAll, get a message and keep the
 * disc. Otherwise any active stand is desummoned, the stand type is switched, the new stand is
 * summoned and one disc is consumed.
 */
package com.example.myjcaddon.common.saint;

import com.example.myjcaddon.common.register.StandTypeRegistry;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The D4C Love Train disc: only a holder of all nine saint's remains can use it. It sets the
 * D4C Love Train stand, summons it and is consumed.
 */
public class LoveTrainDiscItem extends Item {

    public LoveTrainDiscItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // The client does nothing and returns; the server makes every decision.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19090_(held);
        }
        if (!RemainHandler.hasAll(player)) {
            player.m_5661_(Component.m_237115_("message.myjcaddon.love_train.need_all"), true);
            // On refusal nothing is consumed and the stand is left unchanged.
            return InteractionResultHolder.m_19100_(held);
        }
        CommonStandComponent component = JComponentPlatformUtils.getStandComponent(player);
        // An active stand is desummoned before the type changes, so the old stand is not left out
        // when the new one is summoned.
        if (component.getStand() != null) {
            component.getStand().desummon();
        }
        component.setType(StandTypeRegistry.D4C_LOVE_TRAIN.get());
        JCraft.summon(player);
        // One disc is consumed only after the summon, and only on this path.
        held.m_41774_(1);
        player.m_5661_(Component.m_237115_("message.myjcaddon.love_train.granted"), true);
        return InteractionResultHolder.m_19090_(held);
    }
}
