// Stand-in for Minecraft 1.20.1: the abilities packet.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Abilities;

/**
 * Ignores the abilities, unlike Minecraft's packet, which copies them.
 */
public class ClientboundPlayerAbilitiesPacket implements Packet<Object> {
    public ClientboundPlayerAbilitiesPacket(Abilities abilities) {}
}
