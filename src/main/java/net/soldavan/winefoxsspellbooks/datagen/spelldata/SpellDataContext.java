package net.soldavan.winefoxsspellbooks.datagen.spelldata;

import net.soldavan.winefoxsspellbooks.magic.data.SpellCastingRangeData;
import net.soldavan.winefoxsspellbooks.magic.data.SpellCausedEffectData;

/** Builders passed to each addon file's {@code contribute}. */
public record SpellDataContext(
        SpellCastingRangeData.Builder range,
        SpellCausedEffectData.Builder effect
) {
}
