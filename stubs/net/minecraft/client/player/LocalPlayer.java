// Stand-in for Minecraft 1.20.1: the local client's player; here it is the integrated server's player itself.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends ServerPlayer {
    public final ClientPacketListener f_108617_ = new ClientPacketListener(this);

    public LocalPlayer(MinecraftServer server, ServerLevel level, String name) { super(server, level, name); }
}
