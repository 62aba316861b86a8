// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.plugin.glm;

import com.yanny.ali.api.ILootModifier;
import com.yanny.ali.api.IOperation;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public final class GlobalLootModifierUtils {
    /** Table conditions: the modifier's target; the rest go to the operation builder. */
    record LootModifier(List<LootItemCondition> value, List<IOperation> operations)
            implements ILootModifier<List<LootItemCondition>> {
    }

    public static Optional<ILootModifier<?>> getLootModifier(List<LootItemCondition> conditions,
            Function<List<LootItemCondition>, List<IOperation>> operations, ILootTableIdConditionPredicate predicate) {
        Map<Boolean, List<LootItemCondition>> split = conditions.stream().collect(Collectors.partitioningBy(predicate::test));
        return Optional.of(new LootModifier(split.get(true), operations.apply(split.get(false))));
    }
}
