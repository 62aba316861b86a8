package net.soldavan.winefoxsspellbooks.client.particle;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.magic.particle.CrescentBrandOption;
import net.soldavan.winefoxsspellbooks.magic.particle.CrescentBurstOption;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.NoRenderParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.DustParticleOptions;

import org.joml.Vector3f;

/**
 * Client emitter for CrescentBurst: one instance per detonation at the burst
 * centre. The constructor plays the flash, shards, bubbles and the first ring;
 * every later tick emits the next, wider ring until {@code WAVE_TICKS} is reached.
 *
 * <ul>
 *   <li><b>Flash</b> — one brand flash (mode 3) at chest height.</li>
 *   <li><b>Shards</b> — {@link #SHARD_COUNT} brand shards (mode 2) fanned across
 *       an arc starting at a random angle.</li>
 *   <li><b>Ring</b> — alternating blood and school-colour dust expanding from
 *       the centre to the option radius over {@code WAVE_TICKS} ticks.</li>
 *   <li><b>Wine bubbles</b> — a few bubbles rising from the ground.</li>
 * </ul>
 */
public class CrescentBurstEmitter extends NoRenderParticle {
    private static final int WAVE_TICKS = 8;
    private static final int SHARD_COUNT = 14;
    /** 240° arc the shards fan across. */
    private static final double ARC_SPAN = Math.PI * 4.0D / 3.0D;

    private static final DustParticleOptions BLOOD_DUST =
            new DustParticleOptions(new Vector3f(0.784313725F, 0.125490196F, 0.227450980F), 1.0F);
    // School colour, alternating with the blood dust in the ring.
    private static final DustParticleOptions WINE_DUST =
            new DustParticleOptions(WinefoxHexHelper.SCHOOL_COLOR_VEC, 1.0F);

    private final double radius;

    protected CrescentBurstEmitter(ClientLevel level, double x, double y, double z,
                                   CrescentBurstOption option) {
        super(level, x, y, z);
        this.lifetime = WAVE_TICKS;
        // The radius is at least 1 block, so a zero or negative radius still gives a visible ring.
        this.radius = Math.max(option.radius(), 1);

        // --- Flash ---
        this.level.addParticle(brandOption(CrescentBrandOption.MODE_FLASH), x, y + 0.9D, z, 0.0D, 0.0D, 0.0D);

        // --- Shards ---
        double chestY = y + 0.9D;
        // The arc start is random, so the 240-degree shard fan points a different way each burst.
        double arcStart = this.random.nextDouble() * Math.PI * 2.0D;
        for (int i = 0; i < SHARD_COUNT; i++) {
            // Dividing by SHARD_COUNT - 1 puts the first and last shards exactly on the arc ends:
            // 14 shards are spaced 240/13, about 18.5 degrees, apart.
            double a = arcStart + ARC_SPAN * i / (SHARD_COUNT - 1);
            double speed = 0.26D + this.random.nextDouble() * 0.16D;
            this.level.addParticle(brandOption(CrescentBrandOption.MODE_SHARD), x, chestY, z,
                    Math.cos(a) * speed, 0.12D + this.random.nextDouble() * 0.1D, Math.sin(a) * speed);
        }

        // --- Wine bubbles ---
        for (int i = 0; i < 3; i++) {
            this.level.addParticle(WsbParticles.WINE_BUBBLE.get(),
                    x + this.random.nextGaussian() * 0.3D, y + 0.3D, z + this.random.nextGaussian() * 0.3D,
                    0.0D, 0.02D, 0.0D);
        }

        // --- First ring wave ---
        emitWave(0);
    }

    private static CrescentBrandOption brandOption(int mode) {
        // Brand flashes and shards carry no branded entity, amplifier or remaining ticks, so the
        // zeros are placeholders for those fields.
        return new CrescentBrandOption(WsbParticles.CRESCENT_BRAND.get(), mode, 0, 0, 0);
    }

    @Override
    public void tick() {
        // The constructor emits wave 0, so ticks emit waves 1 to 7 and the emitter is removed on
        // the eighth tick.
        if (++this.age >= WAVE_TICKS) {
            this.remove();
            return;
        }
        emitWave(this.age);
    }

    /** Ring of alternating blood and school-colour dust at this frame's expansion radius. */
    private void emitWave(int n) {
        // The ring reaches the full radius on the last wave: with radius 4, the first ring is at
        // 0.5 and the eighth at 4.0.
        double r = this.radius * (n + 1) / WAVE_TICKS;
        // Dust is spaced about 0.45 blocks around the circumference, with at least 10 particles;
        // for r = 4 that is 55.
        int count = Math.max(10, (int) (Math.PI * 2.0D * r / 0.45D));
        for (int i = 0; i < count; i++) {
            double a = Math.PI * 2.0D * i / count;
            this.level.addParticle(i % 2 == 0 ? BLOOD_DUST : WINE_DUST,
                    this.x + Math.cos(a) * r, this.y + 0.15D, this.z + Math.sin(a) * r, 0.0D, 0.01D, 0.0D);
        }
    }

    public static final class Provider implements ParticleProvider<CrescentBurstOption> {
        @Override
        public Particle createParticle(CrescentBurstOption option, ClientLevel level, double x, double y, double z,
                                       double xd, double yd, double zd) {
            return new CrescentBurstEmitter(level, x, y, z, option);
        }
    }
}
