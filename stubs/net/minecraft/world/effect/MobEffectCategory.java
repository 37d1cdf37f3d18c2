// Stand-in for Minecraft 1.20.1 (net.minecraft.world.effect), written for this project.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
