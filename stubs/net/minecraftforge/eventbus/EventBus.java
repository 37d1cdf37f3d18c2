// Stand-in for Minecraft Forge 1.20.1 (event bus), written for this project: no priorities, no generic events, no unregister, register() takes only a Class (static methods), canceled events skip the remaining listeners.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> handler) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    public EventBus() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == null || type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Cannot resolve the event type of listener " + consumer);
        }
        add(type, (Consumer<Event>) consumer);
    }

    @Override
    public void register(Object target) {
        if (!(target instanceof Class<?> cls)) {
            throw new IllegalArgumentException("Only classes with static @SubscribeEvent methods can be registered: " + target);
        }
        // Private and package methods count here too, made accessible below; Forge's class
        // registration looks only at public methods.
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method must take one Event parameter: " + m);
            }
            m.setAccessible(true);
            // Registering the same class twice adds its handlers again, so each fires twice; Forge
            // ignores a repeated registration of the same target.
            add(params[0], event -> invoke(m, event));
        }
    }

    private static void invoke(Method m, Event event) {
        try {
            m.invoke(null, event);
        } catch (InvocationTargetException e) {
            throw EventBus.<RuntimeException>sneaky(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> X sneaky(Throwable t) throws X {
        throw (X) t;
    }

    private synchronized void add(Class<?> type, Consumer<Event> handler) {
        listeners.add(new Listener(type, handler));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener l : snapshot) {
            if (event.isCanceled()) {
                break;
            }
            if (l.type().isInstance(event)) {
                l.handler().accept(event);
            }
        }
        return event.isCanceled();
    }
}
