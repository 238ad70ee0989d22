/*
 * Registers /wonderofu reload for command sources with permission level 2 or higher. The command
 * rereads the config file through WonderOfUConfig.reload and reports the outcome with a translated
 * message.
 */
package com.example.myjcaddon.common.command;

import com.example.myjcaddon.common.config.WonderOfUConfig;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * /wonderofu reload —— 重载 config/wonderofu.json
 */
public class WonderOfUCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("wonderofu")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("reload")
                    .executes(ctx -> {
                        // On failure the source gets an error message and the command returns 0.
                        // The settings already in use stay in place.
                        if (!WonderOfUConfig.reload()) {
                            ctx.getSource().m_81352_(Component.m_237115_("message.myjcaddon.wonderofu.reload_failed"));
                            return 0;
                        }
                        // Passing false keeps the success message from being broadcast to other
                        // operators.
                        ctx.getSource().m_288197_(
                                () -> Component.m_237115_("message.myjcaddon.wonderofu.reloaded"), false);
                        return 1;
                    }))
        );
    }
}
