// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.plugin.common.nodes;

import com.yanny.aci.api.RangeValue;
import com.yanny.aci.tooltip.TooltipNode;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record ItemNode(float weight, RangeValue count, ItemStack stack, TooltipNode tooltip, List<?> functions,
                       List<LootItemCondition> conditions) {
}
