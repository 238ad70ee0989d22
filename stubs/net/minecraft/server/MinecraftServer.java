// Stand-in for Minecraft 1.20.1: the integrated server: one level, the players, commands and the tick.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private int tickCount;

    /** Creates the server, lets mods register commands, and posts ServerStartingEvent. */
    public MinecraftServer() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public PlayerList m_6846_() { return playerList; }
    public int m_129921_() { return tickCount; }
    /** overworld */
    public ServerLevel m_129783_() { return overworld; }
    public Commands m_129892_() { return commands; }

    /** The console's command source (op level 4). */
    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, null, 4); }

    /** Logs a player in, 1000 blocks from the one before; the first one is the local client's player. */
    public ServerPlayer login(String name) {
        Minecraft client = Minecraft.m_91087_();
        ServerPlayer player = client.f_91074_ == null ? new LocalPlayer(this, overworld, name) : new ServerPlayer(this, overworld, name);
        player.m_6034_(playerList.m_11314_().size() * 1000.0, 64.0, 0.0);
        overworld.m_7967_(player);
        playerList.m_11314_().add(player);
        if (player instanceof LocalPlayer local) client.attach(local, overworld);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerList.m_11314_().remove(player);
        player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
    }

    /** Runs a command as the console, or as the player when one is given (op level 2 for players). */
    public int runCommand(ServerPlayer player, String command) {
        // Players always get level 2 here; Minecraft uses each player's own permission level.
        CommandSourceStack source = player == null ? m_129893_() : new CommandSourceStack(this, player, 2);
        return commands.m_230957_(source, command);
    }

    /** One server tick: START, the level, END. */
    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
    }
}
