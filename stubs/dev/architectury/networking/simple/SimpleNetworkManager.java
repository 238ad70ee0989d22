// Stand-in for Architectury networking: a mod's channel of messages.
package dev.architectury.networking.simple;

import dev.architectury.networking.NetworkManager;

import net.minecraft.resources.ResourceLocation;

public class SimpleNetworkManager {
    private final String namespace;

    private SimpleNetworkManager(String namespace) { this.namespace = namespace; }

    public static SimpleNetworkManager create(String namespace) { return new SimpleNetworkManager(namespace); }

    public MessageType registerS2C(String id, MessageDecoder<BaseS2CMessage> decoder) {
        return new MessageType(new ResourceLocation(namespace, id), NetworkManager.Side.S2C, decoder);
    }

    public MessageType registerC2S(String id, MessageDecoder<BaseC2SMessage> decoder) {
        return new MessageType(new ResourceLocation(namespace, id), NetworkManager.Side.C2S, decoder);
    }
}
