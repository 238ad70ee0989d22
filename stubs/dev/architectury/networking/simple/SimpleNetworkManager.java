// Stand-in for Architectury networking: a mod's channel of messages.
package dev.architectury.networking.simple;

public class SimpleNetworkManager {
    private SimpleNetworkManager() {}

    public static SimpleNetworkManager create(String namespace) { return new SimpleNetworkManager(); }

    public MessageType registerS2C(String id, MessageDecoder<BaseS2CMessage> decoder) {
        // The id is ignored here; Architectury registers the message under it.
        return new MessageType(decoder);
    }

    public MessageType registerC2S(String id, MessageDecoder<BaseC2SMessage> decoder) {
        return new MessageType(decoder);
    }
}
