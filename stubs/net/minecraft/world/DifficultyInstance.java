// Stand-in for Minecraft 1.20.1 (net.minecraft.world), written for this project: a fixed normal difficulty.
package net.minecraft.world;

public class DifficultyInstance {
    public float getEffectiveDifficulty() {
        return 2.0F;
    }
}
