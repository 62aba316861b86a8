// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.capabilities.magic;

/** Client-synced casting display state; nothing is synced in the stand-in. */
public class SyncedSpellData {
}
