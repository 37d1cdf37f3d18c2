// Stand-in for Minecraft 1.20.1 (net.minecraft.world), written for this project: the results only, no helpers.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
