package net.soldavan.winefoxsspellbooks.event;

import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * When a living entity affected by {@link net.soldavan.winefoxsspellbooks.registry.WsbEffects#TIPSY}
 * fires a projectile, adds a Gaussian random angular offset to the projectile's
 * velocity at the moment it joins the level. The standard deviation grows with
 * the effect amplifier.
 */
@EventBusSubscriber(modid = "winefoxs_spellbooks")
public class TipsyAimHandler {

    /**
     * Base standard deviation in degrees for one-level Tipsy (amplifier 0).
     * Higher amplifiers multiply this linearly.
     */
    private static final double BASE_DEVIATION_DEG = 30.0;

    /** Skip projectiles whose squared speed is below this — can't aim a stationary one. */
    private static final double MIN_SPEED_SQR = 1.0e-4;

    @SubscribeEvent
    public static void onProjectileSpawn(EntityJoinLevelEvent event) {
        // Aim is perturbed only on the server, where the authoritative velocity lives.
        if (event.getLevel().isClientSide) return;
        // Projectiles reloaded from saved chunks were already deflected when first fired and must
        // not be deflected again.
        if (event.loadedFromDisk()) return;
        if (!(event.getEntity() instanceof Projectile proj)) return;
        if (!(proj.getOwner() instanceof LivingEntity owner)) return;

        MobEffectInstance tipsy = owner.getEffect(WsbEffects.TIPSY);
        if (tipsy == null) return;

        Vec3 v = proj.getDeltaMovement();
        double speedSqr = v.lengthSqr();
        // Near-zero velocity gives no usable direction and would divide by almost zero below.
        if (speedSqr < MIN_SPEED_SQR) return;
        double speed = Math.sqrt(speedSqr);

        RandomSource rng = owner.getRandom();
        // Amplifier 0 gives scale 1, a 30 degree sigma; amplifier 2 gives scale 3, a 90 degree
        // sigma.
        double scale = 1.0 + tipsy.getAmplifier();
        double azimuth = Math.atan2(v.z, v.x);
        // The clamp guards asin against rounding pushing the ratio slightly beyond ±1.
        double pitch = Math.asin(Mth.clamp(v.y / speed, -1.0, 1.0));

        azimuth += Math.toRadians(rng.nextGaussian() * BASE_DEVIATION_DEG * scale);
        // Vertical spread is only 30 percent of the horizontal spread, 9 degrees sigma at
        // amplifier 0.
        pitch += Math.toRadians(rng.nextGaussian() * BASE_DEVIATION_DEG * 0.3 * scale);
        pitch = Mth.clamp(pitch, -Math.PI / 2.0, Math.PI / 2.0);

        double cos = Math.cos(pitch);
        Vec3 dir = new Vec3(cos * Math.cos(azimuth), Math.sin(pitch), cos * Math.sin(azimuth));
        // The original speed is kept and inaccuracy is 0, so only the random angles change the
        // direction.
        proj.shoot(dir.x, dir.y, dir.z, (float) speed, 0.0F);
    }
}
