package net.soldavan.winefoxsspellbooks.datagen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

/**
 * The maid entity-type tag {@code winefoxs_spellbooks:maid}. Its entries ship as
 * {@code data/winefoxs_spellbooks/tags/entity_type/maid.json}.
 */
public final class MaidEntityTagsProvider {

    /**
     * Test membership with EntityType.is(MAID_TAG). The entries come from the json, so a type is a
     * maid here only if that file lists it.
     */
    public static final TagKey<EntityType<?>> MAID_TAG =
            TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "maid"));

    private MaidEntityTagsProvider() {
    }
}
