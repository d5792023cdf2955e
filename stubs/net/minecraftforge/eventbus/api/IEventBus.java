// Stand-in for Forge 47.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Takes the static @SubscribeEvent methods of a class, or the non-static ones of an instance.
     */
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(method.getParameterTypes()[0], subscribe.priority(),
                    subscribe.receiveCanceled(), event -> invoke(method, receiver, event)));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()),
                EventPriority.NORMAL, false, (Consumer<Event>) consumer));
    }

    /**
     * Calls each listener of the event's type by priority, then in order of registration; once
     * the event is cancelled, only those that receive cancelled events. Answers whether it ended
     * cancelled.
     */
    public boolean post(Event event) {
        List<Listener> snapshot = List.copyOf(listeners);
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : snapshot) {
                if (listener.priority == priority && listener.type.isInstance(event)
                        && (!event.isCanceled() || listener.receiveCanceled)) {
                    listener.call.accept(event);
                }
            }
        }
        return event.isCanceled();
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled,
            Consumer<Event> call) {
    }
}
