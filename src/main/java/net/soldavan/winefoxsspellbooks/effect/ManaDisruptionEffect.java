/*
 * Defines a harmful effect that periodically drains a fixed share of mana from maids and players
 * through the shared mana manager.
 */
package net.soldavan.winefoxsspellbooks.effect;

import net.soldavan.winefoxsspellbooks.entity.MaidMagicEntity;
import net.soldavan.winefoxsspellbooks.magic.MaidMagicManager;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * The Mana Disruption debuff. Every 10 ticks it drains 1% of the victim's
 * max mana (maids and players only).
 */
public class ManaDisruptionEffect extends MobEffect {

    public ManaDisruptionEffect() {
        super(MobEffectCategory.HARMFUL, 0x6A0DAD);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Fires once every 10 ticks of remaining duration, that is twice a second; the amplifier
        // plays no part.
        return duration % 10 == 0;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Mana changes happen only on the server; returning true keeps the effect active.
        if (entity.level().isClientSide) return true;
        if (entity instanceof MaidMagicEntity || entity instanceof Player) {
            // The drain ignores the amplifier: 200 max mana loses 2 per pulse.
            float drain = (float) MaidMagicManager.getMaxMana(entity) * 0.01f;
            // Clamped at zero so a pulse never leaves mana negative.
            MaidMagicManager.setMana(entity,
                Math.max(0f, MaidMagicManager.getMana(entity) - drain));
        }
        return true;
    }
}
