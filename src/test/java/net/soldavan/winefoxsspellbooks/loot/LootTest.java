/*
 * Checks two global loot modifiers: one adds a spell scroll of the hex school at a level chosen by
 * a quality range, the other adds an item stack, each only when its loot conditions hold. A
 * datapack folder is registered once, before the shared host world is built, so that world
 * includes the pack; the first test rolls a table through the host's loot command. The other tests
 * construct modifiers directly and apply them through roll with seeded RandomSource instances,
 * which keeps their level and weight checks repeatable.
 */
package net.soldavan.winefoxsspellbooks.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.DataFiles;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.LootModifier;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;
import net.soldavan.winefoxsspellbooks.HostFixture;
import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import winefoxhost.ExampleHost;

/** The global loot modifiers, decoded from a datapack's JSON, change a rolled table. */
class LootTest {
    private static final ResourceLocation DUNGEON = ResourceLocation.parse("minecraft:chests/simple_dungeon");
    private static ExampleHost host;

    /** The test datapack (src/test/resources/lootpack) lists three modifiers; see its JSON. */
    @BeforeAll
    static void addPack() throws Exception {
        // Registered before newWorld so that the world built next includes the pack.
        DataFiles.addPackFolder(Path.of(LootTest.class.getResource("/lootpack").toURI()));
        host = HostFixture.newWorld();
    }

    @Test
    void aDatapackRollGainsAHexScrollInTheQualityRangeAndTheItemButNotTheFailingOne() {
        // hex_scroll_in_dungeons: quality 0.5~1; vintage_in_dungeons: 1~3 bottles; anima_never: chance 0.
        Pattern roll = Pattern.compile("\\[1 irons_spellbooks:scroll \\((winefoxs_spellbooks:\\w+) level (\\d+)\\), "
                + "(\\d) winefoxs_spellbooks:crescent_blood_vintage]");
        Set<Integer> counts = new TreeSet<>();
        // Forty rolls make it near certain each bottle count from 1 to 3 appears.
        for (int i = 0; i < 40; i++) {
            String out = HostFixture.run("loot " + DUNGEON);
            Matcher m = roll.matcher(out);
            assertTrue(m.find(), out);
            AbstractSpell spell = SpellRegistry.getSpell(m.group(1));
            int level = Integer.parseInt(m.group(2));
            // Quality 0.5 is level 1 + round((max - 1) / 2); quality 1 is the max level.
            assertTrue(level >= 1 + Math.round((spell.getMaxLevel() - 1) / 2f) && level <= spell.getMaxLevel(), out);
            counts.add(Integer.parseInt(m.group(3)));
        }
        assertEquals(Set.of(1, 2, 3), counts);
        // Another table matches neither table condition; the chance-0 modifier never adds its item.
        assertTrue(HostFixture.run("loot minecraft:chests/village_weaponsmith").endsWith(": []"));
    }

    private static List<ItemStack> roll(LootModifier modifier, ResourceLocation table, RandomSource random, ItemStack... before) {
        // Copies the starting stacks into the mutable list type apply takes; the roll returns
        // whatever the modifier returns.
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>(before);
        return modifier.apply(loot, new LootContext(host.level, random, table));
    }

    private static AddSchoolScrollLootModifier hexScroll(float min, float max) {
        // No conditions, so only the school and the quality range decide what is added.
        return new AddSchoolScrollLootModifier(new LootItemCondition[0], WinefoxHexHelper.WINEFOX_HEX_ID, min, max);
    }

    @Test
    void qualityPlacesTheScrollLevelBetweenOneAndMaxLevelRaisedToTheMinLevel() {
        // Scroll level at quality 0, 0.5 and 1 for each hex spell (min level 1 unless raised).
        Map<String, List<Integer>> expected = Map.of("crescent_brand", List.of(1, 5, 8), "crescent_mantle", List.of(3, 5, 8),
                "decant_the_bind", List.of(2, 3, 5), "foxshade_ambush", List.of(1, 3, 4), "foxshade_wisps", List.of(3, 5, 8),
                "tipsy_mist", List.of(1, 5, 8), "vintners_bomb", List.of(1, 5, 8));
        RandomSource random = RandomSource.create(7);
        // q of 0, 1 and 2 gives quality 0, 0.5 and 1; equal min and max pins the quality, so every
        // roll must match the table.
        for (int q = 0; q <= 2; q++) {
            for (int i = 0; i < 100; i++) {
                // The roll starts empty, so the scroll is the only stack; for decant_the_bind (max
                // 5) quality 0.5 gives 1 + round(2) = 3.
                ISpellContainer scroll = ISpellContainer.get(roll(hexScroll(q / 2f, q / 2f), DUNGEON, random).get(0));
                String spell = scroll.getSpell().getSpellResource().getPath();
                assertEquals(expected.get(spell).get(q), scroll.getLevel(), spell + " at quality " + q / 2f);
            }
        }
    }

    @Test
    void commonerSpellsDropMoreOften() {
        // Five common hex spells weigh 40 each, two uncommon ones 30: 40/260 and 30/260 of the rolls.
        Map<String, Integer> drawn = new HashMap<>();
        RandomSource random = RandomSource.create(11);
        // 5200 rolls expect 800 per common spell and 600 per uncommon one, with a tolerance of
        // 104.
        int rolls = 5200;
        for (int i = 0; i < rolls; i++) {
            drawn.merge(ISpellContainer.get(roll(hexScroll(0, 1), DUNGEON, random).get(0)).getSpell().getSpellId(), 1, Integer::sum);
        }
        // All seven hex spells must be drawn at least once.
        assertEquals(7, drawn.size(), drawn.toString());
        drawn.forEach((id, n) -> {
            boolean uncommon = id.endsWith("crescent_mantle") || id.endsWith("foxshade_wisps");
            assertEquals(rolls * (uncommon ? 30 : 40) / 260.0, n, rolls * 0.02, drawn.toString());
        });
    }

    @Test
    void theItemIsAppendedOnlyWhenEveryConditionHolds() {
        ItemStack found = new ItemStack(WsbItems.VULPINE_ANIMA.get());
        AddItemLootModifier modifier = new AddItemLootModifier(new LootItemCondition[] {new LootTableIdCondition(DUNGEON)},
                WsbItems.CRESCENT_BLOOD_VINTAGE.get(), ConstantInt.of(2));
        // The stack already present stays first and the two bottles are appended after it.
        List<ItemStack> loot = roll(modifier, DUNGEON, RandomSource.create(), found);
        assertEquals("[1 winefoxs_spellbooks:vulpine_anima, 2 winefoxs_spellbooks:crescent_blood_vintage]", loot.toString());
        // The igloo table fails the table condition, so the list comes back with only the original
        // stack.
        assertEquals(List.of(found), roll(modifier, ResourceLocation.parse("minecraft:chests/igloo"), RandomSource.create(), found));
        // A school id that names no school finds no spell, so no scroll is added either.
        assertTrue(roll(new AddSchoolScrollLootModifier(new LootItemCondition[0], ResourceLocation.parse("winefoxs_spellbooks:none"),
                0, 1), DUNGEON, RandomSource.create()).isEmpty());
    }
}
