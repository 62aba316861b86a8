/*
 * Fills both builders of the context for the monsterspellbooks addon. A block of melee spells
 * first gets a casting range, then a larger block pairs spells with the effect each applies. Each
 * spell entry is resolved with get() to read its spell resource, so the spell registries must be
 * populated before contribute runs. Effect ids come from three sources: this addon's own effects,
 * Iron's Spellbooks effects, and vanilla effects. Several spells appear in both blocks, and
 * several effects are shared by more than one spell.
 */
package net.soldavan.winefoxsspellbooks.datagen.spelldata;

import io.redspace.ironsspellbooks.registries.MobEffectRegistry;

import net.minecraft.world.effect.MobEffects;
import net.redreaper.monsterspellbooks.init.ModMobEffects;
import net.redreaper.monsterspellbooks.init.ModSpellRegistry;

/** monsterspellbooks casting range and spell to effect mappings. */
public final class MonstersSpellbooksData {
    private MonstersSpellbooksData() {
    }

    /** Contributes melee casting ranges and spell to effect mappings. */
    public static void contribute(SpellDataContext ctx) {
        // Every melee spell here gets the same 2.0F range. A new melee spell from this addon needs
        // its own line with that value; none is applied by default.
        ctx.range().add(ModSpellRegistry.CAUTERIZING_TOUCH.get().getSpellResource(), 2.0F);
        ctx.range().add(ModSpellRegistry.ENDERSENT_SMASH.get().getSpellResource(), 2.0F);
        ctx.range().add(ModSpellRegistry.GRAVITY_WELL.get().getSpellResource(), 2.0F);
        ctx.range().add(ModSpellRegistry.PRIMORDIAL_FLASH.get().getSpellResource(), 2.0F);
        ctx.range().add(ModSpellRegistry.SANGUINITE_EVISCERATION.get().getSpellResource(), 2.0F);
        ctx.range().add(ModSpellRegistry.SPACE_BREAKER.get().getSpellResource(), 2.0F);
        ctx.range().add(ModSpellRegistry.SPIRIT_STRIKE.get().getSpellResource(), 2.0F);
        ctx.range().add(ModSpellRegistry.VILE_SLASH.get().getSpellResource(), 2.0F);

        // Self-buff and transformation spells come first, each paired with an effect from this
        // addon's own registry, read through getId().
        ctx.effect().add(ModSpellRegistry.ENDERSENT_FORM.get().getSpellResource(), ModMobEffects.ENDERSENT_STRENGTH.getId());
        ctx.effect().add(ModSpellRegistry.HYSTERIA.get().getSpellResource(), ModMobEffects.BLOODLUST.getId());
        ctx.effect().add(ModSpellRegistry.LICHDOM.get().getSpellResource(), ModMobEffects.LICHDOM.getId());
        ctx.effect().add(ModSpellRegistry.OVERHEAT.get().getSpellResource(), ModMobEffects.OVERHEAT.getId());
        ctx.effect().add(ModSpellRegistry.REAPER_ASPECT.get().getSpellResource(), ModMobEffects.REAPER_ASPECT.getId());
        ctx.effect().add(ModSpellRegistry.SOUL_FORM.get().getSpellResource(), ModMobEffects.SOUL_FORM.getId());
        ctx.effect().add(ModSpellRegistry.SPELL_OF_UNDYING.get().getSpellResource(), ModMobEffects.EFFECT_OF_UNDYING.getId());
        // Vanilla effects are not registry holders from this addon, so their id is taken as the
        // location of the effect's registry key instead of through getId().
        ctx.effect().add(ModSpellRegistry.AIR_BUBBLE.get().getSpellResource(), MobEffects.WATER_BREATHING.getKey().location());
        ctx.effect().add(ModSpellRegistry.ENCHANTERS_BOOST.get().getSpellResource(), MobEffects.DAMAGE_BOOST.getKey().location());
        ctx.effect().add(ModSpellRegistry.ENCHANTERS_PROTECTION.get().getSpellResource(), MobEffects.DAMAGE_RESISTANCE.getKey().location());
        ctx.effect().add(ModSpellRegistry.FROST_COATING.get().getSpellResource(), ModMobEffects.FROST_COATING.getId());
        ctx.effect().add(ModSpellRegistry.SOUL_CASTING_FIELD.get().getSpellResource(), ModMobEffects.SOUL_BOOSTED.getId());
        ctx.effect().add(ModSpellRegistry.ANTICOAGULATION.get().getSpellResource(), ModMobEffects.HEAL_CUT.getId());
        ctx.effect().add(ModSpellRegistry.BANSHEE_SCREAM.get().getSpellResource(), MobEffects.WITHER.getKey().location());
        // REND, AIRBORNE and GUIDING_BOLT come from Iron's Spellbooks' MobEffectRegistry rather
        // than this addon's ModMobEffects, although both registries are used side by side in this
        // method.
        ctx.effect().add(ModSpellRegistry.BLOOD_PIERCE.get().getSpellResource(), MobEffectRegistry.REND.getId());
        ctx.effect().add(ModSpellRegistry.BRIMSTONE_WRATH.get().getSpellResource(), ModMobEffects.BRIMSTONE_FLAME.getId());
        // CAUTERIZING_TOUCH also appears in the range block above. The two builders are separate,
        // so one spell can carry both a range and an effect.
        ctx.effect().add(ModSpellRegistry.CAUTERIZING_TOUCH.get().getSpellResource(), ModMobEffects.HEAL_CUT.getId());
        ctx.effect().add(ModSpellRegistry.CRUSH.get().getSpellResource(), ModMobEffects.HEAVY_BODY.getId());
        ctx.effect().add(ModSpellRegistry.ENDERSENT_SMASH.get().getSpellResource(), MobEffectRegistry.AIRBORNE.getId());
        // PARALYSIS is shared by four spells in this block: FALL_CURSE, GRAVITY_WELL,
        // GUARDIANS_NEUTRALIZER and SPACE_BREAKER. Each pairing must be listed on its own line.
        ctx.effect().add(ModSpellRegistry.FALL_CURSE.get().getSpellResource(), ModMobEffects.PARALYSIS.getId());
        // FRENZIED_BURST and FRENZY_SURGE both map to MADNESS. Likewise SPIRIT_STRIKE and
        // WITHER_NOVA both map to SOUL_REND, and ENDERSENT_SMASH and WIND_WAVE both map to
        // AIRBORNE.
        ctx.effect().add(ModSpellRegistry.FRENZIED_BURST.get().getSpellResource(), ModMobEffects.MADNESS.getId());
        ctx.effect().add(ModSpellRegistry.FRENZY_SURGE.get().getSpellResource(), ModMobEffects.MADNESS.getId());
        ctx.effect().add(ModSpellRegistry.GLOW_INK_RELEASE.get().getSpellResource(), MobEffectRegistry.GUIDING_BOLT.getId());
        ctx.effect().add(ModSpellRegistry.GRAVITY_WELL.get().getSpellResource(), ModMobEffects.PARALYSIS.getId());
        ctx.effect().add(ModSpellRegistry.GUARDIANS_NEUTRALIZER.get().getSpellResource(), ModMobEffects.PARALYSIS.getId());
        ctx.effect().add(ModSpellRegistry.SANGUINITE_EVISCERATION.get().getSpellResource(), ModMobEffects.BLEEDING.getId());
        ctx.effect().add(ModSpellRegistry.SOUL_CHAIN.get().getSpellResource(), ModMobEffects.SPACE_ANCHORED.getId());
        ctx.effect().add(ModSpellRegistry.SPACE_BREAKER.get().getSpellResource(), ModMobEffects.PARALYSIS.getId());
        ctx.effect().add(ModSpellRegistry.SPECTRAL_BLAST.get().getSpellResource(), ModMobEffects.LETHARGY.getId());
        ctx.effect().add(ModSpellRegistry.SPIRIT_STRIKE.get().getSpellResource(), ModMobEffects.SOUL_REND.getId());
        ctx.effect().add(ModSpellRegistry.SUFFOCATE.get().getSpellResource(), ModMobEffects.SUFFOCATION.getId());
        ctx.effect().add(ModSpellRegistry.WIND_WAVE.get().getSpellResource(), MobEffectRegistry.AIRBORNE.getId());
        ctx.effect().add(ModSpellRegistry.WITHER_NOVA.get().getSpellResource(), ModMobEffects.SOUL_REND.getId());
    }
}
