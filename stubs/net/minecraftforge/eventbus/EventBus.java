// Stand-in for Forge's event bus: dispatches each posted event to the listeners of its type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** A listener and the event classes it was seen to take or refuse. */
    private static final class Listener {
        final Consumer<Event> consumer;
        final Class<?> type;
        final Map<Class<?>, Boolean> takes = new ConcurrentHashMap<>();

        Listener(Consumer<Event> consumer, Class<?> type) { this.consumer = consumer; this.type = type; }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * A lambda's event type is erased, so it is learnt on first use: a listener that does not take the
     * event fails its own cast before its body runs, which shows as a ClassCastException thrown right here
     * (or, once the JIT has compiled that cast, one with no stack trace at all).
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener((Consumer<Event>) listener, null));
    }

    @Override
    public void register(Object target) {
        Class<?> cls = target instanceof Class<?> c ? c : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(m.getModifiers())) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            m.setAccessible(true);
            listeners.add(new Listener(event -> {
                try {
                    m.invoke(null, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }, m.getParameterTypes()[0]));
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (l.type != null) {
                if (l.type.isInstance(event)) l.consumer.accept(event);
                continue;
            }
            Boolean takes = l.takes.get(event.getClass());
            if (Boolean.FALSE.equals(takes)) continue;
            try {
                l.consumer.accept(event);
                l.takes.put(event.getClass(), true);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                if (takes == null && (trace.length == 0 || trace[0].getClassName().equals(EventBus.class.getName()))) {
                    l.takes.put(event.getClass(), false);
                } else {
                    throw e;
                }
            }
        }
        return event.isCanceled();
    }
}
