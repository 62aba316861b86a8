/*
 * Adds two iss_magicfromtheeast spells to the effect builder carried by the context, pairing each
 * spell's resource with the id of the effect it applies. No casting ranges are added for this
 * addon.
 */
package net.soldavan.winefoxsspellbooks.datagen.spelldata;

import net.warphan.iss_magicfromtheeast.registries.MFTEEffectRegistries;
import net.warphan.iss_magicfromtheeast.registries.MFTESpellRegistries;

/** iss_magicfromtheeast spell to effect mappings. */
public final class MagicFromTheEastData {
    private MagicFromTheEastData() {
    }

    /** Contributes spell to effect mappings. */
    public static void contribute(SpellDataContext ctx) {
        ctx.effect().add(MFTESpellRegistries.BAGUA_ARRAY_CIRCLE_SPELL.get().getSpellResource(), MFTEEffectRegistries.REVERSAL_HEALING.getId());
        ctx.effect().add(MFTESpellRegistries.SOUL_BURST_SPELL.get().getSpellResource(), MFTEEffectRegistries.SOULBURN.getId());
    }
}
