/*
 * Adds the spells of the imported NewSpellRegistry to the shared spell tags, using the same
 * pattern as MonstersSpellbooksTags. contribute resolves each holder with get(), reads its spell
 * resource id and passes it to addOptional on the builder that a SpellTagContext accessor returns.
 * Because it refers to NewSpellRegistry, the class needs that mod's classes to be present and its
 * spells to be registered.
 */
package net.soldavan.winefoxsspellbooks.datagen.spelltag;

import com.rinko1231.peyroscythe.init.NewSpellRegistry;

/**
 * Peyrosscythe spell-backed tags contract source.
 */
public final class PeyrosScytheTags {

    /**
     * Blocks instantiation; the class holds no state.
     */
    private PeyrosScytheTags() {
    }

    /**
     * @param ctx peyrosscythe context
     */
    public static void contribute(SpellTagContext ctx) {
        ctx.attack().addOptional(NewSpellRegistry.BLACK_FIREBALL.get().getSpellResource());
        ctx.attack().addOptional(NewSpellRegistry.CHAOS_CRADLE.get().getSpellResource());
        ctx.attack().addOptional(NewSpellRegistry.DEATH_SMOKE_SPELL.get().getSpellResource());
        ctx.attack().addOptional(NewSpellRegistry.FROST_HELL_SPELL.get().getSpellResource());
        ctx.attack().addOptional(NewSpellRegistry.FROZEN_WORLD_SPELL.get().getSpellResource());
        ctx.attack().addOptional(NewSpellRegistry.GLACIER_SPELL.get().getSpellResource());
        ctx.attack().addOptional(NewSpellRegistry.HOLY_LANCE.get().getSpellResource());
        ctx.attack().addOptional(NewSpellRegistry.ICY_COMET_RAIN.get().getSpellResource());
        ctx.attack().addOptional(NewSpellRegistry.NERO_HOLY_RAY.get().getSpellResource());
        // These three negativeEffect spells and the three defense spells after them get no attack
        // entry, unlike the nine spells before them.
        ctx.negativeEffect().addOptional(NewSpellRegistry.HOLY_BELL_SPELL.get().getSpellResource());
        ctx.negativeEffect().addOptional(NewSpellRegistry.ILLUSION_CRAZY.get().getSpellResource());
        ctx.negativeEffect().addOptional(NewSpellRegistry.ILLUSION_FEAR.get().getSpellResource());
        ctx.defense().addOptional(NewSpellRegistry.BLACK_FLAME_WINGS.get().getSpellResource());
        ctx.defense().addOptional(NewSpellRegistry.CRIMSON_MOON_SPELL.get().getSpellResource());
        ctx.defense().addOptional(NewSpellRegistry.SINFIRE_EMBRACE_SPELL.get().getSpellResource());
        // SUMMON_BLAZE is the only spell here tagged as both attack and summon.
        ctx.attack().addOptional(NewSpellRegistry.SUMMON_BLAZE.get().getSpellResource());
        ctx.summon().addOptional(NewSpellRegistry.SUMMON_BLAZE.get().getSpellResource());
        // All four recast ids are attack spells added above. An id added only here would belong to
        // no category tag.
        ctx.maidShouldRecast().addOptional(NewSpellRegistry.BLACK_FIREBALL.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(NewSpellRegistry.DEATH_SMOKE_SPELL.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(NewSpellRegistry.FROST_HELL_SPELL.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(NewSpellRegistry.ICY_COMET_RAIN.get().getSpellResource());
    }
}
