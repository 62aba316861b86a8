// Stand-in for Advanced Loot Info (not the real code).
package com.yanny.ali.neoforge.plugin;

import com.yanny.ali.plugin.glm.IGlobalLootModifierPlugin;
import com.yanny.ali.plugin.glm.ILootTableIdConditionPredicate;

public interface IForgePlugin {
    String getModId();

    default void registerGlobalLootModifier(IGlobalLootModifierPlugin.IRegistry registry, ILootTableIdConditionPredicate predicate) {
    }
}
