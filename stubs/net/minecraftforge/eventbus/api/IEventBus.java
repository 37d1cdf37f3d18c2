// Stand-in for Minecraft Forge 1.20.1 (event bus), written for this project: no priorities, no generic events, no unregister.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    void register(Object target);

    boolean post(Event event);
}
