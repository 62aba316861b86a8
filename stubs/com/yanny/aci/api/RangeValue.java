// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.aci.api;

public record RangeValue(float min, float max) {
}
