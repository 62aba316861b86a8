/*
 * Declares the maid-side magic contract: the casting state used for animation, a
 * cancel-cast-animation flag, reading and writing mana, the mana cost of a spell, and access to
 * the adapter and the spell data holder.
 */
package net.soldavan.winefoxsspellbooks.entity;

import com.github.tartaricacid.touhoulittlemaid.api.animation.IMagicCastingState;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.soldavan.winefoxsspellbooks.entity.adapter.MagicMaidAdapter;
import net.soldavan.winefoxsspellbooks.magic.MaidSpellDataHolder;

/**
 * Maid-side magic surface: casting state, cast-animation cancelling, mana,
 * the magic adapter and the spell data holder.
 */
public interface MaidMagicEntity {
    IMagicCastingState winefoxSpellbooks$getMagicCastingState();

    boolean winefoxsSpellbooks$getCancelCastAnimation();

    void winefoxsSpellbooks$setCancelCastAnimation(boolean cancelCastAnimation);

    float winefoxsSpellbooks$getMana();

    void winefoxsSpellbooks$setMana(float mana);

    /**
     * The cost depends on both the spell and its level, so callers pass the level being cast.
     */
    int winefoxsSpellbooks$getManaCost(AbstractSpell spell, int level);

    /**
     * MagicMaidDelegate builds all of its forwarding on this accessor.
     */
    MagicMaidAdapter winefoxsSpellbooks$getMagicMaidAdapter();

    MaidSpellDataHolder winefoxsSpellbooks$getSpellDataHolder();
}
