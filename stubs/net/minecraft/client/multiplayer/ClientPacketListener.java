// Stand-in for Minecraft 1.20.1: the client's connection; a command goes to the integrated server as the player.
package net.minecraft.client.multiplayer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer player;

    public ClientPacketListener(ServerPlayer player) { this.player = player; }

    /** sendCommand (without the slash), run with the player's own rights. */
    public void m_246623_(String command) {
        player.f_8924_.m_129892_().m_230957_(new CommandSourceStack(player.f_8924_, player, 0), command);
    }
}
