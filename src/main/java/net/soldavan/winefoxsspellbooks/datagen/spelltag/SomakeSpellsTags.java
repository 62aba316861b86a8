/*
 * Fills the shared spell sub-tags with entries for somakes-spells spells. contribute receives a
 * SpellTagContext and, line by line, resolves a ModSpells registry object with get(), takes its
 * spell resource id and passes it to addOptional on one category appender. The tag file therefore
 * lists each id as an optional entry. The class holds no state of its own, and everything it
 * writes goes into the appenders carried by the context. A spell may be added to several
 * appenders, and the maid_should_recast block at the end repeats spells that were already given a
 * category above.
 */
package net.soldavan.winefoxsspellbooks.datagen.spelltag;

import com.somake.somakespells.registries.ModSpells;

/**
 * Spell-to-tag contributions for somakes-spells. Every entry is added as
 * optional, so a spell id missing from the registry does not fail the tag.
 */
public final class SomakeSpellsTags {

    /**
     * Private constructor keeps this a static-only holder, so nothing creates instances.
     */
    private SomakeSpellsTags() {
    }

    /**
     * Every get() runs during this call, so the somakes-spells registry entries must already be
     * registered when the data generator invokes it. The optional flag only affects how the
     * written tag is loaded later, not this lookup.
     */
    public static void contribute(SpellTagContext ctx) {
        ctx.attack().addOptional(ModSpells.ABYSSAL_BURN.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.APOCALYPTIC_BURST.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.DAMNED_DEMOMANS.get().getSpellResource());
        // Entries are grouped by blank lines, but each line picks its tag through its own
        // appender, so COMBUSTION goes to defense while its neighbours go to attack.
        ctx.defense().addOptional(ModSpells.COMBUSTION.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.ERUPTION.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.FIRE_BLAST.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.FIRE_ORBS.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.FIRESTORM_VORTEX.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.IGNIS_SHIELD.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.INCINERATOR_SLASH.get().getSpellResource());

        ctx.defense().addOptional(ModSpells.BLOOD_CUT.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.BLOODMARK.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.BLOOD_RUSH.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.BLOODY_LEGACY.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.CURSED_CONNECTION.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.FRAGMENTED_REQUIEM.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.ROSE_SECRET.get().getSpellResource());

        // supportEffect is a separate appender from support. This file never writes to support, so
        // these spells land only in the supportEffect tag.
        ctx.supportEffect().addOptional(ModSpells.BLESSED_CONNECTION.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.BLESSING.get().getSpellResource());
        // CUSTODIA_CAELI and GUARDIAN_CONNECTION go to positiveEffect, while BLESSED_CONNECTION
        // above went to supportEffect; these are distinct tags.
        ctx.positiveEffect().addOptional(ModSpells.CUSTODIA_CAELI.get().getSpellResource());
        ctx.positiveEffect().addOptional(ModSpells.GUARDIAN_CONNECTION.get().getSpellResource());

        ctx.attack().addOptional(ModSpells.LIGHTNING_BALL.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.LIGHTNING_CUT.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.LIGHTNING_DANCE.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.LIGHTNING_FIELD.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.LIGHTNING_LASH.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.LIGHTNING_SPARK.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.LIGHTNING_SPEAR.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.LIGHTNING_STRIKE.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.LIGHTNING_SWARM.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.STORM_AURA.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.THUNDER_CLOUD.get().getSpellResource());

        ctx.attack().addOptional(ModSpells.HYDRO_SLASH.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.SEA_SERPENT.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.SEA_SERPENT_JET.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.SUBMERGE.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.TIDAL_DASH.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.TIDAL_GRASP.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.TSUNAMI.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.WATER_BALL.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.WATER_CONTROL.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.WATER_SPEAR.get().getSpellResource());

        ctx.attack().addOptional(ModSpells.AXE_CLEAVE.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.DESERT_WRATH.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.HALBERD_STRIKE.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.MIRROR_STRIKE.get().getSpellResource());
        // SYMMETRY_EMPOWERMENT is the one defense entry in this group.
        ctx.defense().addOptional(ModSpells.SYMMETRY_EMPOWERMENT.get().getSpellResource());

        ctx.attack().addOptional(ModSpells.ABYSSAL_ORBS.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.CHAIN_CONNECTION.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.EARTHBOUND.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.ELDRITCH_GAMBIT.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.ENDER_CORRUPTION.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.EVOCATION_FORTITUDE.get().getSpellResource());
        // RENDER_RUSH is the only entry this file puts in the movement tag.
        ctx.movement().addOptional(ModSpells.RENDER_RUSH.get().getSpellResource());

        ctx.defense().addOptional(ModSpells.OVERGROWTH.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.PERMAFROST.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.PUMPKIN_BOMB.get().getSpellResource());
        // SUMMON_ZOMBIE goes into both the attack and the summon tag.
        ctx.attack().addOptional(ModSpells.SUMMON_ZOMBIE.get().getSpellResource());
        // This is the only summon entry in this file.
        ctx.summon().addOptional(ModSpells.SUMMON_ZOMBIE.get().getSpellResource());

        ctx.attack().addOptional(ModSpells.JINGLE_BELL.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.PHANTOM_BARRAGE.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.RAM_TCHUM.get().getSpellResource());
        ctx.attack().addOptional(ModSpells.RESONANT_PULSE.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.REVERBERATION.get().getSpellResource());
        // SLUMBER_MELODY is the only negativeEffect entry in this file.
        ctx.negativeEffect().addOptional(ModSpells.SLUMBER_MELODY.get().getSpellResource());

        ctx.attack().addOptional(ModSpells.SOUL_GRAB.get().getSpellResource());
        ctx.defense().addOptional(ModSpells.SPIRIT_EMPOWERMENT.get().getSpellResource());

        // -------- maid_should_recast --------
        ctx.maidShouldRecast().addOptional(ModSpells.BLESSED_CONNECTION.get().getSpellResource());
        // All nine ids in this block were already placed in a category tag above. Recast
        // membership is kept in its own tag, so removing a spell from a category leaves it here
        // unless its line in this block is removed too.
        ctx.maidShouldRecast().addOptional(ModSpells.BLOODMARK.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpells.CHAIN_CONNECTION.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpells.CURSED_CONNECTION.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpells.FIRE_ORBS.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpells.HYDRO_SLASH.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpells.LIGHTNING_CUT.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpells.PHANTOM_BARRAGE.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpells.THUNDER_CLOUD.get().getSpellResource());
    }
}
