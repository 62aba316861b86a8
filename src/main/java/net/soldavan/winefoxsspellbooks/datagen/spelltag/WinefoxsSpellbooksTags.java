/*
 * Adds this mod's own spells to the shared sub-tags through the same SpellTagContext as the other
 * contributors. It calls add with the spell object instead of addOptional with a resource id, so
 * these entries are written as required rather than optional.
 */
package net.soldavan.winefoxsspellbooks.datagen.spelltag;

import net.soldavan.winefoxsspellbooks.registry.WsbSpells;

/**
 * Spell-to-tag contributions for the spells registered in
 * {@link net.soldavan.winefoxsspellbooks.registry.WsbSpells}.
 */
public final class WinefoxsSpellbooksTags {

    private WinefoxsSpellbooksTags() {
    }

    public static void contribute(SpellTagContext ctx) {
        ctx.summon().add(WsbSpells.SUMMON_MAID_SPELL.get());
        ctx.positiveEffect().add(WsbSpells.MANA_TRANSFER_SPELL.get());
        ctx.negativeEffect().add(WsbSpells.CRESCENT_BRAND_SPELL.get());

        // FOXSHADE_WISPS is the one spell placed in both attack and maidShouldRecast.
        ctx.attack().add(WsbSpells.FOXSHADE_WISPS_SPELL.get());
        ctx.maidShouldRecast().add(WsbSpells.FOXSHADE_WISPS_SPELL.get());

        ctx.defense().add(WsbSpells.FOXSHADE_AMBUSH_SPELL.get());
        ctx.defense().add(WsbSpells.CRESCENT_MANTLE_SPELL.get());

        // This is the only support entry in this file.
        ctx.support().add(WsbSpells.DECANT_THE_BIND_SPELL.get());

        ctx.negativeEffect().add(WsbSpells.TIPSY_MIST_SPELL.get());

        ctx.attack().add(WsbSpells.VINTNERS_BOMB_SPELL.get());
    }
}
