// Stand-in for Minecraft Forge 1.20.1 (net.minecraftforge.fml), written for this project: a queue of messages per receiving mod.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class InterModComms {
    private static final List<IMCMessage> QUEUE = new ArrayList<>();

    private InterModComms() {
    }

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        QUEUE.add(new IMCMessage(modId, method, thing));
        // True even for a mod not loaded, unlike Forge.
        return true;
    }

    /** Takes the queued messages addressed to a mod. */
    public static List<IMCMessage> getMessages(String modId) {
        List<IMCMessage> messages = new ArrayList<>();
        QUEUE.removeIf(m -> m.modId().equals(modId) && messages.add(m));
        return messages;
    }

    public record IMCMessage(String modId, String method, Supplier<?> messageSupplier) {
    }
}
