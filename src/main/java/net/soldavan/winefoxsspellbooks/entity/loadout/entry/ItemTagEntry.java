package net.soldavan.winefoxsspellbooks.entity.loadout.entry;

import net.minecraft.resources.ResourceLocation;

/**
 * Entry pulling items by tag, with a weight and an {@code expand} flag
 * (defaults: weight {@code 1}, {@code expand=false}).
 */
public record ItemTagEntry(ResourceLocation name, int weight, boolean expand) implements LoadoutEntry {
    /**
     * Same "tag" value as SpellTagEntry.TYPE, so type() alone does not tell item tags from spell
     * tags.
     */
    public static final String TYPE = "tag";

    /**
     * Defaults to weight 1 and expand false.
     */
    public static ItemTagEntry of(ResourceLocation name) {
        return new ItemTagEntry(name, 1, false);
    }

    /**
     * Weight is stored as given; no range check is applied here.
     */
    public static ItemTagEntry of(ResourceLocation name, int weight) {
        return new ItemTagEntry(name, weight, false);
    }

    public static ItemTagEntry of(ResourceLocation name, int weight, boolean expand) {
        return new ItemTagEntry(name, weight, expand);
    }

    @Override
    public String type() {
        return TYPE;
    }
}
