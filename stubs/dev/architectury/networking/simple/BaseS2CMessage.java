// Stand-in for Architectury networking: a server-to-client message; only the local client's player has a client.
package dev.architectury.networking.simple;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public abstract class BaseS2CMessage extends Message {
    public final void sendTo(ServerPlayer player) {
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ != null && client.f_91074_ == player) deliver(player);
    }
}
