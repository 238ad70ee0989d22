// Stand-in for Architectury: takes each mod's event bus; nothing here asks for it back.
package dev.architectury.platform.forge;

import net.minecraftforge.eventbus.api.IEventBus;

public final class EventBuses {
    private EventBuses() {}

    /**
     * The bus is ignored here; Architectury keeps it and throws on a second registration of the
     * same mod.
     */
    public static void registerModEventBus(String modId, IEventBus bus) {}
}
