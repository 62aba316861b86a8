// Stand-in for Minecraft (not the real code).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    default int nextIntBetweenInclusive(int min, int max) { return min + nextInt(max - min + 1); }

    static RandomSource create() { return new JavaRandom(); }

    static RandomSource create(long seed) {
        JavaRandom random = new JavaRandom();
        random.setSeed(seed);
        return random;
    }

    /** java.util.Random already has every method above. */
    final class JavaRandom extends Random implements RandomSource {
    }
}
