// Stand-in for Architectury networking: a registered message kind with its decoder.
package dev.architectury.networking.simple;

public final class MessageType {
    private final MessageDecoder<?> decoder;

    MessageType(MessageDecoder<?> decoder) {
        this.decoder = decoder;
    }

    public MessageDecoder<?> getDecoder() { return decoder; }
}
