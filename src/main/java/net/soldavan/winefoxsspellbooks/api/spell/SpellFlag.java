/*
 * Defines the two flag categories, which carry the same catalog name, config key, translation
 * suffix, config comment and spell tag as a MaidSpellAction slot but have no pool name. Each
 * constant's constructor builds its tag once, so tag() and catalogName() always agree. Code that
 * needs every flag can iterate the cached ALL array.
 */
package net.soldavan.winefoxsspellbooks.api.spell;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * A spell flag: a category that marks spells without having a pool name of its own.
 */
public enum SpellFlag implements SpellCategory {
    /**
     * SUMMON's tag resolves to winefoxs_spellbooks:summon_spells, while its translation suffix is
     * extra_summon_spells.
     */
    SUMMON("summon_spells", "extraSummonSpells", "extra_summon_spells", "Extra summon spell ids"),
    SHOULD_RECAST("maid_should_recast_spells", "maidShouldRecastSpells", "maid_should_recast_spells", "Maid should recast spell ids");

    /**
     * values() returns a fresh copy on every call, so this array is built once at class load and
     * reused by callers.
     */
    public static final SpellFlag[] ALL = values();

    private final String catalogName;
    private final String configName;
    private final String translationSuffix;
    private final String comment;
    private final TagKey<AbstractSpell> tag;

    SpellFlag(String catalogName, String configName, String translationSuffix, String comment) {
        this.catalogName = catalogName;
        this.configName = configName;
        this.translationSuffix = translationSuffix;
        this.comment = comment;
        // ResourceLocation rejects paths with characters outside its allowed set, so catalogName
        // must stay lowercase with underscores or constructing the constant fails.
        this.tag = TagKey.create(SpellRegistry.SPELL_REGISTRY_KEY, ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", catalogName));
    }

    @Override
    public String catalogName() {
        return catalogName;
    }

    @Override
    public String configName() {
        return configName;
    }

    @Override
    public String translationSuffix() {
        return translationSuffix;
    }

    @Override
    public String comment() {
        return comment;
    }

    @Override
    public TagKey<AbstractSpell> tag() {
        return tag;
    }
}
