package net.soldavan.winefoxsspellbooks.client.particle;

import net.soldavan.winefoxsspellbooks.magic.particle.TransferStreamOption;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Fullbright mana-stream particle: travels along its velocity vector and fades out near the end
 * of its life. Subclasses provide the homing bolts and the stars of the mana transfer stream;
 * their geometry is resolved from the entity ids carried in the {@link TransferStreamOption}.
 */
public class ManaStreamParticle extends TextureSheetParticle {

    /**
     * Alpha ramps linearly to zero over the last four ticks: 3 remaining gives 0.75, 1 remaining
     * gives 0.25.
     */
    private static final int FADE_TICKS = 4;

    /**
     * Tint palette for the homing bolts, indexed by the option's time value.
     */
    private static final int[] BOLT_COLORS = {
            0xFFFF5A5A, 0xFFFFB347, 0xFFFFF35C, 0xFF7CFF6B, 0xFF5CD9FF, 0xFF7B8CFF, 0xFFC86BFF, 0xFFFF7BD5
    };

    protected ManaStreamParticle(ClientLevel level, double x, double y, double z,
                                 double xd, double yd, double zd, float size, int lifetime,
                                 SpriteSet sprites) {
        super(level, x, y, z);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        this.quadSize = size;
        this.lifetime = lifetime;
        // Friction 1.0 keeps velocity unchanged between ticks, so travel is governed only by
        // subclasses.
        this.friction = 1.0F;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        this.pickSprite(sprites);
    }

    /** When false, skip the linear end-of-life fade. */
    protected boolean fadeOut = true;

    @Override
    public void tick() {
        // The superclass tick advances age and position and removes the particle once age reaches
        // lifetime.
        super.tick();
        if (this.fadeOut) {
            int remaining = this.lifetime - this.age;
            if (remaining < FADE_TICKS) {
                // Only lowers alpha near the end; before that the alpha set at construction or by
                // a subclass is kept.
                this.alpha = remaining / (float) FADE_TICKS;
            }
        }
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public int getLightColor(float partialTick) {
        return 0xF000F0; // fullbright
    }

    /**
     * Mana bolt that steers toward the target's current eye point each tick and despawns
     * once it gets close. Its tint is picked from {@link #BOLT_COLORS} by the option's time.
     */
    private static final class HomingBolt extends ManaStreamParticle {

        /** Blend factor of the per-tick steer toward the live target. */
        private static final double STEER = 0.35D;
        /** Despawn range — roughly "target struck". */
        private static final double HIT_RANGE = 0.6D;

        private final int targetId;

        HomingBolt(ClientLevel level, double x, double y, double z,
                   double xd, double yd, double zd, TransferStreamOption option,
                   SpriteSet sprites) {
            // A lifetime of 60 ticks caps how long a bolt flies when it never reaches its target.
            super(level, x, y, z, xd, yd, zd, 0.14F, 60, sprites);
            this.targetId = option.targetId();
            // floorMod keeps the index in range for negative or large time values; the time is
            // truncated to int first.
            int color = BOLT_COLORS[Math.floorMod((int) option.time(), BOLT_COLORS.length)];
            // Extracts the RGB bytes from the ARGB palette entry; the alpha byte is ignored.
            this.setColor(((color >> 16) & 0xFF) / 255.0F,
                    ((color >> 8) & 0xFF) / 255.0F,
                    (color & 0xFF) / 255.0F);
        }

        @Override
        public void tick() {
            super.tick();
            if (this.removed) {
                return;
            }
            // The target is looked up again every tick, so the bolt follows it while it moves and
            // stops steering if it disappears.
            if (!(this.level.getEntity(this.targetId) instanceof LivingEntity target)) {
                return; // keep flying straight; the lifetime cap bounds it
            }
            // The aim point matches the beam end in TransferStreamEmitter.resolveBeam, 0.35 below
            // the eye.
            Vec3 aim = target.getEyePosition().subtract(0.0D, 0.35D, 0.0D);
            Vec3 to = new Vec3(aim.x - this.x, aim.y - this.y, aim.z - this.z);
            double dist = to.length();
            // Checked before the division below, so dist is never zero when it is scaled.
            if (dist < HIT_RANGE) {
                this.remove();
                return;
            }
            // Desired velocity has the straight-travel bolt speed, TransferStreamEmitter.BOLT_SPEED.
            Vec3 desired = to.scale(TransferStreamEmitter.BOLT_SPEED / dist);
            // Exponential blend: each tick keeps 65% of the old velocity and adds 35% of the
            // desired one.
            this.xd = this.xd * (1.0D - STEER) + desired.x * STEER;
            this.yd = this.yd * (1.0D - STEER) + desired.y * STEER;
            this.zd = this.zd * (1.0D - STEER) + desired.z * STEER;
        }
    }

    /**
     * Factory for the mana bolts: every option becomes a {@link HomingBolt}.
     */
    public record BoltProvider(SpriteSet sprites) implements ParticleProvider<TransferStreamOption> {
        @Override
        public Particle createParticle(TransferStreamOption option, ClientLevel level,
                                       double x, double y, double z, double xd, double yd, double zd) {
            return new HomingBolt(level, x, y, z, xd, yd, zd, option, this.sprites);
        }
    }

    /**
     * Factory for the cross stars: a caster id of -1 yields a standalone {@link TwinkleStar}
     * scaled by the option's dist; otherwise a {@link BeamStar} riding the beam helix.
     */
    public record CrossProvider(SpriteSet sprites) implements ParticleProvider<TransferStreamOption> {
        @Override
        public Particle createParticle(TransferStreamOption option, ClientLevel level,
                                       double x, double y, double z, double xd, double yd, double zd) {
            // A caster id of -1 is the marker for a star with no beam; the dist field is then
            // reused as a size scale.
            if (option.casterId() == TransferStreamOption.DETACHED_CASTER) {
                return new TwinkleStar(level, x, y, z, option.dist(), this.sprites);
            }
            return new BeamStar(level, x, y, z, option, this.sprites);
        }
    }

    /**
     * Standalone star that drifts slowly upward and animates through its sprite set by age.
     */
    private static final class TwinkleStar extends ManaStreamParticle {

        private final SpriteSet sprites;

        TwinkleStar(ClientLevel level, double x, double y, double z, float sizeScale,
                    SpriteSet sprites) {
            super(level, x, y, z, 0.0D, 0.01D, 0.0D,
                    0.2F * (sizeScale > 0.0F ? sizeScale : 1.0F), 14, sprites);
            this.sprites = sprites;
            // Disables the shared fade, so the star stays fully opaque until removed.
            this.fadeOut = false;
            this.setSpriteFromAge(sprites);
        }

        @Override
        public void tick() {
            super.tick();
            if (this.removed) {
                return;
            }
            this.setSpriteFromAge(this.sprites);
        }

        @Override
        public ParticleRenderType getRenderType() {
            return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
        }
    }

    /**
     * Star riding one arm of the double helix between caster and target. Its position is
     * recomputed each tick from the live beam geometry, so it follows moving entities; it is
     * removed when the beam can no longer be resolved or it lies past the target.
     */
    private static final class BeamStar extends ManaStreamParticle {

        private final SpriteSet sprites;
        private final int casterId;
        private final int targetId;
        private final double dist;
        private final boolean secondArm;
        private final float birthTime;

        BeamStar(ClientLevel level, double x, double y, double z,
                 TransferStreamOption option, SpriteSet sprites) {
            // Uses STAR_LIFE so the star lasts exactly as long as its slot's firing period in the
            // emitter.
            super(level, x, y, z, 0.0D, 0.0D, 0.0D, 0.12F, TransferStreamEmitter.STAR_LIFE, sprites);
            this.sprites = sprites;
            this.casterId = option.casterId();
            this.targetId = option.targetId();
            // The sign of dist encodes the arm and the magnitude encodes distance along the beam.
            this.dist = Math.abs(option.dist());
            this.secondArm = option.dist() < 0.0F;
            this.birthTime = option.time();
            this.fadeOut = false;
            this.setSpriteFromAge(sprites);
        }

        @Override
        public void tick() {
            super.tick();
            if (this.removed) {
                return;
            }
            this.setSpriteFromAge(this.sprites);
            TransferStreamEmitter.BeamGeometry g =
                    TransferStreamEmitter.resolveBeam(this.level, this.casterId, this.targetId);
            // The 0.5 block margin tolerates small beam shortening before the star is dropped.
            if (g == null || this.dist > g.distance() + 0.5D) {
                this.remove(); // beam gone or star past the target
                return;
            }
            // Helix angle from the stream clock and distance along the beam; the second arm
            // is offset by half a turn.
            double a = (this.birthTime + this.age) * TransferStreamEmitter.HELIX_OMEGA
                    + this.dist * TransferStreamEmitter.HELIX_WIND
                    + (this.secondArm ? Math.PI : 0.0D);
            // The same helix formula as TransferStreamEmitter.emitFrame, so the first update lands
            // where the star spawned.
            Vec3 pos = g.start().add(g.dir().scale(this.dist))
                    .add(g.u().scale(Math.cos(a) * TransferStreamEmitter.HELIX_RADIUS))
                    .add(g.v().scale(Math.sin(a) * TransferStreamEmitter.HELIX_RADIUS));
            this.setPos(pos.x, pos.y, pos.z);
        }

        @Override
        public ParticleRenderType getRenderType() {
            return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
        }
    }
}
