// Stand-in for Architectury: remembers each mod's event bus.
package dev.architectury.platform.forge;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.eventbus.api.IEventBus;

public final class EventBuses {
    private EventBuses() {}

    private static final Map<String, IEventBus> BUSES = new ConcurrentHashMap<>();

    public static void registerModEventBus(String modId, IEventBus bus) { BUSES.put(modId, bus); }

    public static Optional<IEventBus> getModEventBus(String modId) { return Optional.ofNullable(BUSES.get(modId)); }
}
