package net.soldavan.winefoxsspellbooks.entity.loadout.entry;

/**
 * One weighted entry inside a pool.
 *
 * <p>Two reference flavours per domain (item vs spell):
 * <ul>
 *   <li>{@code *Entry}    — a single concrete id</li>
 *   <li>{@code *TagEntry} — a tag, of type {@code "tag"}</li>
 * </ul>
 */
public sealed interface LoadoutEntry
        permits ItemEntry, ItemTagEntry, SpellEntry, SpellTagEntry {
    /**
     * Relative weight of this entry within its pool.
     */
    int weight();
    /**
     * Not unique per record: both tag entries report "tag".
     */
    String type();
}
