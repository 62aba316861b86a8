/*
 * Defines a client particle that stays where it spawns and recomputes its size and opacity from
 * its age on each tick. The provider passes the spawn velocity to the constructor. The constructor
 * reads only the sign of its x component to choose colour, size and lifetime, and then zeroes all
 * velocity.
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
 * Short-lived, fullbright spark that flares in, shrinks and fades out. A negative x velocity
 * selects the gold highlight variant; otherwise the spark is pink. The spark itself does not move.
 */
public class FoxshadeSparkParticle extends TextureSheetParticle {

   private static final float PRIMARY_RED = 1.0F;
   private static final float PRIMARY_GREEN = 0.4117647F;
   private static final float PRIMARY_BLUE = 0.7058824F;
   private static final float HIGHLIGHT_RED = 1.0F;
   private static final float HIGHLIGHT_GREEN = 0.8039216F;
   private static final float HIGHLIGHT_BLUE = 0.28235295F;
   /**
    * Full size that tick scales from: 0.14 for the gold variant and 0.16 for the pink one.
    */
   private final float baseSize;

   protected FoxshadeSparkParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
      super(level, x, y, z);
      // The sign must be read before the velocity fields are overwritten below. An xd of exactly 0
      // gives pink, and yd and zd are ignored.
      boolean highlight = xd < 0.0D;
      this.xd = 0.0D;
      this.yd = 0.0D;
      this.zd = 0.0D;
      this.friction = 0.92F;
      this.gravity = 0.0F;
      this.hasPhysics = false;
      this.baseSize = highlight ? 0.14F : 0.16F;
      // Size before the first tick, 45% of full. The first tick replaces it with the flare
      // formula.
      this.quadSize = this.baseSize * 0.45F;
      this.lifetime = highlight ? 14 : 16;
      this.alpha = 0.9F;
      if (highlight) {
         this.setColor(HIGHLIGHT_RED, HIGHLIGHT_GREEN, HIGHLIGHT_BLUE);
      } else {
         this.setColor(PRIMARY_RED, PRIMARY_GREEN, PRIMARY_BLUE);
      }
      this.pickSprite(sprites);
   }

   @Override
   public void tick() {
      super.tick();

      if (this.removed) {
         return;
      }
      // super.tick has already advanced age and removes the particle once age reaches lifetime, so
      // progress here runs from 1/lifetime to just below 1.
      float progress = (float) this.age / this.lifetime;
      float flare = Math.min(this.age / 2.0F, 1.0F);
      // Flare is 0.5 at age 1 and 1 from age 2 on, and then size shrinks linearly toward 35% of
      // base. For pink at age 8 of 16: 0.16 * 1 * (1 - 0.5 * 0.65) = 0.108.
      this.quadSize = this.baseSize * flare * (1.0F - progress * 0.65F);
      // Quadratic fade keeps alpha high early and drops it fast late. Age 8 of 16 gives 0.9 * 0.75
      // = 0.675, and age 15 gives about 0.11.
      this.alpha = 0.9F * (1.0F - progress * progress);
   }

   @Override
   public ParticleRenderType getRenderType() {
      return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
   }

   @Override
   public int getLightColor(float partialTick) {
      return 15728880;
   }

   public static record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {

      public Particle createParticle(SimpleParticleType option, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
         return new FoxshadeSparkParticle(level, x, y, z, xd, yd, zd, this.sprites);
      }
   }
}
