package net.soldavan.winefoxsspellbooks.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.yanny.aci.api.RangeValue;
import com.yanny.ali.api.ILootModifier;
import com.yanny.ali.api.IOperation;
import com.yanny.ali.api.IServerUtils;
import com.yanny.ali.plugin.common.nodes.ItemNode;
import com.yanny.ali.plugin.glm.GlobalLootModifierRegistry;

import java.util.List;

import mezz.jei.library.load.registration.RecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;
import net.soldavan.winefoxsspellbooks.HostFixture;
import net.soldavan.winefoxsspellbooks.compat.ali.WsbAliPlugin;
import net.soldavan.winefoxsspellbooks.compat.jei.WsbJeiPlugin;
import net.soldavan.winefoxsspellbooks.loot.AddItemLootModifier;
import net.soldavan.winefoxsspellbooks.loot.AddSchoolScrollLootModifier;
import net.soldavan.winefoxsspellbooks.registry.WsbItems;

import org.junit.jupiter.api.Test;

/** Job 21: JEI shows the mod's item descriptions; ALI describes the add-item loot modifier. */
class PluginsTest {

    @Test
    void jeiGetsAnInfoPageForEachDescribedItemAndAliDescribesTheAddItemModifier() {
        HostFixture.host();
        // JEI: only Crescent Blood Vintage has a ".desc" translation; Vulpine Anima gets no page.
        RecipeRegistration jei = new RecipeRegistration();
        new WsbJeiPlugin().registerRecipes(jei);
        assertEquals(1, jei.getInfos().size());
        assertTrue(jei.getInfos().get(0).stack().is(WsbItems.CRESCENT_BLOOD_VINTAGE.get()));
        assertTrue(jei.getInfos().get(0).lines().get(0).getString().startsWith("A drinkable bottle."));

        // ALI: a modifier decoded from JSON becomes an add operation next to the table's loot.
        LootItemCondition table = new LootTableIdCondition(ResourceLocation.parse("minecraft:chests/simple_dungeon"));
        AddItemLootModifier modifier = AddItemLootModifier.CODEC.codec().read(JsonParser.parseString("""
                {"conditions": [{"condition": "neoforge:loot_table_id", "loot_table_id": "minecraft:chests/simple_dungeon"},
                                {"condition": "minecraft:random_chance", "chance": 0.5}],
                 "item": "winefoxs_spellbooks:crescent_blood_vintage",
                 "count": {"type": "minecraft:uniform", "min_inclusive": 1, "max_inclusive": 3}}"""));
        GlobalLootModifierRegistry ali = new GlobalLootModifierRegistry();
        new WsbAliPlugin().registerGlobalLootModifier(ali, condition -> condition instanceof LootTableIdCondition);
        IServerUtils utils = new IServerUtils() {
        };
        ILootModifier<?> described = ali.describe(utils, modifier).orElseThrow();
        assertEquals(List.of(table), described.value());
        assertEquals(1, described.operations().size());
        IOperation.AddOperation add = (IOperation.AddOperation) described.operations().get(0);
        assertTrue(add.entryFilter().test(new Object()));
        ItemNode node = add.node();
        assertEquals(new RangeValue(1, 3), node.count());
        assertTrue(node.stack().is(WsbItems.CRESCENT_BLOOD_VINTAGE.get()));
        assertEquals(List.of(new LootItemRandomChanceCondition(0.5f)), node.conditions());
        assertEquals(List.of("chance: RangeValue[min=1.0, max=1.0]", "count: RangeValue[min=1.0, max=3.0]",
                "condition: LootItemRandomChanceCondition"), node.tooltip().lines());
        // Only the add-item modifier is described.
        assertTrue(ali.describe(utils, new AddSchoolScrollLootModifier(new LootItemCondition[0],
                ResourceLocation.parse("winefoxs_spellbooks:winefox_hex"), 0, 1)).isEmpty());
    }
}
