/*
 * Implements the spellbook library's magic-entity interface and the maid magic interface entirely
 * through default methods that pass each call unchanged to the adapter from
 * winefoxsSpellbooks$getMagicMaidAdapter. An implementing class only has to supply that adapter.
 * All magic data, casting, potion, single-attack and mana state then lives in the adapter. So the
 * accessor should return the same adapter for a given entity on every call, or values set through
 * one call would not be seen by the next.
 */
package net.soldavan.winefoxsspellbooks.entity;

import com.github.tartaricacid.touhoulittlemaid.api.animation.IMagicCastingState;

import io.redspace.ironsspellbooks.api.entity.IMagicEntity;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.capabilities.magic.SyncedSpellData;

import net.soldavan.winefoxsspellbooks.entity.adapter.MagicMaidAdapter;
import net.soldavan.winefoxsspellbooks.magic.MaidSpellDataHolder;
import net.minecraft.world.entity.projectile.Projectile;

/**
 * Forwards every {@link IMagicEntity} and {@link MaidMagicEntity} method to
 * the {@link MagicMaidAdapter}.
 */
public interface MagicMaidDelegate extends IMagicEntity, MaidMagicEntity {

    /**
     * Every default below calls this again on each use instead of caching the adapter.
     */
    @Override
    MagicMaidAdapter winefoxsSpellbooks$getMagicMaidAdapter();

    @Override
    default MagicData getMagicData() {
        return this.winefoxsSpellbooks$getMagicMaidAdapter().getMagicData();
    }

    /**
     * The synced data is handed to the adapter as is.
     */
    default void setSyncedSpellData(SyncedSpellData syncedSpellData) {
        this.winefoxsSpellbooks$getMagicMaidAdapter().setSyncedSpellData(syncedSpellData);
    }

    @Override
    default boolean isCasting() {
        return this.winefoxsSpellbooks$getMagicMaidAdapter().isCasting();
    }

    /**
     * Starting, cancelling and completing a cast all go to the adapter, so isCasting reports
     * whatever state those calls leave there.
     */
    @Override
    default void initiateCastSpell(AbstractSpell spell, int spellLevel) {
        this.winefoxsSpellbooks$getMagicMaidAdapter().initiateCastSpell(spell, spellLevel);
    }

    @Override
    default void cancelCast() {
        this.winefoxsSpellbooks$getMagicMaidAdapter().cancelCast();
    }

    default void castComplete() {
        this.winefoxsSpellbooks$getMagicMaidAdapter().castComplete();
    }

    default void notifyDangerousProjectile(Projectile projectile) {
        this.winefoxsSpellbooks$getMagicMaidAdapter().notifyDangerousProjectile(projectile);
    }

    /**
     * Returns the adapter's answer unchanged; the distance is passed through without any check.
     */
    default boolean setTeleportLocationBehindTarget(int distance) {
        return this.winefoxsSpellbooks$getMagicMaidAdapter().setTeleportLocationBehindTarget(distance);
    }

    default void setBurningDashDirectionData() {
        this.winefoxsSpellbooks$getMagicMaidAdapter().setBurningDashDirectionData();
    }

    /**
     * Starting a potion and asking whether one is being drunk both use the adapter, so they see
     * the same state.
     */
    @Override
    default boolean isDrinkingPotion() {
        return this.winefoxsSpellbooks$getMagicMaidAdapter().isDrinkingPotion();
    }

    @Override
    default void startDrinkingPotion() {
        this.winefoxsSpellbooks$getMagicMaidAdapter().startDrinkingPotion();
    }

    /**
     * The getter and setter share the adapter's value, so a set is visible to later gets.
     */
    default boolean getHasUsedSingleAttack() {
        return this.winefoxsSpellbooks$getMagicMaidAdapter().getHasUsedSingleAttack();
    }

    default void setHasUsedSingleAttack(boolean hasUsedSingleAttack) {
        this.winefoxsSpellbooks$getMagicMaidAdapter().setHasUsedSingleAttack(hasUsedSingleAttack);
    }

    // ---- Maid-side overrides (MaidMagicEntity) ----

    @Override
    default IMagicCastingState winefoxSpellbooks$getMagicCastingState() {
        // The maid-side members below forward in the same way: the casting state, the
        // cancel-animation flag, mana and mana cost all come from the adapter.
        return this.winefoxsSpellbooks$getMagicMaidAdapter().winefoxSpellbooks$getMagicCastingState();
    }

    @Override
    default boolean winefoxsSpellbooks$getCancelCastAnimation() {
        return this.winefoxsSpellbooks$getMagicMaidAdapter().winefoxsSpellbooks$getCancelCastAnimation();
    }

    @Override
    default void winefoxsSpellbooks$setCancelCastAnimation(boolean cancelCastAnimation) {
        this.winefoxsSpellbooks$getMagicMaidAdapter().winefoxsSpellbooks$setCancelCastAnimation(cancelCastAnimation);
    }

    @Override
    default float winefoxsSpellbooks$getMana() {
        // Mana set through winefoxsSpellbooks$setMana is what this returns next, since both reach
        // the same adapter.
        return this.winefoxsSpellbooks$getMagicMaidAdapter().winefoxsSpellbooks$getMana();
    }

    @Override
    default void winefoxsSpellbooks$setMana(float mana) {
        this.winefoxsSpellbooks$getMagicMaidAdapter().winefoxsSpellbooks$setMana(mana);
    }

    @Override
    default int winefoxsSpellbooks$getManaCost(AbstractSpell spell, int level) {
        // The cost is whatever the adapter computes for this spell and level; nothing is adjusted
        // here.
        return this.winefoxsSpellbooks$getMagicMaidAdapter().winefoxsSpellbooks$getManaCost(spell, level);
    }

    @Override
    default MaidSpellDataHolder winefoxsSpellbooks$getSpellDataHolder() {
        // Returns whichever holder the adapter supplies.
        return this.winefoxsSpellbooks$getMagicMaidAdapter().winefoxsSpellbooks$getSpellDataHolder();
    }
}
