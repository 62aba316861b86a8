package net.soldavan.winefoxsspellbooks.client.particle;

import net.soldavan.winefoxsspellbooks.magic.particle.TransferStreamOption;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.NoRenderParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Invisible emitter for the mana transfer stream between a caster and a target. For
 * {@link #PACKET_INTERVAL} ticks it emits, each tick:
 *
 * <ul><li><b>The stream</b>: {@link #BOLTS_PER_TICK} {@code mana_bolt} particles flying from
 *     the caster's muzzle point toward the target, with a small random transverse spread.</li>
 *     <li><b>The double helix</b>: two arms of {@code gold_cross} particles, half a turn apart,
 *     placed at slots every {@link #HELIX_STEP} blocks along the beam; each slot fires once
 *     every {@link #STAR_LIFE} ticks, staggered by {@link #STAR_STAGGER} ticks per slot.</li></ul>
 *
 * <p>The beam geometry is resolved from the two entity ids carried in the option.
 */
public class TransferStreamEmitter extends NoRenderParticle {

    public static final int PACKET_INTERVAL = 5;

    /** Straight-travel bolt speed in blocks/tick. */
    static final double BOLT_SPEED = 1.2D;

    /** Ticks a helix star lives; also the period at which each helix slot fires. */
    static final int STAR_LIFE = 14;

    /** Tick offset between the firing of consecutive helix slots. */
    private static final int STAR_STAGGER = 3;

    private final int casterId;
    private final int targetId;
    private final float baseTime;

    protected TransferStreamEmitter(ClientLevel level, double x, double y, double z, TransferStreamOption option) {
        super(level, x, y, z);
        // Lifetime is set for consistency; tick() below enforces PACKET_INTERVAL itself.
        this.lifetime = PACKET_INTERVAL;
        this.casterId = option.casterId();
        this.targetId = option.targetId();
        this.baseTime = option.time();
        // Frame 0 is emitted at construction, so frames 0 to 4 give PACKET_INTERVAL frames in all.
        this.emitFrame(0);
    }

    @Override
    public void tick() {
        // Overrides tick without calling super: the emitter never moves and handles its own
        // expiry.
        if (++this.age >= PACKET_INTERVAL) {
            this.remove();
            return;
        }
        this.emitFrame(this.age);
    }

    private void emitFrame(int n) {
        BeamGeometry g = resolveBeam(this.level, this.casterId, this.targetId);
        if (g == null) {
            return;
        }

        double t = this.baseTime + n; // the stream clock — advances every tick

        // The stream: bolts start spaced along the first tick of travel and fly toward the target.
        for (int i = 0; i < BOLTS_PER_TICK; i++) {
            // The bolts are spread over one tick of travel, so consecutive ticks form a continuous
            // stream.
            Vec3 muzzle = g.start().add(g.dir().scale(BOLT_SPEED * i / BOLTS_PER_TICK));
            Vec3 vel = g.dir().scale(BOLT_SPEED)
                    .add(g.u().scale((this.random.nextDouble() - 0.5D) * BOLT_SPREAD))
                    .add(g.v().scale((this.random.nextDouble() - 0.5D) * BOLT_SPREAD));
            // The serial becomes the bolt's time value, which selects its colour; with 2 bolts per
            // tick, t = 10 gives 20 and 21.
            float serial = (float) (t * BOLTS_PER_TICK + i); // distinct per tick/bolt
            this.level.addParticle(new TransferStreamOption(
                            WsbParticles.MANA_BOLT.get(), this.casterId, this.targetId, serial, 0.0F),
                    muzzle.x, muzzle.y, muzzle.z, vel.x, vel.y, vel.z);
        }

        // The double helix: slots every HELIX_STEP blocks, each firing once per STAR_LIFE ticks,
        // staggered by STAR_STAGGER ticks per slot. The second arm is marked by a negative dist.
        int slot = 0;
        // Slots start 0.35 from the muzzle and stop before the target; slot k sits at 0.35 + 0.7k.
        for (double d = 0.35D; d < g.distance(); d += HELIX_STEP, slot++) {
            // A slot fires when (t + 3*slot) mod 14 == 0, so slot 0 fires at t = 14 and slot 1 at
            // t = 11.
            if (Math.floorMod((int) t + slot * STAR_STAGGER, STAR_LIFE) != 0) {
                continue;
            }
            double angle = t * HELIX_OMEGA + d * HELIX_WIND;
            for (int arm = 0; arm < 2; arm++) {
                double a = angle + arm * Math.PI;
                Vec3 pos = g.start().add(g.dir().scale(d))
                        .add(g.u().scale(Math.cos(a) * HELIX_RADIUS))
                        .add(g.v().scale(Math.sin(a) * HELIX_RADIUS));
                // The time is passed as t, so BeamStar continues the helix rotation from the tick
                // it spawned.
                this.level.addParticle(new TransferStreamOption(
                                WsbParticles.GOLD_CROSS.get(), this.casterId, this.targetId, (float) t,
                                (float) (arm == 0 ? d : -d)),
                        pos.x, pos.y, pos.z, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    /**
     * Per-tick beam anchors: muzzle (caster eye nudged 0.4 along the look direction and
     * lowered slightly), target aim point below the eye, connecting unit direction, and a
     * perpendicular basis {@code (u, v)}. Null when an endpoint is missing or they're
     * effectively on top of each other.
     */
    static BeamGeometry resolveBeam(ClientLevel level, int casterId, int targetId) {
        if (!(level.getEntity(casterId) instanceof LivingEntity caster)
                || !(level.getEntity(targetId) instanceof LivingEntity target)) {
            return null;
        }

        // The muzzle is the caster's eye pushed 0.4 forward and 0.2 down.
        Vec3 start = caster.getEyePosition().add(caster.getForward().scale(0.4D))
                .subtract(0.0D, 0.2D, 0.0D);
        Vec3 end = target.getEyePosition().subtract(0.0D, 0.35D, 0.0D);
        Vec3 diff = end.subtract(start);
        double distance = diff.length();
        // Ends closer than 0.5 give no beam, which also avoids dividing by a near-zero length.
        if (distance < 0.5D) {
            return null;
        }

        Vec3 dir = diff.scale(1.0D / distance);
        // The auxiliary axis switches to x when the beam is nearly vertical, so the cross product
        // does not degenerate.
        Vec3 aux = Math.abs(dir.y) > 0.98D ? new Vec3(1.0D, 0.0D, 0.0D) : new Vec3(0.0D, 1.0D, 0.0D);
        Vec3 u = dir.cross(aux).normalize();
        // dir and u are unit length and perpendicular, so v is unit length without normalising.
        Vec3 v = dir.cross(u);
        return new BeamGeometry(start, end, dir, distance, u, v);
    }

    record BeamGeometry(Vec3 start, Vec3 end, Vec3 dir, double distance, Vec3 u, Vec3 v) {}

    public static final class Provider implements ParticleProvider<TransferStreamOption> {
        @Override
        public Particle createParticle(TransferStreamOption option, ClientLevel level,
                                       double x, double y, double z, double xd, double yd, double zd) {
            return new TransferStreamEmitter(level, x, y, z, option);
        }
    }

    /** Bolts emitted per tick. */
    private static final int BOLTS_PER_TICK = 2;

    /** Random transverse velocity spread per bolt, blocks/tick. */
    private static final double BOLT_SPREAD = 0.12D;

    /** Helix angular speed per tick of the stream clock. */
    static final float HELIX_OMEGA = 0.7F;

    /** Distance between consecutive helix slots, blocks. */
    static final double HELIX_STEP = 0.7D;

    /** Helix radius around the beam axis, blocks. */
    static final double HELIX_RADIUS = 0.35D;

    /** Helix winding in radians per block of distance along the beam. */
    static final double HELIX_WIND = 1.6D;
}
