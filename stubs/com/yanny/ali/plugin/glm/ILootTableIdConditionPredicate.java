// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.plugin.glm;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** True for a condition that names the loot table a modifier applies to. */
@FunctionalInterface
public interface ILootTableIdConditionPredicate {
    boolean test(LootItemCondition condition);
}
