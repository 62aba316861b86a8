/*
 * Builds spell tag entries from the spells in the imported ModSpellRegistry. The one static entry
 * point, contribute, receives a SpellTagContext whose accessors each return the builder for one
 * tag. Every statement resolves a spell from the registry, reads its spell resource id and passes
 * it to addOptional on the chosen builder. Because the class refers to ModSpellRegistry directly,
 * it can only be loaded and called when that mod's classes are present, and only after its spells
 * are registered, so that each get() resolves. PeyrosScytheTags and SnowWaifuSpellTags follow the
 * same pattern against the same context type.
 */
package net.soldavan.winefoxsspellbooks.datagen.spelltag;

import net.redreaper.monsterspellbooks.init.ModSpellRegistry;

/**
 * Monster's Spellbooks spell-backed tags contract source.
 */
public final class MonstersSpellbooksTags {

    /**
     * Private and empty so the class cannot be instantiated. contribute is static and keeps no
     * state of its own, so all of its effects land in the builders reached through ctx.
     */
    private MonstersSpellbooksTags() {
    }

    /**
     * @param ctx monster's-spellbooks context
     */
    public static void contribute(SpellTagContext ctx) {
        // Every line has the same shape: get() resolves the registry holder, getSpellResource()
        // gives the spell's id, and addOptional adds that id to the builder the accessor returns.
        // If any get() throws, contribute stops at that line and no later entries are added, which
        // leaves the tags only partly filled.
        ctx.positiveEffect().addOptional(ModSpellRegistry.AIR_BUBBLE.get().getSpellResource());
        // movement holds three spells in this file: AIR_PROPULSION, SOUL_FIRE_TELEPORT and
        // CLOUD_DASH. attack is the category most spells here go to; the rest are placed in
        // positiveEffect, movement, negativeEffect, defense or supportEffect instead.
        ctx.movement().addOptional(ModSpellRegistry.AIR_PROPULSION.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.FORCEFUL_WIND.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.STEAM_STREAM.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SUFFOCATE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.WIND_CHARGE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.WIND_WAVE.get().getSpellResource());

        // Apart from the summon pairs, each spell in this file gets exactly one category before
        // the recast block. The summon pairs take both attack and summon.
        ctx.negativeEffect().addOptional(ModSpellRegistry.ANTICOAGULATION.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.BLOOD_PIERCE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.BLOOD_THORN.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.CAUTERIZING_TOUCH.get().getSpellResource());
        // defense collects seven spells here: HYSTERIA, ENDERSENT_FORM, SPELL_OF_UNDYING,
        // OVERHEAT, LICHDOM, REAPER_ASPECT and SOUL_FORM.
        ctx.defense().addOptional(ModSpellRegistry.HYSTERIA.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SANGUINITE_EVISCERATION.get().getSpellResource());

        ctx.defense().addOptional(ModSpellRegistry.ENDERSENT_FORM.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.ENDERSENT_SMASH.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.GRAVITY_WELL.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.OBSIDIAN_ARSENAL.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SPACE_BREAKER.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SPACE_RUPTURE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.UNSTABLE_TELEPORT.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.VOID_ARROWS.get().getSpellResource());

        // Both enchanter spells go to positiveEffect, which in this file also holds AIR_BUBBLE and
        // FROST_COATING.
        ctx.positiveEffect().addOptional(ModSpellRegistry.ENCHANTERS_BOOST.get().getSpellResource());
        ctx.positiveEffect().addOptional(ModSpellRegistry.ENCHANTERS_PROTECTION.get().getSpellResource());

        ctx.attack().addOptional(ModSpellRegistry.CRUSH.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.CRUSHING_PRESENCE.get().getSpellResource());
        ctx.defense().addOptional(ModSpellRegistry.SPELL_OF_UNDYING.get().getSpellResource());

        ctx.attack().addOptional(ModSpellRegistry.BLAST_FUNGUS.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.BRIMSTONE_BUZZSAW.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.BRIMSTONE_RAIN.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.BRIMSTONE_WRATH.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.NAPALM_ORB.get().getSpellResource());
        ctx.defense().addOptional(ModSpellRegistry.OVERHEAT.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.WRATH.get().getSpellResource());

        ctx.attack().addOptional(ModSpellRegistry.DIVINE_INTERVENTION.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.HALLOW_SLASH.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.PALADIN_THROW.get().getSpellResource());

        ctx.attack().addOptional(ModSpellRegistry.BUBBLE_SPRAY.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.EFFERVESCENCE_BUBBLE.get().getSpellResource());
        ctx.negativeEffect().addOptional(ModSpellRegistry.GLOW_INK_RELEASE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.INK_BOMB.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.RAZORBLADE_TYPHOON.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.RIPTIDE_DASH.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.WATER_TRIDENT.get().getSpellResource());

        ctx.attack().addOptional(ModSpellRegistry.BLIZZARD_ASPECT.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.FROST_BREATH.get().getSpellResource());
        ctx.positiveEffect().addOptional(ModSpellRegistry.FROST_COATING.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.FROSTED_SNOWBOLT.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.ICE_ARSENAL.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.ORBITAL_SNOWBALL.get().getSpellResource());
        // ORBITAL_SNOWBALL is the first of ten spells added to both attack and summon. In this
        // file every summon entry directly follows an attack entry for the same id, so any spell
        // in the summon tag is also in the attack tag.
        ctx.summon().addOptional(ModSpellRegistry.ORBITAL_SNOWBALL.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SUMMON_ICE_HYDRA.get().getSpellResource());
        ctx.summon().addOptional(ModSpellRegistry.SUMMON_ICE_HYDRA.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.TUNDRA_TERRAIN.get().getSpellResource());

        ctx.attack().addOptional(ModSpellRegistry.DISCHARGE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.GUARDIANS_NEUTRALIZER.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.PRIMORDIAL_FLASH.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.RAIGO.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.RAIJIN_JUDGEMENT.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.REDSTONE_BOLT.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.REDSTONE_CHAIN.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.REDSTONE_LASERS.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.REDSTONE_MINES.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.STATIC_CLEAVE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.THUNDER_STEP.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.THUNDERSTORM_WAVE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.VOLTAIC_MULTISHOT.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.ZAP.get().getSpellResource());

        ctx.attack().addOptional(ModSpellRegistry.INFECTION_SLASH.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.LEAF_CRYSTAL.get().getSpellResource());
        ctx.summon().addOptional(ModSpellRegistry.LEAF_CRYSTAL.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.POISON_QUILL.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SPIDER_FANGS.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SUMMON_POISON_VINE.get().getSpellResource());
        ctx.summon().addOptional(ModSpellRegistry.SUMMON_POISON_VINE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.VITAL_BLAST.get().getSpellResource());

        // negativeEffect holds three spells in this file: ANTICOAGULATION, GLOW_INK_RELEASE and
        // FALL_CURSE.
        ctx.negativeEffect().addOptional(ModSpellRegistry.FALL_CURSE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.GRAVEYARD_FISSURE.get().getSpellResource());
        ctx.defense().addOptional(ModSpellRegistry.LICHDOM.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.LIFE_DRAIN.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.PUTRESCENCE_MASS.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.RANCORCALL.get().getSpellResource());
        ctx.defense().addOptional(ModSpellRegistry.REAPER_ASPECT.get().getSpellResource());
        // SOUL_CASTING_FIELD is the only spell this file puts into supportEffect.
        ctx.supportEffect().addOptional(ModSpellRegistry.SOUL_CASTING_FIELD.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SOUL_CHAIN.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SOUL_FIREBOLT.get().getSpellResource());
        ctx.movement().addOptional(ModSpellRegistry.SOUL_FIRE_TELEPORT.get().getSpellResource());
        ctx.defense().addOptional(ModSpellRegistry.SOUL_FORM.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SOUL_SCORCH.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SPECTRAL_BLAST.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SPIRIT_STRIKE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.STRAY_GRASP.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.TORMENT_ARROW.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.VILE_SLASH.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.WITHER_NOVA.get().getSpellResource());

        // From here on, each of the six SUMMON_ spells gets an attack entry and a summon entry,
        // the same pairing used for the earlier summoning spells.
        ctx.attack().addOptional(ModSpellRegistry.SUMMON_DEATH_KNIGHT.get().getSpellResource());
        ctx.summon().addOptional(ModSpellRegistry.SUMMON_DEATH_KNIGHT.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SUMMON_SOUL_WIZARD.get().getSpellResource());
        ctx.summon().addOptional(ModSpellRegistry.SUMMON_SOUL_WIZARD.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SUMMON_WITHER_ARMY.get().getSpellResource());
        ctx.summon().addOptional(ModSpellRegistry.SUMMON_WITHER_ARMY.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SUMMON_AEGIS_PATROL.get().getSpellResource());
        ctx.summon().addOptional(ModSpellRegistry.SUMMON_AEGIS_PATROL.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SUMMON_DWARVEN_DRONES.get().getSpellResource());
        ctx.summon().addOptional(ModSpellRegistry.SUMMON_DWARVEN_DRONES.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SUMMON_PRISMARINE_SQUAD.get().getSpellResource());
        ctx.summon().addOptional(ModSpellRegistry.SUMMON_PRISMARINE_SQUAD.get().getSpellResource());

        ctx.attack().addOptional(ModSpellRegistry.CORRUPTED_BEACON_RAY.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.DRAGON_CHARGE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.FIRMAMENT_SPLITTER.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.FRENZIED_BURST.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.FRENZIED_STORM.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.FRENZY_SURGE.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.SPINBLADE.get().getSpellResource());

        ctx.attack().addOptional(ModSpellRegistry.BANSHEE_SCREAM.get().getSpellResource());
        ctx.attack().addOptional(ModSpellRegistry.BONE_DAGGER.get().getSpellResource());
        // CLOUD_DASH is placed in movement rather than attack, yet it still joins maidShouldRecast
        // below, so the recast tag is not limited to attack spells.
        ctx.movement().addOptional(ModSpellRegistry.CLOUD_DASH.get().getSpellResource());

        // maidShouldRecast is a separate tag on top of the categories above. Each of its 17 ids,
        // listed alphabetically, was already added to a category earlier in this method:
        // CLOUD_DASH to movement and the other 16 to attack. A spell added only here would end up
        // in no category tag.
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.BRIMSTONE_RAIN.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.BRIMSTONE_WRATH.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.BUBBLE_SPRAY.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.CLOUD_DASH.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.CORRUPTED_BEACON_RAY.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.DISCHARGE.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.FRENZIED_STORM.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.FRENZY_SURGE.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.GUARDIANS_NEUTRALIZER.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.LIFE_DRAIN.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.PRIMORDIAL_FLASH.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.RANCORCALL.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.REDSTONE_LASERS.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.STEAM_STREAM.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.THUNDER_STEP.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.VOID_ARROWS.get().getSpellResource());
        ctx.maidShouldRecast().addOptional(ModSpellRegistry.WITHER_NOVA.get().getSpellResource());
    }
}
