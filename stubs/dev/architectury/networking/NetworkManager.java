// Stand-in for Architectury networking: the context a message is handled in.
package dev.architectury.networking;

import net.minecraft.world.entity.player.Player;

public final class NetworkManager {
    private NetworkManager() {}

    public static class PacketContext {
        private final Player player;

        public PacketContext(Player player) { this.player = player; }

        public Player getPlayer() { return player; }

        /** Runs the task on the game thread: here, at once. */
        public void queue(Runnable task) { task.run(); }
    }
}
