package net.soldavan.winefoxsspellbooks.magic;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;

import net.soldavan.winefoxsspellbooks.entity.MaidMagicEntity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Mana and cooldowns of maids and players. A maid's live in its MagicMaidAdapter, the storage
 * {@link MaidMagicEntity#winefoxsSpellbooks$getMana()} reads; a player's in its Iron's
 * {@link MagicData}. Max mana is the caster's Iron's MAX_MANA attribute.
 */
public final class MaidMagicManager {

    private MaidMagicManager() {
    }

    public static double getMaxMana(LivingEntity entity) {
        return magicData(entity).getMaxMana();
    }

    public static float getMana(LivingEntity entity) {
        return magicData(entity).getMana();
    }

    /**
     * MagicData keeps the value between zero and max mana.
     */
    public static void setMana(LivingEntity entity, float mana) {
        magicData(entity).setMana(mana);
    }

    /**
     * Puts the spell on its cooldown for the caster; every cast source gets the spell's own
     * cooldown.
     */
    public static void addCooldown(LivingEntity caster, AbstractSpell spell, CastSource castSource) {
        // The spell's raw cooldown is used; nothing of the caster scales it here.
        magicData(caster).getPlayerCooldowns().addCooldown(spell, spell.getSpellCooldown());
    }

    private static MagicData magicData(LivingEntity entity) {
        // Maids are tested first, since their pool lives in the adapter. Every other entity gets
        // Iron's data.
        if (entity instanceof MaidMagicEntity maid) {
            return maid.winefoxsSpellbooks$getMagicMaidAdapter().getMagicData();
        }
        return MagicData.getPlayerMagicData(entity);
    }
}
