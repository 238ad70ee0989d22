package com.example.myjcaddon;

import host.ExampleServer;

import java.io.File;
import java.util.function.Supplier;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

/** The mod loaded once per test run, on the example's integrated server; Steve is the local client's player. */
public final class TestGame {
    /**
     * Booted once and shared by every test class in the run. The synchronized getter keeps the
     * boot to a single one.
     */
    private static MinecraftServer server;

    private TestGame() {}

    public static synchronized MinecraftServer server() {
        if (server == null) {
            deleteConfig();
            server = ExampleServer.boot();
            server.login("Steve");
        }
        return server;
    }

    /** Each run starts from the default settings and no saved data. */
    private static void deleteConfig() {
        // listFiles gives null when there is no config folder, so a first run skips the loop.
        File[] files = new File("config").listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    /** The online player of that name, logged in if needed. */
    public static ServerPlayer player(String name) {
        ServerPlayer p = server().m_6846_().m_11255_(name);
        return p != null ? p : server.login(name);
    }

    /** The player as a newcomer: no stand, empty hands and inventory, full health, no effects. */
    public static ServerPlayer fresh(String name) {
        ServerPlayer p = player(name);
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(p);
        // The stand is sent away before its type is cleared, so none from the old type stays out.
        if (comp.getStand() != null) comp.getStand().desummon();
        comp.setType(null);
        p.respawn();
        p.m_20260_(false);
        p.m_150109_().f_35974_.replaceAll(s -> ItemStack.f_41583_);
        for (EquipmentSlot slot : EquipmentSlot.values()) p.m_8061_(slot, ItemStack.f_41583_);
        p.messages.clear();
        return p;
    }

    /** A newcomer with that stand at (x, 64, z), looking to +Z, its stand out; the type is read once the mod is loaded. */
    public static ServerPlayer user(String name, double x, double z, Supplier<StandType> type) {
        ServerPlayer p = fresh(name);
        p.m_6034_(x, 64, z);
        p.m_146922_(0);
        JComponentPlatformUtils.getStandComponent(p).setType(type.get());
        JCraft.summon(p);
        return p;
    }

    /** A zombie spawned that far from the player. */
    public static Zombie zombie(ServerPlayer near, double dx, double dz) {
        Zombie z = EntityType.f_20501_.m_20615_(near.m_9236_());
        z.m_6034_(near.m_20185_() + dx, near.m_20186_(), near.m_20189_() + dz);
        near.m_9236_().m_7967_(z);
        return z;
    }

    /**
     * Each step ticks the server once, and the server is booted first if needed.
     */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) ExampleServer.tick(server());
    }

    /** Runs a command as the console (player null) or as that player; 0 when it failed. */
    public static int command(ServerPlayer player, String command) {
        return server().runCommand(player, command);
    }
}
