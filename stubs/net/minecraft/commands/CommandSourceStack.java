// Stand-in for Minecraft 1.20.1: who runs a command (the console or a player) and where answers go.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public MinecraftServer m_81377_() { return server; }
    public ServerPlayer m_230896_() { return entity instanceof ServerPlayer p ? p : null; }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { tell(message.get()); }

    /** sendFailure */
    public void m_81352_(Component message) {
        // Only a mutable message turns red here; Minecraft wraps any message so every failure
        // shows red.
        tell(message instanceof net.minecraft.network.chat.MutableComponent m ? m.m_130940_(ChatFormatting.RED) : message);
    }

    private void tell(Component message) {
        if (entity instanceof ServerPlayer p) p.m_213846_(message);
        else System.out.println("[Server] " + message.getString());
    }
}
