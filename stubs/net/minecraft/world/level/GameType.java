// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level), written for this project.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    SPECTATOR
}
