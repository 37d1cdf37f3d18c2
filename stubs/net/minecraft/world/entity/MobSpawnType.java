// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity), written for this project: only the spawn types used.
package net.minecraft.world.entity;

public enum MobSpawnType {
    EVENT
}
