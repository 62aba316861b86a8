/*
 * Record referencing spells by tag, with a weight and an expand flag; the of overloads fill in
 * weight 1 and expand false when those are omitted.
 */
package net.soldavan.winefoxsspellbooks.entity.loadout.entry;

import net.minecraft.resources.ResourceLocation;

/**
 * Entry pulling spells by tag. Same shape as {@link ItemTagEntry}.
 */
public record SpellTagEntry(ResourceLocation name, int weight, boolean expand) implements LoadoutEntry {
    /**
     * Same string as ItemTagEntry.TYPE, so type() alone cannot tell a spell tag entry from an item
     * tag entry.
     */
    public static final String TYPE = "tag";

    public static SpellTagEntry of(ResourceLocation name) {
        return new SpellTagEntry(name, 1, false);
    }

    public static SpellTagEntry of(ResourceLocation name, int weight) {
        return new SpellTagEntry(name, weight, false);
    }

    public static SpellTagEntry of(ResourceLocation name, int weight, boolean expand) {
        return new SpellTagEntry(name, weight, expand);
    }

    @Override
    public String type() {
        return TYPE;
    }
}
