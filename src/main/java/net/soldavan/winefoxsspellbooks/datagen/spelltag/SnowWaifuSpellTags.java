/*
 * Adds the single summoning spell from the imported ModSpellRegistry, a different class from the
 * same-named registry MonstersSpellbooksTags uses, to three tags through contribute.
 */
package net.soldavan.winefoxsspellbooks.datagen.spelltag;

import com.rinko1231.SnowWaifuSpell.init.ModSpellRegistry;

/**
 * Snow Waifu spell-backed tags contract source.
 */
public final class SnowWaifuSpellTags {

    private SnowWaifuSpellTags() {
    }

    /**
     * @param ctx Snow Waifu context
     */
    public static void contribute(SpellTagContext ctx) {
        // The same id goes into attack, summon and maidShouldRecast.
        ctx.attack().addOptional(ModSpellRegistry.SUMMON_SNOW_QUEEN_SPELL.get().getSpellResource());
        ctx.summon().addOptional(ModSpellRegistry.SUMMON_SNOW_QUEEN_SPELL.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.SUMMON_SNOW_QUEEN_SPELL.get().getSpellResource());
    }
}
