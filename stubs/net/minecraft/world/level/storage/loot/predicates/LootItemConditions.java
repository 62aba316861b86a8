// Stand-in for Minecraft (not the real code).
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class LootItemConditions {
    /**
     * This is the only condition type registered here.
     */
    public static final LootItemConditionType RANDOM_CHANCE =
            Registry.register(BuiltInRegistries.LOOT_CONDITION_TYPE, "random_chance", new LootItemConditionType(LootItemRandomChanceCondition.CODEC));

    /** Called by BuiltInRegistries so the vanilla condition types are registered with it. */
    public static void bootstrap() {
    }
}
