/*
 * Item that opens the manual screen when used on the client, through a static callback set from
 * client code. The stack is never consumed, and both sides return the same result.
 */
package com.example.myjcaddon.common.relic;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * 《幸运与磨难》玩家手册。客户端使用时打开手册界面（回调由客户端初始化时注入）。
 */
public class LuckCalamityManualItem extends Item {

    /** 打开手册界面的回调；服务端为 null。 */
    public static Runnable openManualScreen;

    public LuckCalamityManualItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // The server side, and a client where the callback was never set, skip straight to the
        // return.
        if (level.m_5776_() && openManualScreen != null) {
            openManualScreen.run();
        }
        return InteractionResultHolder.m_19090_(held);
    }
}
