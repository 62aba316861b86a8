package net.soldavan.winefoxsspellbooks.client.particle;

import java.util.HashMap;
import java.util.Map;

import net.soldavan.winefoxsspellbooks.magic.particle.CrescentBrandOption;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.LevelEvent;

import org.joml.Vector3f;

/**
 * Client particles for the Crescent Brand. Four classes, one provider:
 * <ul>
 *   <li>{@link Stamp} mode 0 — chest seal that presses in and fades.</li>
 *   <li>{@link Orbit} mode 1 — a single pulsing mote orbiting each branded target;
 *       re-emissions refresh the existing mote instead of stacking.</li>
 *   <li>{@link Shard} mode 2 — a falling, spinning shard flung with the given velocity.</li>
 *   <li>{@link Flash} mode 3 — a short expanding warm flash.</li>
 * </ul>
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "winefoxs_spellbooks")
public final class CrescentBrandParticle {

    /** Life-mark orbit speed in rad/tick — one lap every 60 ticks. */
    private static final double ORBIT_OMEGA = 0.10471975511965977D;
    /** Below this many remaining ticks the orbit pulse speeds up. */
    private static final int URGENT_TICKS = 60;
    /** Crimson drip shed below the orbiting mote. */
    private static final DustParticleOptions BLOOD_DRIP =
            new DustParticleOptions(new Vector3f(0.784313725F, 0.125490196F, 0.227450980F), 0.6F);

    private CrescentBrandParticle() {
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Only client level unloads clear the orbit registry; server level unloads are ignored.
        if (event.getLevel() instanceof ClientLevel) {
            Orbit.forget();
        }
    }

    /** Particles grow ~5% per amplifier level (capped at +25%). */
    private static float sizeScale(int amplifier) {
        // The amplifier is capped at 5, so amplifier 2 gives 1.10 and amplifier 9 gives 1.25; a
        // negative amplifier shrinks the particle below 1.0.
        return 1.0F + Math.min(amplifier, 5) * 0.05F;
    }

    // ------------------------------------------------------------------
    //  Provider — dispatch on the mode carried in the option payload
    // ------------------------------------------------------------------
    public record Provider(SpriteSet sprites) implements ParticleProvider<CrescentBrandOption> {
        @Override
        public Particle createParticle(CrescentBrandOption option, ClientLevel level, double x, double y, double z,
                double xd, double yd, double zd) {
            return switch (option.mode()) {
                case CrescentBrandOption.MODE_STAMP -> new Stamp(level, x, y, z, option, sprites);
                case CrescentBrandOption.MODE_ORBIT -> Orbit.spawnOrRefresh(level, x, y, z, option, sprites);
                case CrescentBrandOption.MODE_SHARD -> new Shard(level, x, y, z, xd, yd, zd, sprites);
                case CrescentBrandOption.MODE_FLASH -> new Flash(level, x, y, z, sprites);
                // Unknown modes spawn nothing; a null particle is also what mode 1 returns when it
                // refreshes an existing mote.
                default -> null;
            };
        }
    }

    // ------------------------------------------------------------------
    //  Base — no-physics, full-bright texture particle
    // ------------------------------------------------------------------
    private static abstract class Base extends TextureSheetParticle {

        Base(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
            super(level, x, y, z);
            this.friction = 1.0F;
            this.gravity = 0.0F;
            this.hasPhysics = false;
            // Frame 0 of a 3-step sprite set is the default; Shard overrides it with one of the
            // later frames.
            this.setSprite(sprites.get(0, 3));
        }

        @Override
        public ParticleRenderType getRenderType() {
            return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
        }

        @Override
        public int getLightColor(float partialTick) {
            // Full block and sky light, so marks stay bright in the dark.
            return 0xF000F0;
        }

        /** Chest height, so marks read on the body, not the feet. */
        static Vec3 chestOf(Entity entity) {
            return new Vec3(entity.getX(), entity.getY() + entity.getBbHeight() * 0.65, entity.getZ());
        }

        /** Sets position and previous position together so there is no interpolation from the old spot. */
        void snapTo(Vec3 pos) {
            this.setPos(pos.x, pos.y, pos.z);
            this.xo = pos.x;
            this.yo = pos.y;
            this.zo = pos.z;
        }
    }

    // ------------------------------------------------------------------
    //  Stamp — chest seal mark
    // ------------------------------------------------------------------
    private static final class Stamp extends Base {
        private final int entityId;
        private final float baseSize;

        Stamp(ClientLevel level, double x, double y, double z, CrescentBrandOption option, SpriteSet sprites) {
            super(level, x, y, z, sprites);
            this.entityId = option.brandedEntityId();
            this.baseSize = 0.42F * sizeScale(option.amplifier());
            this.quadSize = baseSize * 1.5F;
            this.lifetime = 18;
            // If the branded entity is not loaded on the client, the stamp stays at the spawn
            // coordinates.
            if (level.getEntity(entityId) instanceof Entity target) {
                snapTo(chestOf(target));
            }
        }

        @Override
        public void tick() {
            super.tick();
            if (this.removed) {
                return;
            }
            if (level.getEntity(entityId) instanceof Entity target) {
                Vec3 pos = chestOf(target);
                // Only the position moves here, so the stamp is interpolated from its previous
                // spot while it follows the target.
                this.setPos(pos.x, pos.y, pos.z);
            }
            // Snap-press shrink (1.5× → 1.0×) over the first 8 ticks, then fade.
            float press = Math.min(age / 8.0F, 1.0F);
            this.quadSize = baseSize * (1.5F - 0.5F * press);
            int remaining = lifetime - age;
            // Linear fade over the last 4 ticks; with a lifetime of 18 the alpha is 0.75 at age 15
            // and 0.25 at age 17.
            this.alpha = remaining < 4 ? remaining / 4.0F : 1.0F;
        }
    }

    // ------------------------------------------------------------------
    //  Orbit — the life mark: one pulsing crimson mote per branded target
    // ------------------------------------------------------------------
    private static final class Orbit extends Base {
        private final int entityId;
        /** Short life, extended on every refresh. */
        private static final int ORBIT_LIFE = 24;
        private static final int FADE_TICKS = 4;
        /** Brightness pulse frequency in rad/tick. */
        private static final double PULSE_FREQ = 0.25D;
        /** Golden-angle phase offset — different entities' motes orbit out of sync. */
        private static final double GOLDEN_ANGLE = 2.399963D;

        /**
         * Keyed by branded entity id, at most one live mote per target; entries stay valid only
         * for activeLevel.
         */
        private static final Map<Integer, Orbit> ACTIVE = new HashMap<>();
        private static ClientLevel activeLevel;

        /** A mote that has not ticked for longer than this is not refreshed. */
        private static final int STALE_TICKS = 3;

        private double pulsePhase;
        private int remaining0;
        private long lastTickTime;

        /** Reset the client registry on world change so dead level refs are not retained. */
        static void forget() {
            ACTIVE.clear();
            activeLevel = null;
        }

        /**
         * Refresh the live mote for this target or spawn a new one, so one mote per
         * target lives on without stacking.
         */
        static Particle spawnOrRefresh(ClientLevel level, double x, double y, double z,
                CrescentBrandOption option, SpriteSet sprites) {
            // A different level instance means the stored motes belong to a discarded level, so
            // they are dropped before any lookup.
            if (activeLevel != level) {
                ACTIVE.clear();
                activeLevel = level;
            }
            Orbit existing = ACTIVE.get(option.brandedEntityId());
            // A mote that has not ticked for more than STALE_TICKS game ticks is replaced, not
            // refreshed, even if it is not yet removed.
            if (existing != null && existing.isAlive()
                    && level.getGameTime() - existing.lastTickTime <= STALE_TICKS) {
                existing.refresh(option.remainingTicks());
                return null;
            }
            // The constructor replaces any map entry for this id, so a stale mote loses its
            // registration.
            return new Orbit(level, x, y, z, option, sprites);
        }

        private Orbit(ClientLevel level, double x, double y, double z, CrescentBrandOption option,
                SpriteSet sprites) {
            super(level, x, y, z, sprites);
            this.entityId = option.brandedEntityId();
            this.remaining0 = option.remainingTicks();
            this.quadSize = 0.34F * sizeScale(option.amplifier());
            this.lifetime = ORBIT_LIFE;
            this.alpha = 0.0F;
            // The phase offset from the entity id makes nearby targets' pulses start at different
            // points.
            this.pulsePhase = entityId * GOLDEN_ANGLE;
            this.lastTickTime = level.getGameTime();
            if (level.getEntity(entityId) instanceof Entity target) {
                snapTo(orbitPos(target));
            }
            // Registration happens in the constructor, so a mote is tracked as soon as it is
            // created.
            ACTIVE.put(entityId, this);
        }

        private void refresh(int remaining) {
            // Both values are stored relative to age: remaining0 - age gives the mark's remaining
            // ticks, and the lifetime is pushed to ORBIT_LIFE ticks past now.
            this.remaining0 = remaining + age;
            this.lifetime = age + ORBIT_LIFE;
        }

        @Override
        public void remove() {
            super.remove();
            // Only removes its own entry, so a replacement mote for the same entity stays
            // registered.
            if (ACTIVE.get(entityId) == this) {
                ACTIVE.remove(entityId);
            }
        }

        /** Position on a circle around the chest, 0.45 outside the target's half width. */
        private Vec3 orbitPos(Entity target) {
            // The negative sign gives a reverse orbit direction; one full lap takes 60 game ticks.
            double angle = -level.getGameTime() * ORBIT_OMEGA + entityId * GOLDEN_ANGLE;
            double radius = target.getBbWidth() * 0.5D + 0.45D;
            return chestOf(target).add(Math.cos(angle) * radius, 0.0D, Math.sin(angle) * radius);
        }

        @Override
        public void tick() {
            super.tick();
            if (this.removed) {
                return;
            }
            // Updated before the target check, so spawnOrRefresh can see that this mote is still
            // ticking.
            lastTickTime = level.getGameTime();
            if (!(level.getEntity(entityId) instanceof Entity target) || !target.isAlive()) {
                remove();
                return;
            }
            Vec3 pos = orbitPos(target);
            this.setPos(pos.x, pos.y, pos.z);

            // Urgency: as the mark nears expiry the pulse quickens.
            float remaining = remaining0 - age;
            // u stays 0 until 60 ticks remain and reaches 1 at 40 remaining, doubling the pulse
            // speed from 0.25 to 0.5 rad/tick.
            float u = Math.clamp((URGENT_TICKS - remaining) / 20.0F, 0.0F, 1.0F);
            pulsePhase += PULSE_FREQ * (1.0D + u);
            // Alpha pulse range is 0.62 to 0.95 before the envelope.
            float pulse = 0.62F + 0.33F * (0.5F + 0.5F * (float) Math.sin(pulsePhase));
            // Fade in/out over the short lifetime.
            float envelope = Math.min(1.0F, Math.min(age, lifetime - age) / (float) FADE_TICKS);
            this.alpha = pulse * envelope;

            // A slow crimson drip below the orbiting mote.
            if (age % 10 == 0) {
                level.addParticle(BLOOD_DRIP, pos.x, pos.y - 0.1D, pos.z, 0.0D, -0.04D, 0.0D);
            }
        }
    }

    // ------------------------------------------------------------------
    //  Shard — glyph piece flung out with the given velocity
    // ------------------------------------------------------------------
    private static final class Shard extends Base {

        Shard(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                SpriteSet sprites) {
            super(level, x, y, z, sprites);
            this.xd = xd;
            this.yd = yd;
            this.zd = zd;
            this.quadSize = 0.16F + random.nextFloat() * 0.08F;
            // The lifetime is 12 to 18 ticks.
            this.lifetime = 12 + random.nextInt(7);
            this.roll = (float) (random.nextDouble() * Math.PI * 2.0D);
            this.oRoll = this.roll;
            this.setSprite(sprites.get(1 + random.nextInt(3), 3));
        }

        @Override
        public void tick() {
            super.tick();
            if (this.removed) {
                return;
            }
            // Custom gravity per tick, since Base sets the built-in gravity to zero.
            this.yd -= 0.035D;
            this.oRoll = this.roll;
            this.roll += 0.35F;
            int remaining = lifetime - age;
            // In the last 5 ticks alpha drops linearly and the size shrinks by 8% per tick.
            if (remaining < 5) {
                this.alpha = remaining / 5.0F;
                this.quadSize *= 0.92F;
            }
        }
    }

    // ------------------------------------------------------------------
    //  Flash — short expanding flash
    // ------------------------------------------------------------------
    private static final class Flash extends Base {
        private static final float BASE_SIZE = 0.75F;

        Flash(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
            super(level, x, y, z, sprites);
            this.quadSize = BASE_SIZE;
            this.lifetime = 5;
            this.setColor(1.0F, 0.92F, 0.76F);
        }

        @Override
        public void tick() {
            super.tick();
            if (this.removed) {
                return;
            }
            float t = (float) age / lifetime;
            // Size grows from 1x to about 1.8x and alpha falls from 1 to about 0.2 as age runs to
            // lifetime 5.
            this.quadSize = BASE_SIZE * (1.0F + t);
            this.alpha = 1.0F - t;
        }
    }
}
