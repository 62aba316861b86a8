// Stand-in for Minecraft (not the real code).
package net.minecraft.util;

public final class Mth {
    /**
     * Exact, as is cos below, unlike Minecraft's table lookups, so results can differ slightly.
     */
    public static float sin(float value) { return (float) Math.sin(value); }

    public static float cos(float value) { return (float) Math.cos(value); }

    public static double atan2(double y, double x) { return Math.atan2(y, x); }

    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static double clamp(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    public static double clampedLerp(double start, double end, double delta) { return delta < 0 ? start : delta > 1 ? end : start + delta * (end - start); }
}
