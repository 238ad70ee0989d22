/*
 * Builds the admin command tree for /jcpunk and /guide and hands each executed node to
 * GuideManager or GuideConfig. Each handler reads its parsed arguments from the CommandContext and
 * applies the change to every selected player. It then sends one feedback line to the command
 * source and returns a count that Brigadier reports as the command's result. register must run
 * against the dispatcher before any of these commands can be parsed, and the handlers keep no
 * state of their own.
 */
package com.example.myjcaddon.common.guide;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * 管理员指令。
 *
 * /jcpunk @target [videoIndex=1]  —— 强制播放整蛊视频
 * /guide level @targets <level>
 * /guide credits @targets <amount>
 * /guide xp @targets <amount>
 * /guide reload
 */
public class GuideCommand {

    /**
     * Both roots carry the same requires predicate, so every subcommand below them inherits that
     * gate. The video number for /jcpunk may be 1 to 999, and leaving it out routes to
     * prankDefault. /guide level accepts 1 to 60 whatever maxLevel is configured, while credits
     * and xp accept any amount of 0 or more.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // ---- /jcpunk （强制播放整蛊视频，结束后颁发奖励物品）----
        dispatcher.register(
            Commands.m_82127_("jcpunk")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                    .executes(GuideCommand::prankDefault)
                    .then(Commands.m_82129_("video", IntegerArgumentType.integer(1, 999))
                        .executes(GuideCommand::prankVideo)))
        );

        // ---- /guide ----
        dispatcher.register(
            Commands.m_82127_("guide")
                .requires(src -> src.m_6761_(2))
                // /guide level @targets <level>
                .then(Commands.m_82127_("level")
                    .then(Commands.m_82129_("target", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("level", IntegerArgumentType.integer(1, 60))
                            .executes(GuideCommand::setLevel))))
                // /guide credits @targets <amount>
                .then(Commands.m_82127_("credits")
                    .then(Commands.m_82129_("target", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0))
                            .executes(GuideCommand::setCredits))))
                // /guide xp @targets <amount>
                .then(Commands.m_82127_("xp")
                    .then(Commands.m_82129_("target", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0))
                            .executes(GuideCommand::addXp))))
                // /guide reload
                .then(Commands.m_82127_("reload")
                    .executes(GuideCommand::reload))
        );
    }

    /* ---------- /jcpunk ---------- */

    private static int prankDefault(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // Without a video argument the prank uses video 1, the same as typing the command with 1
        // at the end.
        return prank(ctx, 1);
    }

    private static int prankVideo(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        return prank(ctx, IntegerArgumentType.getInteger(ctx, "video"));
    }

    /**
     * Both /jcpunk forms end here: it resolves the one target, starts the prank countdown in
     * GuideManager and echoes the target's display name and video number. It returns 1 because
     * exactly one player is affected. If the target can't be resolved, the CommandSyntaxException
     * propagates before anything starts.
     */
    private static int prank(CommandContext<CommandSourceStack> ctx, int video) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(ctx, "target");
        GuideManager.startPrank(target, video);
        ctx.getSource().m_288197_(
                () -> Component.m_237113_("已对 " + target.m_5446_().getString()
                        + " 强制播放整蛊视频 #" + video), false);
        return 1;
    }

    /* ---------- /guide ---------- */

    private static int setLevel(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // All targets are resolved before any change, and the result is the number of players
        // changed; for example, a selector matching three players returns 3. The argument has
        // already limited the level to 1 to 60, and adminSetLevel clamps it again to the
        // configured maxLevel.
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(ctx, "target");
        int level = IntegerArgumentType.getInteger(ctx, "level");
        for (ServerPlayer p : targets) {
            GuideManager.adminSetLevel(p, level);
        }
        ctx.getSource().m_288197_(
                () -> Component.m_237113_("已设置玩家等级为 " + level), false);
        return targets.size();
    }

    /**
     * Sets the balance outright rather than adding to it, so a value of 0 empties every target's
     * credits.
     */
    private static int setCredits(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(ctx, "target");
        int amount = IntegerArgumentType.getInteger(ctx, "amount");
        for (ServerPlayer p : targets) {
            GuideManager.adminSetCredits(p, amount);
        }
        ctx.getSource().m_288197_(
                () -> Component.m_237113_("已设置皮肤币为 " + amount), false);
        return targets.size();
    }

    /**
     * Unlike credits, XP goes through the normal levelling path, so a large amount can raise
     * several levels and trigger level rewards; an amount of 0 changes nothing.
     */
    private static int addXp(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.m_91477_(ctx, "target");
        int amount = IntegerArgumentType.getInteger(ctx, "amount");
        for (ServerPlayer p : targets) {
            GuideManager.adminAddXp(p, amount);
        }
        ctx.getSource().m_288197_(
                () -> Component.m_237113_("已添加经验 " + amount), false);
        return targets.size();
    }

    /**
     * On a parse failure it returns 0 and reports the error. GuideConfig.load then keeps the
     * settings already in memory, which are the defaults if none had been loaded yet.
     */
    private static int reload(CommandContext<CommandSourceStack> ctx) {
        if (!GuideConfig.reload()) {
            ctx.getSource().m_81352_(Component.m_237113_("手册配置读取失败，沿用当前配置"));
            return 0;
        }
        ctx.getSource().m_288197_(
                () -> Component.m_237113_("手册配置已重载"), false);
        return 1;
    }
}
