// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.plugin.server;

import com.yanny.aci.api.RangeValue;
import com.yanny.aci.tooltip.TooltipNode;
import com.yanny.ali.api.IServerUtils;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public final class EntryTooltipUtils {
    /** Lines: chance, count, quality (when not 0), then one per condition. */
    public static TooltipNode.Builder getTooltip(IServerUtils utils, int quality, EnchantedRanges chance,
            EnchantedRanges count, List<?> functions, List<LootItemCondition> conditions) {
        RangeValue percent = new RangeValue(chance.base().min() * 100, chance.base().max() * 100);
        TooltipNode.Builder builder = new TooltipNode.Builder().add("chance: " + percent + "%").add("count: " + count.base());
        if (quality != 0) builder.add("quality: " + quality);
        conditions.forEach(c -> builder.add("condition: " + c.getClass().getSimpleName()));
        return builder;
    }
}
