/*
 * Holds the registry key for the maid morning gift loot table, which resolves to
 * winefoxs_spellbooks:gameplay/maid_morning_gift. The key only names the table, and its contents
 * are looked up under that id.
 */
package net.soldavan.winefoxsspellbooks.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * 自建 loot table ResourceKey。
 * <p>
 * {@link #MAID_MORNING_GIFT}：女仆清晨回礼的 loot table。
 */
public final class WsbLootTables {
    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private WsbLootTables() {
    }

    public static final ResourceKey<LootTable> MAID_MORNING_GIFT =
            ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "gameplay/maid_morning_gift"));
}
