// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.plugin.common;

import com.yanny.aci.api.RangeValue;
import com.yanny.ali.api.IServerUtils;
import com.yanny.ali.plugin.server.EnchantedRanges;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

public final class NodeUtils {
    /** The chance as given, times the probability of each random-chance condition. */
    public static EnchantedRanges getEnchantedChance(IServerUtils utils, List<LootItemCondition> conditions, float chance) {
        for (LootItemCondition condition : conditions) {
            if (condition instanceof LootItemRandomChanceCondition random) chance *= random.probability();
        }
        return new EnchantedRanges(new RangeValue(chance, chance));
    }
}
