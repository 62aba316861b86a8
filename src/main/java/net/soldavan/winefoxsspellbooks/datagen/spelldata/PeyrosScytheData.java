/*
 * Adds the peyroscythe spells to the effect builder of the context, pairing each spell's resource
 * with the id of the effect it applies. No ranges are added. Most effects come from the addon's
 * own MobEffectRegistry, which is imported by its simple name.
 */
package net.soldavan.winefoxsspellbooks.datagen.spelldata;

import com.rinko1231.peyroscythe.init.MobEffectRegistry;
import com.rinko1231.peyroscythe.init.NewSpellRegistry;

/** peyroscythe spell to effect mappings. */
public final class PeyrosScytheData {
    private PeyrosScytheData() {
    }

    /** Contributes spell to effect mappings. */
    public static void contribute(SpellDataContext ctx) {
        ctx.effect().add(NewSpellRegistry.BLACK_FLAME_WINGS.get().getSpellResource(), MobEffectRegistry.BLACK_FLAME_WINGS.getId());
        ctx.effect().add(NewSpellRegistry.CRIMSON_MOON_SPELL.get().getSpellResource(), MobEffectRegistry.MOON_FRENZY.getId());
        ctx.effect().add(NewSpellRegistry.SINFIRE_EMBRACE_SPELL.get().getSpellResource(), MobEffectRegistry.SINFIRE_EMBRACE.getId());
        ctx.effect().add(NewSpellRegistry.DEATH_SMOKE_SPELL.get().getSpellResource(), MobEffectRegistry.DEATH_SMOKE_EROSION.getId());
        // The addon's MobEffectRegistry import takes the simple name, so CHILLED has to be reached
        // through Iron's Spellbooks' class by its full package name. Leaving the prefix off would
        // point at the wrong registry.
        ctx.effect().add(NewSpellRegistry.FROZEN_WORLD_SPELL.get().getSpellResource(), io.redspace.ironsspellbooks.registries.MobEffectRegistry.CHILLED.getId());
        ctx.effect().add(NewSpellRegistry.HOLY_BELL_SPELL.get().getSpellResource(), MobEffectRegistry.HOLY_BELL_SUPPRESSION.getId());
        ctx.effect().add(NewSpellRegistry.ILLUSION_CRAZY.get().getSpellResource(), MobEffectRegistry.ILLUSION_CRAZY.getId());
        ctx.effect().add(NewSpellRegistry.ILLUSION_FEAR.get().getSpellResource(), MobEffectRegistry.ILLUSION_FEAR.getId());
    }
}
