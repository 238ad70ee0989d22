package com.example.myjcaddon;

import host.ExampleServer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The mod loaded once per test run, on the example's integrated server; Steve is the local client's player. */
public final class TestGame {
    private static MinecraftServer server;

    private TestGame() {}

    public static synchronized MinecraftServer server() {
        if (server == null) {
            server = ExampleServer.boot();
            server.login("Steve");
        }
        return server;
    }

    /** The online player of that name, logged in if needed. */
    public static ServerPlayer player(String name) {
        ServerPlayer p = server().m_6846_().m_11255_(name);
        return p != null ? p : server.login(name);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) ExampleServer.tick(server());
    }

    /** Runs a command as the console (player null) or as that player; 0 when it failed. */
    public static int command(ServerPlayer player, String command) {
        return server().runCommand(player, command);
    }
}
