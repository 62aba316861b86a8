package net.soldavan.winefoxsspellbooks.api.spell;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * A spell-selection slot: which kind of spell the maid AI asks for, together with its
 * pool name, catalog name, config name, translation suffix, config comment and spell tag.
 */
public enum MaidSpellAction implements SpellCategory {
    /**
     * Arguments, in order: pool name, catalog name, config name, translation suffix, config
     * comment. The pool and catalog names differ, so keep them in the right positions.
     */
    ATTACK("attack", "attack_spells", "extraAttackSpells", "extra_attack_spells", "Extra attack spell ids"),
    DEFENSE("defense", "defense_spells", "extraDefenseSpells", "extra_defense_spells", "Extra defense spell ids"),
    MOVEMENT("movement", "movement_spells", "extraMovementSpells", "extra_movement_spells", "Extra movement spell ids"),
    SUPPORT("support", "support_spells", "extraSupportSpells", "extra_support_spells", "Extra self-heal spell ids"),
    POSITIVE("positive_effect", "positive_effect_spells", "extraPositiveEffectSpells", "extra_positive_effect_spells", "Extra ally buff spell ids"),
    NEGATIVE("negative_effect", "negative_effect_spells", "extraNegativeEffectSpells", "extra_negative_effect_spells", "Extra negative effect spell ids"),
    SUPPORT_OTHER("support_other", "support_effect_spells", "extraSupportEffectSpells", "extra_support_effect_spells", "Extra ally heal spell ids");

    /**
     * Cached once so callers avoid a fresh values() copy per call. The order follows declaration
     * order.
     */
    public static final MaidSpellAction[] ALL = values();

    private final String poolName;
    private final String catalogName;
    private final String configName;
    private final String translationSuffix;
    private final String comment;
    private final TagKey<AbstractSpell> tag;

    MaidSpellAction(String poolName, String catalogName, String configName, String translationSuffix, String comment) {
        this.poolName = poolName;
        this.catalogName = catalogName;
        this.configName = configName;
        this.translationSuffix = translationSuffix;
        this.comment = comment;
        // The tag path is the catalog name, not the pool name. For example, SUPPORT_OTHER gives
        // winefoxs_spellbooks:support_effect_spells. Catalog names must stay valid resource paths,
        // or fromNamespaceAndPath throws while the enum initializes.
        this.tag = TagKey.create(SpellRegistry.SPELL_REGISTRY_KEY, ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", catalogName));
    }

    /**
     * The name of the spell pool this slot selects from.
     */
    public String poolName() {
        return poolName;
    }

    /**
     * The catalog name, also the path of this category's spell tag.
     */
    @Override
    public String catalogName() {
        return catalogName;
    }

    /**
     * The config key for this category.
     */
    @Override
    public String configName() {
        return configName;
    }

    /**
     * The suffix used in this category's translation keys.
     */
    @Override
    public String translationSuffix() {
        return translationSuffix;
    }

    /**
     * The comment shown for this category in the config.
     */
    @Override
    public String comment() {
        return comment;
    }

    /**
     * The spell tag {@code winefoxs_spellbooks:<catalogName>}.
     */
    @Override
    public TagKey<AbstractSpell> tag() {
        return tag;
    }
}
