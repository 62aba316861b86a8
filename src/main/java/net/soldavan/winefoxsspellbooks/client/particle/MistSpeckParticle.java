/*
 * Defines a client particle that rises by its own steering rather than by gravity. The constructor
 * randomizes size (0.05 to just under 0.12), lifetime (18 to 32 ticks), sway phase and sway
 * frequency, and starts fully transparent. After the base movement, each tick raises the upward
 * speed toward a cap, nudges the horizontal velocity around a circle, and takes alpha from
 * whichever of the fade-in or fade-out ramps is lower.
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
 * Small pale mist speck that rises slowly with a gentle sway, fading in over
 * {@link #FADE_TICKS} ticks up to {@link #MAX_ALPHA} and fading out again at the end of its life.
 */
public class MistSpeckParticle extends TextureSheetParticle {

   private static final int FADE_TICKS = 5;
   private static final float MAX_ALPHA = 0.55F;
   private static final double RISE_MAX = 0.02D;
   private static final double SWAY = 0.0015D;
   private final float swayPhase;
   private final float swayFreq;

   protected MistSpeckParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
      super(level, x, y, z);
      this.xd = xd;
      // A floor of 0.004 makes a zero or downward spawn velocity still rise.
      this.yd = Math.max(yd, 0.004D);
      this.zd = zd;
      // With friction 1.0 the base tick does not damp velocity, so the sway nudges below add up
      // rather than dying out.
      this.friction = 1.0F;
      this.gravity = 0.0F;
      this.hasPhysics = false;
      this.quadSize = 0.05F + this.random.nextFloat() * 0.07F;
      this.lifetime = 18 + this.random.nextInt(15);
      this.setColor(0.95F, 0.94F, 0.91F);
      // Starts invisible; the first tick sets alpha from the fade-in ramp.
      this.alpha = 0.0F;
      this.swayPhase = (float) (this.random.nextDouble() * Math.PI * 2.0D);
      this.swayFreq = 0.1F + this.random.nextFloat() * 0.08F;
      this.pickSprite(sprites);
   }

   @Override
   public void tick() {
      super.tick();

      if (this.removed) {
         return;
      }
      // Adds 0.001 per tick until RISE_MAX, so from the 0.004 floor it reaches 0.02 after 16
      // ticks.
      this.yd = Math.min(this.yd + 0.001D, RISE_MAX);
      this.xd += Math.cos(this.swayPhase + this.age * this.swayFreq) * SWAY;
      this.zd += Math.sin(this.swayPhase + this.age * this.swayFreq) * SWAY;
      int remaining = this.lifetime - this.age;
      float in = Math.min((float) this.age / FADE_TICKS, 1.0F);
      float out = Math.min((float) remaining / FADE_TICKS, 1.0F);
      // Example with lifetime 20: age 1 gives 0.55 * min(0.2, 1) = 0.11, age 10 gives the full
      // 0.55, and age 18 (2 remaining) gives 0.55 * 0.4 = 0.22. The minimum lifetime of 18 keeps
      // the two ramps from overlapping.
      this.alpha = MAX_ALPHA * Math.min(in, out);
   }

   @Override
   public ParticleRenderType getRenderType() {
      return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
   }

   public static record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {

      public Particle createParticle(SimpleParticleType option, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
         return new MistSpeckParticle(level, x, y, z, xd, yd, zd, this.sprites);
      }
   }
}
