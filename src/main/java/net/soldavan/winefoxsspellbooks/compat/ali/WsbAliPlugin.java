package net.soldavan.winefoxsspellbooks.compat.ali;

import com.yanny.aci.api.RangeValue;
import com.yanny.aci.tooltip.TooltipNode;
import com.yanny.ali.api.AliEntrypoint;
import com.yanny.ali.api.ILootModifier;
import com.yanny.ali.api.IOperation;
import com.yanny.ali.api.IServerUtils;
import com.yanny.ali.neoforge.plugin.IForgePlugin;
import com.yanny.ali.plugin.common.NodeUtils;
import com.yanny.ali.plugin.common.nodes.ItemNode;
import com.yanny.ali.plugin.glm.GlobalLootModifierUtils;
import com.yanny.ali.plugin.glm.IGlobalLootModifierPlugin;
import com.yanny.ali.plugin.glm.ILootTableIdConditionPredicate;
import com.yanny.ali.plugin.server.EnchantedRanges;
import com.yanny.ali.plugin.server.EntryTooltipUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.soldavan.winefoxsspellbooks.loot.AddItemLootModifier;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Describes this mod's {@link AddItemLootModifier} to ALI (Advanced Loot Info), so its item appears as an additional
 * entry on the affected loot tables' pages.
 *
 * <p>The modifier is rendered as an add operation over the table's loot, carrying the modifier's item, count range and
 * conditions.
 */
@AliEntrypoint
@SuppressWarnings("unused")
public class WsbAliPlugin implements IForgePlugin {
    @Override
    public String getModId() {
        return "winefoxs_spellbooks";
    }

    @Override
    public void registerGlobalLootModifier(IGlobalLootModifierPlugin.IRegistry registry, ILootTableIdConditionPredicate predicate) {
        registry.registerGlobalLootModifier(AddItemLootModifier.class, (utils, glm) -> describeAddItem(utils, glm, predicate));
    }

    /**
     * Builds the ALI entry for an {@link AddItemLootModifier}: an add operation with an item node using the modifier's
     * count range, its chance scaled by the conditions, and a tooltip describing both.
     */
    private static Optional<ILootModifier<?>> describeAddItem(IServerUtils utils, AddItemLootModifier modifier, ILootTableIdConditionPredicate predicate) {
        // The modifier's conditions become a list so ALI can read them; the chance shown below is
        // derived from these same conditions.
        List<LootItemCondition> conditions = Arrays.asList(modifier.getLootConditions());
        IntProvider p = modifier.getCountProvider();
        // Count range comes from the provider's bounds only, so a uniform 1 to 3 provider shows as
        // the range 1 to 3 with no weighting.
        RangeValue itemCount = new RangeValue(p.getMinValue(), p.getMaxValue());

        return GlobalLootModifierUtils.getLootModifier(conditions, _conditions -> {
            // Base chance is 1, so any reduction shown comes only from the conditions, such as a
            // random-chance condition.
            EnchantedRanges enchantedChance = NodeUtils.getEnchantedChance(utils, _conditions, 1f);
            EnchantedRanges enchantedValue = new EnchantedRanges(itemCount); // count of the item
            TooltipNode tooltip = EntryTooltipUtils.getTooltip(utils, 0, enchantedChance, enchantedValue, Collections.emptyList(), _conditions)
                .build();

            // The item node keeps weight 1 and the same count range and conditions as the tooltip,
            // so entry and tooltip agree.
            ItemNode item = new ItemNode(1f, itemCount, modifier.getItem().getDefaultInstance(), tooltip, Collections.emptyList(), _conditions);
            // The predicate accepts every entry, so the item is added alongside the table's
            // existing loot and never replaces any of it.
            return Collections.singletonList(new IOperation.AddOperation(_entry -> true, item)); // appends the modifier's item
        }, predicate);
    }
}
