// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.plugin.common;

import com.yanny.aci.api.RangeValue;
import com.yanny.ali.api.IServerUtils;
import com.yanny.ali.plugin.server.EnchantedRanges;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public final class NodeUtils {
    /** The chance as given; this stand-in reads no chance out of the conditions. */
    public static EnchantedRanges getEnchantedChance(IServerUtils utils, List<LootItemCondition> conditions, float chance) {
        return new EnchantedRanges(new RangeValue(chance, chance));
    }
}
