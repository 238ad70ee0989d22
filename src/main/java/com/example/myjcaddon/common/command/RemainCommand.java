/*
 * Registers the /remain detach command. The handler resolves the executing player, takes every
 * absorbed remain back through RemainHandler.detachAll and gives the returned stacks to the
 * player. The command result is the number of stacks, so a player with nothing absorbed gets 0 and
 * an error message.
 */
package com.example.myjcaddon.common.command;

import com.example.myjcaddon.common.saint.RemainHandler;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * /remain detach —— 取出自己吸收的圣人遗体（客户端分离键 K 潜行时发送）。
 */
public class RemainCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("remain")
                .then(Commands.m_82127_("detach")
                    .executes(RemainCommand::detach))
        );
    }

    private static int detach(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // A source that is not a player makes this throw CommandSyntaxException, which the command
        // system reports as a command failure.
        ServerPlayer player = ctx.getSource().m_81375_();
        List<ItemStack> parts = RemainHandler.detachAll(player);
        // An empty list means nothing was absorbed; 0 tells the dispatcher the command did
        // nothing.
        if (parts.isEmpty()) {
            ctx.getSource().m_81352_(Component.m_237115_("message.myjcaddon.remain.none"));
            return 0;
        }
        for (ItemStack stack : parts) {
            // Any stack the inventory refuses is passed to m_36176_ instead of being discarded in
            // this method.
            if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
        }
        ctx.getSource().m_288197_(() -> Component.m_237115_("message.myjcaddon.remain.detached"), false);
        // Counts stacks, not items; three detached stacks return 3.
        return parts.size();
    }
}
