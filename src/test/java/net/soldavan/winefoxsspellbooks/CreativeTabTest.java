/*
 * Checks that the creative tab shows the two mod items and then one scroll for each level of each
 * enabled Winefox Hex spell. The expected lines are rebuilt from Iron's enabled spells, so the tab
 * must follow the same spell order and level order.
 */
package net.soldavan.winefoxsspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.ArrayList;
import java.util.List;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;

import org.junit.jupiter.api.Test;

/** The mod's creative tab. */
class CreativeTabTest {

    @Test
    void tabListsTheTwoItemsAndOneScrollPerLevelOfEachEnabledHexSpell() {
        HostFixture.newWorld();
        String out = HostFixture.run("tab");
        // Slicing from the tab header drops whatever the host printed before it; if the header is
        // missing, indexOf gives -1 and substring throws.
        String tab = out.substring(out.indexOf("winefoxs_spellbooks:main \"Winefox's Spellbooks\":"));

        List<String> expected = new ArrayList<>(List.of("winefoxs_spellbooks:main \"Winefox's Spellbooks\":",
                "  1 winefoxs_spellbooks:vulpine_anima", "  1 winefoxs_spellbooks:crescent_blood_vintage"));
        // Spells of other schools are skipped, so Iron's own enabled spells add no lines here.
        for (AbstractSpell spell : SpellRegistry.getEnabledSpells()) {
            if (!WinefoxHexHelper.isWinefoxHexSchool(spell.getSchoolType())) continue;
            for (int level = spell.getMinLevel(); level <= spell.getMaxLevel(); level++) {
                expected.add("  1 irons_spellbooks:scroll (" + spell.getSpellId() + " level " + level + ")");
            }
        }
        // Both sides are lists, so order and duplicates count, not only membership.
        assertEquals(expected, tab.lines().toList());
        // All seven spells are hex spells; Foxshade Wisps starts at level 3, so it has six scrolls.
        assertEquals(2 + 8 + 6 + 4 + 4 + 6 + 8 + 8, expected.size() - 1);
        // This check runs on the whole output, not on the tab slice, because the equipment tab is
        // printed elsewhere.
        assertTrue(out.contains("irons_spellbooks:equipment"), out);
    }
}
