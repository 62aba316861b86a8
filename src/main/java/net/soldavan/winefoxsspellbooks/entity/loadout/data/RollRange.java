package net.soldavan.winefoxsspellbooks.entity.loadout.data;

import net.minecraft.util.RandomSource;

/**
 * Inclusive integer roll range. {@link #min()} and {@link #max()} may be equal (fixed roll-count).
 */
public record RollRange(int min, int max) {

    public static RollRange fixed(int value) {
        return new RollRange(value, value);
    }

    public static RollRange range(int min, int max) {
        return new RollRange(min, max);
    }

    public boolean isFixed() {
        return min == max;
    }

    public int roll(RandomSource random) {
        // Fixed ranges skip the random draw entirely. The bound is inclusive: min 2, max 4 draws
        // nextInt(3), giving 2, 3 or 4.
        if (min == max) return min;
        return min + random.nextInt(max - min + 1);
    }
}
