// Stand-in for Minecraft 1.20.1 (net.minecraft.server), written for this project: a queue of work run at the end of each tick, and the command dispatcher; no networking or worlds on disk.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.Commands;

public class MinecraftServer {
    private final List<Runnable> queued = new ArrayList<>();
    private final Commands commands = new Commands();

    public void execute(Runnable work) {
        queued.add(work);
    }

    public Commands getCommands() {
        return commands;
    }

    /** Runs the work queued so far, and what that work queues in turn. */
    public void runQueued() {
        while (!queued.isEmpty()) {
            queued.remove(0).run();
        }
    }
}
