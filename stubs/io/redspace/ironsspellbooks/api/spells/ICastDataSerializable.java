// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.spells;

/** Per-cast data a recast carries (targets, anchors, summons...). */
public interface ICastDataSerializable {
}
