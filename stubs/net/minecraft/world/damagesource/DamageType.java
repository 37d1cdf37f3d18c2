// Stand-in for Minecraft 1.20.1 (net.minecraft.world.damagesource), written for this project: a damage type is only its registry key here.
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() {
    }
}
