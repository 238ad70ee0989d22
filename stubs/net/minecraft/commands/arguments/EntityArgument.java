// Stand-in for Minecraft 1.20.1: a player argument: a name, @a, @p, @r or @s.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private final boolean single;

    private EntityArgument(boolean single) { this.single = single; }

    public static EntityArgument m_91466_() { return new EntityArgument(true); }
    public static EntityArgument m_91470_() { return new EntityArgument(false); }

    public record Selector(String text, boolean single) {
        List<ServerPlayer> resolve(CommandSourceStack source) throws CommandSyntaxException {
            List<ServerPlayer> online = source.m_81377_().m_6846_().m_11314_();
            List<ServerPlayer> found = new ArrayList<>();
            switch (text) {
                case "@a" -> found.addAll(online);
                // @p and @r both take the first online player here; vanilla picks the nearest
                // player and a random one.
                case "@p", "@r" -> { if (!online.isEmpty()) found.add(online.get(0)); }
                case "@s" -> { if (source.m_230896_() != null) found.add(source.m_230896_()); }
                default -> {
                    ServerPlayer p = source.m_81377_().m_6846_().m_11255_(text);
                    if (p != null) found.add(p);
                }
            }
            if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
            // Vanilla refuses @a for a single-player argument while parsing; here it fails only
            // when resolved with two or more players online.
            if (single && found.size() > 1) throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
            return found;
        }
    }

    @Override public Selector parse(String word) { return new Selector(word, single); }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, Selector.class).resolve(context.getSource()).get(0);
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, Selector.class).resolve(context.getSource());
    }
}
