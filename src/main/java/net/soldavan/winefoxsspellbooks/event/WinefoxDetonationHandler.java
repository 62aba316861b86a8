package net.soldavan.winefoxsspellbooks.event;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.magic.particle.CrescentBurstOption;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;
import net.soldavan.winefoxsspellbooks.registry.WsbSpells;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Crescent Brand detonation hook.
 *
 * <p>If a Winefox-Hex-tagged hit lands on a target carrying the Crescent Brand
 * effect, the brand is consumed and an AoE centered on the target deals
 * damage to hostile entities. {@code depth} guard prevents the detonation from
 * cascading indefinitely.
 */
@EventBusSubscriber(modid = "winefoxs_spellbooks")
public class WinefoxDetonationHandler {

    /**
     * Counts nested detonations on this thread; other detonations raised by AoE damage re-enter
     * through onDamage.
     */
    private static int depth = 0;

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Post event) {
        LivingEntity target = event.getEntity();
        if (target.level().isClientSide) return;
        if (!target.hasEffect(WsbEffects.CRESCENT_BRAND)) return;

        DamageSource src = event.getSource();
        if (!WinefoxHexHelper.isWinefoxHexDamage(src)) return;

        detonate(target, src.getEntity());
    }

    private static void detonate(LivingEntity target, Entity attacker) {
        boolean isMaid = WinefoxHexHelper.isOwnedMaid(attacker);
        int maxDepth = isMaid ? 1 : 0;
        // Non-maid attackers detonate only at depth 0; a maid's detonation may chain one level
        // deeper.
        if (depth > maxDepth) return;

        MobEffectInstance brand = target.getEffect(WsbEffects.CRESCENT_BRAND);
        // If the brand is missing, amplifier 0 is used, giving the base 10 damage.
        int amplifier = brand != null ? brand.getAmplifier() : 0;
        float baseDamage = WinefoxHexHelper.DETONATE_BASE + amplifier;
        // Amplifier 2 gives 12 damage, or 18 when the attacker is a maid.
        float damage = baseDamage * (isMaid ? WinefoxHexHelper.MAID_MULT : 1.0f);
        boolean commanderAtMaxBrewsurge =
                isMaid && WinefoxHexHelper.commanderBrewsurgeStacks(attacker) >= WinefoxHexHelper.BREWSURGE_MAX_STACKS;
        // Radius is 3 for others, 4 for maids, and 5 for maids whose commander holds at least 3
        // Brewsurge stacks.
        int radius = isMaid
                ? (commanderAtMaxBrewsurge
                ? WinefoxHexHelper.MAID_RADIUS_SURGE
                : WinefoxHexHelper.MAID_RADIUS)
                : WinefoxHexHelper.PLAYER_RADIUS;

        // Consume the brand BEFORE we deal damage so we can ignore re-entry.
        target.removeEffect(WsbEffects.CRESCENT_BRAND);

        // Visual: one CrescentBurst particle centred on the consumed-brand target,
        // sized to the detonation radius.
        if (target.level() instanceof ServerLevel sl) {
            sl.sendParticles(
                    new CrescentBurstOption(WsbParticles.CRESCENT_BURST.get(), radius),
                    target.getX(), target.getY(), target.getZ(),
                    1, 0, 0, 0, 0
            );
        }

        AbstractSpell brandSpell = WsbSpells.CRESCENT_BRAND_SPELL.get();
        AABB box = target.getBoundingBox().inflate(radius);
        // The stack is added before the burst, so nested detonations during it can already see the
        // higher count.
        Player commander = WinefoxHexHelper.commanderOf(attacker);
        if (commander != null) {
            // One Brewsurge stack per detonation.
            WinefoxHexHelper.addBrewsurgeStack(commander);
        }
        // The decrement sits in finally so an exception in the burst cannot leave depth raised and
        // block all later detonations.
        depth++;
        try {
            // Damage is sourced from the Crescent Brand spell.
            Entity sourceEntity = attacker != null ? attacker : target;
            SpellDamageSource damageSource = brandSpell.getDamageSource(sourceEntity);
            WinefoxHexHelper.applyAoeBurst(target.level(), box, damage, damageSource,
                    le -> WinefoxHexHelper.isFactionHostile(le, attacker));
        } finally {
            depth--;
        }
    }
}
