package net.soldavan.winefoxsspellbooks.api.spell;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.tags.TagKey;

/**
 * The shared shape of a spell category: either a {@link MaidSpellAction} slot or a {@link SpellFlag}.
 */
public sealed interface SpellCategory permits MaidSpellAction, SpellFlag {
    /**
     * Sealed, so only MaidSpellAction and SpellFlag implement this, and a switch over both is
     * exhaustive.
     */
    String catalogName();

    String configName();

    String translationSuffix();

    String comment();

    TagKey<AbstractSpell> tag(); // spell tag named after catalogName
}
