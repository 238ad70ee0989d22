// Stand-in for Architectury networking: reads a message from a buffer.
package dev.architectury.networking.simple;

import net.minecraft.network.FriendlyByteBuf;

@FunctionalInterface
public interface MessageDecoder<T extends Message> {
    T decode(FriendlyByteBuf buf);
}
