// Stand-in for Minecraft (not the real code).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt of(int minInclusive, int maxInclusive) {
        // Stub-only check: Minecraft's of does no check, its codec rejects such ranges.
        if (maxInclusive < minInclusive) throw new IllegalArgumentException("Max " + maxInclusive + " below min " + minInclusive);
        return new UniformInt(minInclusive, maxInclusive);
    }

    public int sample(RandomSource random) { return random.nextIntBetweenInclusive(min, max); }

    public int getMinValue() { return min; }

    public int getMaxValue() { return max; }
}
