// Stand-in for Minecraft Forge 1.20.1 (event bus), written for this project: plain lifecycle marker event, no mod container or deferred work queue.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class InterModProcessEvent extends Event {
    public InterModProcessEvent() {
    }
}
