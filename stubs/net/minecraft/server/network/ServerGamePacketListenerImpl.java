// Stand-in for Minecraft 1.20.1: a player's connection; nothing travels, packets are dropped.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public void m_9829_(Packet<?> packet) {}
}
