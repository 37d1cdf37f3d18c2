// Stand-in for Minecraft 1.20.1 (net.minecraft.world), written for this project: the type only, no slot access.
package net.minecraft.world;

public interface Container {
}
