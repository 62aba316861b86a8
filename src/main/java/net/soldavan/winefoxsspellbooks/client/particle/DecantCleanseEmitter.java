package net.soldavan.winefoxsspellbooks.client.particle;

import net.soldavan.winefoxsspellbooks.magic.particle.DecantCleanseOption;
import net.soldavan.winefoxsspellbooks.magic.particle.TransferStreamOption;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.NoRenderParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

/**
 * Client emitter for DecantCleanse: one instance per cast, emitting one frame
 * per tick for {@code SWEEP_TICKS} ticks around the target:
 *
 * <ul>
 *   <li><b>Wash</b> — a ring of clean dust sweeping down the body, larger and
 *       denser when purging.</li>
 *   <li><b>Drips</b> — {@code 2 x cleansedCount} (capped at
 *       {@value #MAX_DRIPS}, 2 if nothing was cleansed) dark dregs thrown off
 *       the body, spread across the first {@code DRIP_TICKS} frames.</li>
 *   <li><b>Bubbles</b> — a few wine bubbles ({@link WsbParticles#WINE_BUBBLE})
 *       around the body on frame 2.</li>
 *   <li><b>Crosses</b> — gold crosses above the head on the last frame; three
 *       when purging, otherwise one.</li>
 * </ul>
 *
 * <p>If the target is not a loaded living entity, the frame emits nothing.
 */
public class DecantCleanseEmitter extends NoRenderParticle {
    private static final int SWEEP_TICKS = 10;
    private static final int DRIP_TICKS = 6;
    private static final int MAX_DRIPS = 12;

    private static final Vector3f CLEAN_COLOR = new Vector3f(0.960784314F, 0.913725490F, 0.807843137F);
    private static final DustParticleOptions DREG_DUST =
            new DustParticleOptions(new Vector3f(0.360784316F, 0.227450980F, 0.313725501F), 0.8F);

    private final int targetId;
    private final int dripTotal;
    private final boolean purge;
    private final DustParticleOptions cleanDust;

    protected DecantCleanseEmitter(ClientLevel level, double x, double y, double z,
                                   DecantCleanseOption option) {
        super(level, x, y, z);
        this.lifetime = SWEEP_TICKS;
        this.targetId = option.targetId();
        int cleansed = option.cleansedCount();
        // The drip count depends on cleansed: 0 or less gives 2, 3 gives 6, and 6 or more is
        // capped at 12.
        this.dripTotal = cleansed <= 0 ? 2 : Math.min(cleansed * 2, MAX_DRIPS);
        this.purge = option.purge();

        float dustScale = purge ? 1.0F : 0.7F;
        this.cleanDust = new DustParticleOptions(CLEAN_COLOR, dustScale);

        // Frame 0 is emitted at construction, so ticks emit frames 1 to 9 and the emitter is
        // removed at age 10.
        emitFrame(0);
    }

    @Override
    public void tick() {
        if (++this.age >= this.lifetime) {
            this.remove();
            return;
        }
        emitFrame(this.age);
    }

    private void emitFrame(int n) {
        // The target is looked up again every frame, so a target that unloads mid-sweep just stops
        // the remaining frames.
        if (!(level.getEntity(targetId) instanceof LivingEntity target)) {
            return;
        }
        double feetY = target.getY();
        double height = target.getBbHeight();
        double bodyR = target.getBbWidth() * 0.5D + 0.25D;

        // --- Wash: rotating ring sweeping from the head down to the feet ---
        double sweepY = feetY + height * (1.0D - n / (double) (SWEEP_TICKS - 1));
        int ringCount = purge ? 14 : 10;
        for (int i = 0; i < ringCount; i++) {
            double a = Math.PI * 2.0D * i / ringCount + n * 0.25D;
            level.addParticle(cleanDust,
                    target.getX() + Math.cos(a) * bodyR, sweepY, target.getZ() + Math.sin(a) * bodyR,
                    0.0D, -0.03D, 0.0D);
        }

        // --- Drips: the dregs ---
        if (n < DRIP_TICKS) {
            // This difference of integer divisions spreads the drips evenly with nothing lost to
            // rounding: 10 drips over 6 frames gives 1,2,2,1,2,2.
            int toSpawn = dripTotal * (n + 1) / DRIP_TICKS - dripTotal * n / DRIP_TICKS;
            for (int i = 0; i < toSpawn; i++) {
                double a = this.random.nextDouble() * Math.PI * 2.0D;
                double y = feetY + height * (0.3D + this.random.nextDouble() * 0.4D);
                level.addParticle(DREG_DUST,
                        target.getX() + Math.cos(a) * 0.25D, y, target.getZ() + Math.sin(a) * 0.25D,
                        Math.cos(a) * 0.04D, 0.14D, Math.sin(a) * 0.04D);
            }
        }

        // --- Wine bubbles around the body ---
        if (n == 2) {
            for (int i = 0; i < 3; i++) {
                double a = this.random.nextDouble() * Math.PI * 2.0D;
                level.addParticle(WsbParticles.WINE_BUBBLE.get(), target.getX() + Math.cos(a) * bodyR * 0.8D,
                        feetY + height * 0.8D, target.getZ() + Math.sin(a) * bodyR * 0.8D, 0.0D, 0.02D, 0.0D);
            }
        }

        // --- Finish: gold crosses above the head ---
        if (n == SWEEP_TICKS - 1) {
            int stars = purge ? 3 : 1;
            for (int i = 0; i < stars; i++) {
                // The first cross is always centred over the head; any extra crosses are jittered
                // up to 0.3 blocks each way.
                double dx = i == 0 ? 0.0D : (this.random.nextDouble() - 0.5D) * 0.6D;
                double dz = i == 0 ? 0.0D : (this.random.nextDouble() - 0.5D) * 0.6D;
                level.addParticle(
                        new TransferStreamOption(WsbParticles.GOLD_CROSS.get(), TransferStreamOption.DETACHED_CASTER,
                                0, 0.0F, purge ? 1.3F : 1.0F),
                        target.getX() + dx, feetY + height + 0.35D, target.getZ() + dz, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    public static final class Provider implements ParticleProvider<DecantCleanseOption> {
        @Override
        public Particle createParticle(DecantCleanseOption option, ClientLevel level, double x, double y, double z,
                                       double xd, double yd, double zd) {
            return new DecantCleanseEmitter(level, x, y, z, option);
        }
    }
}
