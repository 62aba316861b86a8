package net.soldavan.winefoxsspellbooks.api.event;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.Map;
import java.util.Set;

import net.soldavan.winefoxsspellbooks.api.spell.MaidSpellAction;
import net.soldavan.winefoxsspellbooks.api.spell.SpellFlag;
import net.neoforged.bus.api.Event;

/**
 * Posted on the game bus each time the maid spell catalog is rebuilt, after the spell tags are
 * read and before the configured extras are merged. Add-ons add their spells to the sets.
 * <p>
 * The maps are the catalog's own live maps, with a set for every action and flag: what a
 * listener adds stays until the next rebuild clears the sets.
 */
public class RegisterSpellTypeEvent extends Event {
    private final Map<MaidSpellAction, Set<AbstractSpell>> byAction;
    private final Map<SpellFlag, Set<AbstractSpell>> byFlag;

    public RegisterSpellTypeEvent(Map<MaidSpellAction, Set<AbstractSpell>> byAction,
                                  Map<SpellFlag, Set<AbstractSpell>> byFlag) {
        this.byAction = byAction;
        this.byFlag = byFlag;
    }

    /** The live spell set of every action. */
    public Map<MaidSpellAction, Set<AbstractSpell>> getByAction() {
        // Add to the existing sets rather than putting new ones: every action already has a set.
        return byAction;
    }

    /** The live spell set of every flag. */
    public Map<SpellFlag, Set<AbstractSpell>> getByFlag() {
        // Adding through this map changes the catalog itself, with no copy in between.
        return byFlag;
    }
}
