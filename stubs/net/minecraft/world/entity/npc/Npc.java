// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.npc), written for this project: the marker interface.
package net.minecraft.world.entity.npc;

public interface Npc {
}
