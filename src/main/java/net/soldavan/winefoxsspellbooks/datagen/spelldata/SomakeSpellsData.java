/*
 * Fills both builders of the context for the somake_spells addon. It first gives its melee spells
 * a casting range, then pairs spells with the effect each applies. Every effect id here comes from
 * the addon's own ModMobEffects through getId(). Spell entries are resolved with get(), so the
 * addon's spell registry must be populated first. LIGHTNING_CUT is the only spell that appears in
 * both blocks.
 */
package net.soldavan.winefoxsspellbooks.datagen.spelldata;

import com.somake.somakespells.registries.ModMobEffects;
import com.somake.somakespells.registries.ModSpells;

/** somake_spells casting range and spell to effect mappings. */
public final class SomakeSpellsData {
    private SomakeSpellsData() {
    }

    /** Contributes melee casting ranges and spell to effect mappings. */
    public static void contribute(SpellDataContext ctx) {
        // All five melee spells get the same 2.0F range, matching the melee value used for the
        // monsterspellbooks addon.
        ctx.range().add(ModSpells.HYDRO_SLASH.get().getSpellResource(), 2.0F);
        ctx.range().add(ModSpells.INCINERATOR_SLASH.get().getSpellResource(), 2.0F);
        ctx.range().add(ModSpells.LIGHTNING_CUT.get().getSpellResource(), 2.0F);
        ctx.range().add(ModSpells.MIRROR_STRIKE.get().getSpellResource(), 2.0F);
        ctx.range().add(ModSpells.RAM_TCHUM.get().getSpellResource(), 2.0F);

        // Most entries here pair a spell with an effect of a closely matching name. The names
        // differ in places, such as COMBUSTION to COMBUSTIONED and CUSTODIA_CAELI to
        // CUSTODIA_CAELI_BLESSING, so the constant on each side must be checked rather than
        // inferred.
        ctx.effect().add(ModSpells.BLESSING.get().getSpellResource(), ModMobEffects.BLESSED.getId());
        ctx.effect().add(ModSpells.BLOOD_CUT.get().getSpellResource(), ModMobEffects.BLOOD_CUT.getId());
        ctx.effect().add(ModSpells.BLOOD_RUSH.get().getSpellResource(), ModMobEffects.BLOOD_RUSH.getId());
        ctx.effect().add(ModSpells.COMBUSTION.get().getSpellResource(), ModMobEffects.COMBUSTIONED.getId());
        ctx.effect().add(ModSpells.EARTHBOUND.get().getSpellResource(), ModMobEffects.EARTHBOUND.getId());
        ctx.effect().add(ModSpells.ELDRITCH_GAMBIT.get().getSpellResource(), ModMobEffects.ELDRITCH_GAMBIT.getId());
        ctx.effect().add(ModSpells.ENDER_CORRUPTION.get().getSpellResource(), ModMobEffects.ENDER_CORRUPTION.getId());
        ctx.effect().add(ModSpells.EVOCATION_FORTITUDE.get().getSpellResource(), ModMobEffects.EVOCATION_FORTITUDE.getId());
        ctx.effect().add(ModSpells.OVERGROWTH.get().getSpellResource(), ModMobEffects.OVERGROWN.getId());
        ctx.effect().add(ModSpells.PERMAFROST.get().getSpellResource(), ModMobEffects.PERMAFROST.getId());
        ctx.effect().add(ModSpells.REVERBERATION.get().getSpellResource(), ModMobEffects.REVERBERATION.getId());
        ctx.effect().add(ModSpells.ROSE_SECRET.get().getSpellResource(), ModMobEffects.ROSE_SECRET.getId());
        ctx.effect().add(ModSpells.SPIRIT_EMPOWERMENT.get().getSpellResource(), ModMobEffects.SPIRIT_EMPOWERMENT.getId());
        ctx.effect().add(ModSpells.SUBMERGE.get().getSpellResource(), ModMobEffects.SUBMERGED.getId());
        ctx.effect().add(ModSpells.SYMMETRY_EMPOWERMENT.get().getSpellResource(), ModMobEffects.SYMMETRY_EMPOWERMENT.getId());
        ctx.effect().add(ModSpells.CUSTODIA_CAELI.get().getSpellResource(), ModMobEffects.CUSTODIA_CAELI_BLESSING.getId());
        // ELECTROCUTED is shared by three lightning spells. LIGHTNING_CUT gets this effect on top
        // of the range it received above.
        ctx.effect().add(ModSpells.LIGHTNING_CUT.get().getSpellResource(), ModMobEffects.ELECTROCUTED.getId());
        ctx.effect().add(ModSpells.LIGHTNING_LASH.get().getSpellResource(), ModMobEffects.ELECTROCUTED.getId());
        ctx.effect().add(ModSpells.LIGHTNING_STRIKE.get().getSpellResource(), ModMobEffects.ELECTROCUTED.getId());
        // STORM_AURA and THUNDER_CLOUD both map to WET, not to ELECTROCUTED.
        ctx.effect().add(ModSpells.STORM_AURA.get().getSpellResource(), ModMobEffects.WET.getId());
        ctx.effect().add(ModSpells.THUNDER_CLOUD.get().getSpellResource(), ModMobEffects.WET.getId());
    }
}
