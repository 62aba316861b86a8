package net.soldavan.winefoxsspellbooks.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yanny.ali.api.IOperation;
import com.yanny.ali.api.IServerUtils;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.DataFiles;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import net.soldavan.winefoxsspellbooks.HostFixture;

import org.junit.jupiter.api.Test;

import winefoxhost.ExampleHost;

/** JEI shows the mod's item descriptions; ALI describes the add-item loot modifiers of a datapack. */
class PluginsTest {

    @Test
    void theHostsJeiShowsTheDescribedItemAndAliDescribesEachAddItemModifier() throws Exception {
        // Added before the world is made, so the world loads the pack's modifiers.
        DataFiles.addPackFolder(Path.of(PluginsTest.class.getResource("/lootpack").toURI()));
        ExampleHost host = HostFixture.newWorld();
        // JEI: only Crescent Blood Vintage has a ".desc" translation; Vulpine Anima gets no page.
        String jei = HostFixture.run("jei");
        // The leading count is the number of described items.
        assertTrue(jei.startsWith("1 winefoxs_spellbooks:crescent_blood_vintage: A drinkable bottle."), jei);
        // A single line: no other item gets a page.
        assertEquals(1, jei.lines().count());

        // ALI: the table condition is the target, a random chance scales the shown chance and stays listed.
        assertEquals("""
                winefoxs_spellbooks:hex_scroll_in_dungeons: ALI has no description for it
                winefoxs_spellbooks:vintage_in_dungeons on minecraft:chests/simple_dungeon:
                  adds winefoxs_spellbooks:crescent_blood_vintage (chance: 100%, count: 1-3)
                winefoxs_spellbooks:anima_never on every table:
                  adds winefoxs_spellbooks:vulpine_anima (chance: 0%, count: 1, condition: LootItemRandomChanceCondition)""",
                HostFixture.run("ali"));
        // The item is added next to every entry of the table, never in place of one.
        IOperation.AddOperation add = (IOperation.AddOperation) host.ali.describe(new IServerUtils() {
        }, LootModifierManager.byId().get(ResourceLocation.parse("winefoxs_spellbooks:vintage_in_dungeons")))
                .orElseThrow().operations().get(0);
        // A plain Object passes the filter, so every entry passes it.
        assertTrue(add.entryFilter().test(new Object()));
    }
}
