// Stand-in for Minecraft 1.20.1 (net.minecraft.util), written for this project: java.util.Random behind the calls the mod makes.
package net.minecraft.util;

import java.util.Random;

/**
 * This is a class here, whereas Minecraft declares RandomSource as an interface with several
 * implementations.
 */
public class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    public static RandomSource create() {
        return new RandomSource(new Random());
    }

    public static RandomSource create(long seed) {
        return new RandomSource(new Random(seed));
    }

    public void setSeed(long seed) {
        random.setSeed(seed);
    }

    public float m_188501_() {
        return random.nextFloat();
    }

    public double m_188500_() {
        return random.nextDouble();
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }
}
