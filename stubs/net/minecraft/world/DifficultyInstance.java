// Stand-in for Minecraft 1.20.1 (net.minecraft.world), written for this project: the type only, no difficulty values.
package net.minecraft.world;

public class DifficultyInstance {
}
