// Stand-in for Architectury networking: a client-to-server message, handled as from the local player.
package dev.architectury.networking.simple;

import net.minecraft.client.Minecraft;

public abstract class BaseC2SMessage extends Message {
    public final void sendToServer() {
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ != null) deliver(client.f_91074_);
    }
}
