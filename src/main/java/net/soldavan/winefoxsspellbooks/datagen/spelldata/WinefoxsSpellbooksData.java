/*
 * Gives this mod's own spells their casting range and, where a spell applies one, its effect. Both
 * come from this mod's WsbSpells and WsbEffects registries. Some ranges are fixed numbers, while
 * others are read from constants on the spell classes. Every spell listed gets a range, but only
 * some also get an effect.
 */
package net.soldavan.winefoxsspellbooks.datagen.spelldata;

import net.soldavan.winefoxsspellbooks.magic.spell.FoxshadeAmbushSpell;
import net.soldavan.winefoxsspellbooks.magic.spell.FoxshadeWispsSpell;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.soldavan.winefoxsspellbooks.registry.WsbSpells;

/** winefoxs casting range and spell to effect mappings. */
public final class WinefoxsSpellbooksData {
    private WinefoxsSpellbooksData() {
    }

    /** Contributes casting ranges and effect mappings for this mod's own spells. */
    public static void contribute(SpellDataContext ctx) {
        ctx.range().add(WsbSpells.CRESCENT_BRAND_SPELL.get().getSpellResource(), 16.0F);
        ctx.effect().add(WsbSpells.CRESCENT_BRAND_SPELL.get().getSpellResource(), WsbEffects.CRESCENT_BRAND.getId());

        // The two foxshade spells read their range from each spell class's MAID_CAST_RANGE
        // constant, so the generated value follows any change to that constant. FOXSHADE_WISPS
        // gets no effect mapping.
        ctx.range().add(WsbSpells.FOXSHADE_WISPS_SPELL.get().getSpellResource(), FoxshadeWispsSpell.MAID_CAST_RANGE);

        ctx.range().add(WsbSpells.FOXSHADE_AMBUSH_SPELL.get().getSpellResource(), FoxshadeAmbushSpell.MAID_CAST_RANGE);
        ctx.effect().add(WsbSpells.FOXSHADE_AMBUSH_SPELL.get().getSpellResource(), WsbEffects.FOXSHADE_AMBUSH.getId());

        // CRESCENT_MANTLE and DECANT_THE_BIND get a range only. TIPSY, further down, is shared by
        // TIPSY_MIST and VINTNERS_BOMB, which have different ranges.
        ctx.range().add(WsbSpells.CRESCENT_MANTLE_SPELL.get().getSpellResource(), 6.0F);

        ctx.range().add(WsbSpells.DECANT_THE_BIND_SPELL.get().getSpellResource(), 16.0F);

        ctx.range().add(WsbSpells.TIPSY_MIST_SPELL.get().getSpellResource(), 24.0F);
        ctx.effect().add(WsbSpells.TIPSY_MIST_SPELL.get().getSpellResource(), WsbEffects.TIPSY.getId());

        ctx.range().add(WsbSpells.VINTNERS_BOMB_SPELL.get().getSpellResource(), 20.0F);
        ctx.effect().add(WsbSpells.VINTNERS_BOMB_SPELL.get().getSpellResource(), WsbEffects.TIPSY.getId());
    }
}
