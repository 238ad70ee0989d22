// Stand-in for Architectury networking: a message is written to a buffer, read back by its type's decoder, then handled.
package dev.architectury.networking.simple;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

public abstract class Message {
    public abstract MessageType getType();

    public abstract void write(FriendlyByteBuf buf);

    public abstract void handle(NetworkManager.PacketContext context);

    /** What arrives at the other side: a copy made from the bytes, handled there as from that player. */
    protected void deliver(Player receiverOrSender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        write(buf);
        Message copy = getType().getDecoder().decode(buf);
        copy.handle(new NetworkManager.PacketContext(receiverOrSender));
    }
}
