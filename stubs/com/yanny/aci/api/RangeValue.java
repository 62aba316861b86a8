// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.aci.api;

public record RangeValue(float min, float max) {
    /** As a tooltip shows it: "2" or "1-3". */
    @Override
    public String toString() {
        return min == max ? format(min) : format(min) + "-" + format(max);
    }

    private static String format(float value) {
        return value == (int) value ? Integer.toString((int) value) : Float.toString(value);
    }
}
