// Stand-in for Architectury networking: a registered message kind with its decoder.
package dev.architectury.networking.simple;

import dev.architectury.networking.NetworkManager;

import net.minecraft.resources.ResourceLocation;

public final class MessageType {
    private final ResourceLocation id;
    private final NetworkManager.Side side;
    private final MessageDecoder<?> decoder;

    MessageType(ResourceLocation id, NetworkManager.Side side, MessageDecoder<?> decoder) {
        this.id = id;
        this.side = side;
        this.decoder = decoder;
    }

    public ResourceLocation getId() { return id; }
    public MessageDecoder<?> getDecoder() { return decoder; }
}
