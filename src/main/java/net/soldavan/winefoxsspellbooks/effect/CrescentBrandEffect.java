package net.soldavan.winefoxsspellbooks.effect;

import javax.annotation.Nullable;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.magic.particle.CrescentBrandOption;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/**
 * 月晕 (Crescent Brand). While active, an orbit particle is resent around the
 * target once per second. When the brand runs out (and no hidden effect is
 * attached), it deals 3 magic damage to the target and to hostile hex enemies
 * within 2 blocks.
 *
 * <p>The start sends mode 0; orbit resends send mode 1 carrying the remaining
 * ticks and the amplifier.
 */
public class CrescentBrandEffect extends MobEffect {

    /** Resend period of the orbit particle. */
    private static final int ORBIT_RESEND_TICKS = 20;

    /** Remaining ticks reported when there is no instance or it is infinite. */
    private static final int INFINITE_REMAIN_STUB = 6000;

    public CrescentBrandEffect() {
        super(MobEffectCategory.HARMFUL, 0xC8203A);
    }

    /**
     * The duration == 1 check lets the final burst run in applyEffectTick even when the duration
     * is not a multiple of 20.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Once per resend period, plus the final tick.
        return duration == 1 || duration % ORBIT_RESEND_TICKS == 0;
    }

    @Override
    public void onEffectStarted(LivingEntity entity, int amplifier) {
        if (!(entity.level() instanceof ServerLevel level)) {
            return;
        }
        level.sendParticles(brandOption(CrescentBrandOption.MODE_STAMP, entity.getId(), 0, amplifier),
            entity.getX(), entity.getY(), entity.getZ(), 1, 0, 0, 0, 0);
        // Paint the orbit now unless the regular tick will do it this tick.
        MobEffectInstance current = entity.getEffect(WsbEffects.CRESCENT_BRAND);
        // A duration that is a multiple of 20 already gets its orbit from the regular tick this
        // tick. Sending here as well would paint it twice.
        if (current == null
            || current.isInfiniteDuration()
            || current.getDuration() % ORBIT_RESEND_TICKS != 0) {
            sendOrbit(level, entity, amplifier, current);
        }
    }

    @Override
    public boolean applyEffectTick(LivingEntity target, int amplifier) {
        if (target.level().isClientSide) return true;
        // Not ending yet, or a hidden effect is attached: just paint the orbit.
        MobEffectInstance current = target.getEffect(WsbEffects.CRESCENT_BRAND);
        // endsWithin(1) holds only on the last tick. With a hidden effect attached, the brand
        // carries on as that effect, so there is no burst.
        if (current != null && (!current.endsWithin(1) || current.hiddenEffect != null)) {
            if (target.level() instanceof ServerLevel sl) {
                sendOrbit(sl, target, amplifier, current);
            }
            return true;
        }
        // Final burst: the target itself and hostile hex enemies nearby.
        DamageSource src = target.damageSources().magic();
        AABB box = target.getBoundingBox().inflate(WinefoxHexHelper.WEAK_SELF_RADIUS);
        // The target passes its own filter, so it always takes the damage, even if it is not a hex
        // enemy. Others must be within 2 blocks of its box on every side.
        for (LivingEntity e : target.level().getEntitiesOfClass(LivingEntity.class, box,
            victim -> victim == target
                || (WinefoxHexHelper.isHexEnemy(victim)
                && WinefoxHexHelper.isFactionHostile(victim, target)))) {
            e.hurt(src, WinefoxHexHelper.WEAK_SELF_DAMAGE);
        }
        return true;
    }

    /**
     * Sends a mode 1 orbit particle at the target, carrying the remaining
     * ticks and the amplifier.
     */
    private static void sendOrbit(ServerLevel level, LivingEntity entity, int amplifier, @Nullable MobEffectInstance brand) {
        level.sendParticles(brandOption(CrescentBrandOption.MODE_ORBIT, entity.getId(), remainingTicks(brand), amplifier),
            entity.getX(), entity.getY(), entity.getZ(), 1, 0, 0, 0, 0);
    }

    /** Effective remaining duration for the particle.
     *  - No instance or infinite duration: {@link #INFINITE_REMAIN_STUB}.
     *  - Ending with a hidden effect attached: the hidden effect's remaining ticks.
     *  - Otherwise: the instance's own duration. */
    private static int remainingTicks(@Nullable MobEffectInstance brand) {
        // Infinite duration is reported as 6000 ticks, so the particle never receives a negative
        // remaining count.
        if (brand == null || brand.isInfiniteDuration()) return INFINITE_REMAIN_STUB;
        // Recurses down the hidden chain until it reaches an instance that is not ending or has
        // nothing hidden.
        if (brand.endsWithin(1) && brand.hiddenEffect != null) return remainingTicks(brand.hiddenEffect);
        return brand.getDuration();
    }

    private static CrescentBrandOption brandOption(int mode, int entityId, int remaining, int amplifier) {
        return new CrescentBrandOption(
            WsbParticles.CRESCENT_BRAND.get(), mode, entityId, remaining, amplifier);
    }

}
