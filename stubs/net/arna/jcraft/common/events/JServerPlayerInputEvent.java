// Stand-in for JCraft: fired on the server before a player's move key is handled.
package net.arna.jcraft.common.events;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface JServerPlayerInputEvent {
    Event<JServerPlayerInputEvent> EVENT = new Event<>();

    EventResult onInput(Player player, MoveInputType moveInput, boolean pressed, boolean moveSuccess);
}
