package net.soldavan.winefoxsspellbooks.datagen.spelltag;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.data.tags.IntrinsicHolderTagsProvider;

/**
 * The spell sub-tag appenders every mod-specific contributor adds to,
 * bundled into a single argument.
 */
public record SpellTagContext(
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<AbstractSpell> attack,
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<AbstractSpell> defense,
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<AbstractSpell> movement,
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<AbstractSpell> support,
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<AbstractSpell> positiveEffect,
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<AbstractSpell> supportEffect,
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<AbstractSpell> negativeEffect,
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<AbstractSpell> summon,
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<AbstractSpell> maidShouldRecast
) {
}
