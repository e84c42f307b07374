// Forge stand-in, not Forge's code.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class EventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null) continue;
            listeners.add(new Listener(subscribe.priority(), method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(target, event);
                } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
            }));
        }
    }

    // A lambda's event type can't be read here: another type of event fails its cast.
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(EventPriority.NORMAL, Event.class, event -> {
            try {
                listener.accept((T) event);
            } catch (ClassCastException otherType) {
                // another type of event
            }
        }));
    }

    // Calls the listeners of the event's types, HIGHEST first; true when the event ends canceled.
    public boolean post(Event event) {
        // Later listeners still run after a cancel, unlike Forge, which skips them unless they
        // receive canceled events.
        listeners.stream()
                .filter(listener -> listener.type().isInstance(event))
                .sorted(Comparator.comparing(Listener::priority))
                .toList()
                .forEach(listener -> listener.call().accept(event));
        return event.isCanceled();
    }
}
