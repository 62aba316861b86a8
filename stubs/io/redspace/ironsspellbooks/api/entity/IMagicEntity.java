// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.entity;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

/** A spell-casting mob; it owns its MagicData (MagicData.getPlayerMagicData returns it). */
public interface IMagicEntity {
    MagicData getMagicData();
    boolean isCasting();
    void initiateCastSpell(AbstractSpell spell, int spellLevel);
    void cancelCast();
    boolean isDrinkingPotion();
    void startDrinkingPotion();
}
