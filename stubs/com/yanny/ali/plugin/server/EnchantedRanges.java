// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.plugin.server;

import com.yanny.aci.api.RangeValue;

/** A value range; this stand-in keeps only the one without enchantment bonuses. */
public record EnchantedRanges(RangeValue base) {
}
