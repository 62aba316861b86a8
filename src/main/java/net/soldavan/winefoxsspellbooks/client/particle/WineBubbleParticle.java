/*
 * Defines a client particle that rises by its own buoyancy and ends with a short pop phase. The
 * provider hands position and velocity to the constructor. The constructor randomizes size (0.05
 * to just under 0.18), lifetime (22 to 37 ticks) and sway, and shows the first sprite of the set.
 * After the base movement, each tick does one of three things: it holds the pop sprite still,
 * triggers an early pop by jumping age forward, or adds buoyancy and sway and grows the bubble.
 * The pop branch relies on the base tick to remove the particle once age reaches lifetime.
 */
package net.soldavan.winefoxsspellbooks.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Rising wine bubble: swells slightly as it climbs with a gentle sway, then shows the
 * "pop" sprite for its last {@link #POP_TICKS} ticks. Past a minimum age it may pop early
 * at random.
 */
public class WineBubbleParticle extends TextureSheetParticle {

    private static final int POP_TICKS = 2;
    private static final double RISE_MAX = 0.035D;
    private static final double BUOYANCY = 0.003D;
    private static final double SWAY = 0.0025D;

    /**
     * Kept so tick can switch from the first sprite to the last one when the bubble pops.
     */
    private final SpriteSet sprites;
    private final float swayPhase;
    private final float swayFreq;
    private final float baseSize;

    protected WineBubbleParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.xd = xd;
        // A floor of 0.01 makes a zero or downward spawn velocity still rise.
        this.yd = Math.max(yd, 0.01D);
        this.zd = zd;
        this.friction = 1.0F;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        this.baseSize = 0.05F + this.random.nextFloat() * 0.13F;
        this.quadSize = this.baseSize;
        this.lifetime = 22 + this.random.nextInt(16);
        this.swayPhase = (float) (this.random.nextDouble() * Math.PI * 2.0D);
        this.swayFreq = 0.12F + this.random.nextFloat() * 0.08F;
        this.setSprite(sprites.get(0, 1));
    }

    @Override
    public void tick() {
        super.tick();

        if (this.removed) {
            return;
        }
        int remaining = this.lifetime - this.age;

        // With lifetime 30, this branch runs at remaining 2, 1 and 0. Zeroing velocity keeps the
        // pop sprite in place until the base tick removes the particle.
        if (remaining <= POP_TICKS) {
            this.setSprite(this.sprites.get(1, 1));
            this.zd = 0.0D;
            this.yd = 0.0D;
            this.xd = 0.0D;
            return;
        }

        if (this.age > 12 && this.random.nextFloat() < 0.015F) {
            // Jumps age so the next tick falls into the pop branch above. The early pop has a 1.5%
            // chance on each tick after age 12.
            this.age = this.lifetime - POP_TICKS;
            return;
        }
        this.yd = Math.min(this.yd + BUOYANCY, RISE_MAX);
        double swayX = Math.cos(this.swayPhase + this.age * this.swayFreq) * SWAY;
        double swayZ = Math.sin(this.swayPhase + this.age * this.swayFreq) * SWAY;
        this.xd += swayX;
        this.zd += swayZ;
        // Grows linearly to 1.3 times base size. A base of 0.1 at age 15 of 30 gives 0.1 * 1.15 =
        // 0.115.
        this.quadSize = this.baseSize * (1.0F + 0.3F * this.age / this.lifetime);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public int getLightColor(float partialTick) {
        // Constant light, so the world light level never dims the bubble.
        return 0xF000F0; // fullbright
    }

    public static record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {

        public Particle createParticle(SimpleParticleType option, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new WineBubbleParticle(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
