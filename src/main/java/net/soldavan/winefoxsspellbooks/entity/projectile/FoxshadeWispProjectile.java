package net.soldavan.winefoxsspellbooks.entity.projectile;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import java.util.Optional;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbSpells;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Homing wisp projectile of the foxshade wisps spell.
 *
 * <p>While homing, the wisp is steered toward its target with a sideways offset on its
 * flank side; the offset is strongest at range and fades out as it closes in, where it
 * turns sharply onto a direct course.
 */
public class FoxshadeWispProjectile extends AbstractMagicProjectile implements GeoEntity {

    public static final EntityType<FoxshadeWispProjectile> TYPE = EntityType.Builder
            .<FoxshadeWispProjectile>of(FoxshadeWispProjectile::new, MobCategory.MISC)
            .sized(0.3f, 0.3f)
            .clientTrackingRange(8)
            .updateInterval(1)
            .build("foxshade_wisp");

    public FoxshadeWispProjectile(EntityType<? extends FoxshadeWispProjectile> entityType, Level level) {
        super(entityType, level);
        // Wisps fly level with no gravity; motion comes only from homing and shoot().
        this.setNoGravity(true);
    }

    public FoxshadeWispProjectile(Level level, LivingEntity owner) {
        this(TYPE, level);
        this.setOwner(owner);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Two looping animations, each driven by its own controller.
     */
    private static final RawAnimation ROTATE   = RawAnimation.begin().thenLoop("rotate");
    /**
     * Both loops run at once, each on its own controller, with zero transition ticks.
     */
    private static final RawAnimation WALK     = RawAnimation.begin().thenLoop("walk");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "rotate", 0, state -> {
            state.setAnimation(ROTATE);
            return PlayState.CONTINUE;
        }));
        controllers.add(new AnimationController<>(this, "walk", 0, state -> {
            state.setAnimation(WALK);
            return PlayState.CONTINUE;
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    // ─── Flanking side ──────────────────────────────────────────────────
    /**
     * Side of the target this wisp flanks toward: +1 or -1, 0 for no sideways offset.
     * Persisted across save/reload and synced with the spawn payload.
     */
    private int flankSign = 0;

    /** Tick of the last spark emit; at most one spark per tick. */
    private int lastSparkTick = Integer.MIN_VALUE;

    public boolean tryEmitSpark() {
        // Comparing against tickCount lets several callers in one tick share a single spark. The
        // start value Integer.MIN_VALUE lets the first call succeed.
        if (this.tickCount == lastSparkTick) return false;
        lastSparkTick = this.tickCount;
        return true;
    }

    /** Foxshade pink — every wisp's impact burst shares this hue. */
    private static final int FOXSHADE_COLOR = 0xFF5FA0;

    /**
     * Distance to target at or beyond which the sideways flanking offset is at full strength.
     */
    private static final double ARC_DIST      = 12.0;
    /**
     * Distance at or below which the flanking offset is gone and the wisp turns sharply
     * straight toward its target.
     */
    private static final double CONVERGE_DIST = 3.0;
    /** Turn fraction per tick while farther than {@link #CONVERGE_DIST}. */
    private static final double TURN_CRUISE   = 0.18;
    /** Turn fraction per tick within {@link #CONVERGE_DIST}. */
    private static final double TURN_CONVERGE = 0.5;
    private static final Vec3   UP            = new Vec3(0, 1, 0);

    @Override public float getSpeed() { return 0.6f; }

    // ─── Save / sync ─────────────────────────────────────────────────────
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("FlankSign", flankSign);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Signum keeps saved data in {-1, 0, 1} even if the stored int was something else.
        this.flankSign = Integer.signum(tag.getInt("FlankSign"));
    }

    @Override
    public void writeSpawnData(RegistryFriendlyByteBuf buffer) {
        super.writeSpawnData(buffer);
        // Written as a byte; safe because flankSign only holds -1, 0 or 1. Must match the read
        // order in readSpawnData.
        buffer.writeByte(flankSign);
    }

    @Override
    public void readSpawnData(RegistryFriendlyByteBuf buffer) {
        super.readSpawnData(buffer);
        // Read after super, mirroring writeSpawnData, so the client uses the same flank side as
        // the server.
        this.flankSign = buffer.readByte();
    }

    // ─── Hits ────────────────────────────────────────────────────────────
    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        // Damage and removal happen only on the server; the client only runs the super hit
        // handling.
        if (level().isClientSide) return;
        Entity attribution = WinefoxHexHelper.projectileAttribution(this);
        AbstractSpell spell = WsbSpells.FOXSHADE_WISPS_SPELL.get();
        // Non-living entities take no damage, but the wisp is still discarded.
        if (result.getEntity() instanceof LivingEntity target) {
            DamageSources.applyDamage(target, getDamage(), spell.getDamageSource(this, attribution));
        }
        discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        // Block hits remove the wisp with no damage.
        if (!level().isClientSide) discard();
    }

    // Impact uses a burst matching the foxshade hue; there is no trail.
    @Override public void trailParticles() { /* no trail particles */ }

    @Override
    public void impactParticles(double x, double y, double z) {
        if (level() instanceof net.minecraft.server.level.ServerLevel server) {
            server.sendParticles(
                    net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper.effectParticle(FOXSHADE_COLOR),
                    x, y, z, 12, 0.2, 0.2, 0.2, 0.0);
        }
    }
    @Override public Optional<Holder<SoundEvent>> getImpactSound() {
        return Optional.of(net.soldavan.winefoxsspellbooks.registry.WsbSounds.FOXSHADE_WISPS_IMPACT.getDelegate());
    }

    /** Sets this wisp's flanking side; only the sign of {@code sign} is kept. */
    public void setFlankSign(int sign) { this.flankSign = Integer.signum(sign); }

    /**
     * The heading this wisp wants to travel this tick: toward the target with a sideways
     * flanking offset at range, fading to straight homing as it closes in. Returns
     * {@code null} when the target is too close to give a direction (caller should leave
     * heading untouched).
     */
    private Vec3 flankDesiredDir(Vec3 toTarget, double dist) {
        // Below this distance the direction vector would be near zero length and normalising would
        // be unstable.
        if (dist < 1e-4) return null;
        Vec3 dirToTarget = toTarget.scale(1.0 / dist);
        // Horizontal sideways axis. It is zero when the target is straight up or down, so a fixed
        // X axis is used instead.
        Vec3 perp = dirToTarget.cross(UP);
        perp = perp.lengthSqr() < 1e-6 ? new Vec3(1, 0, 0) : perp.normalize();
        // Flank weight by distance: t = (dist - 3) / 9, clamped. At 7.5 blocks t = 0.5; at 12 or
        // more t = 1; at 3 or less t = 0.
        double t = Mth.clamp((dist - CONVERGE_DIST) / (ARC_DIST - CONVERGE_DIST), 0.0, 1.0);
        // The sideways push is at most 0.9 against a unit forward vector, so the target always
        // stays ahead. A flankSign of 0 gives straight homing.
        return dirToTarget.add(perp.scale(flankSign * 0.9 * t)).normalize();
    }

    /**
     * Immediately shoots this wisp along its flanking heading relative to {@code target}.
     *
     * @return {@code true} if the wisp was shot; {@code false} when the target is at the
     *         wisp's position, so the caller keeps the existing heading.
     */
    public boolean shootFlanking(Entity target) {
        // Aims at the bounding-box centre, not the feet, matching handleEntityHoming.
        Vec3 toTarget = target.getBoundingBox().getCenter().subtract(position());
        Vec3 desired = flankDesiredDir(toTarget, toTarget.length());
        if (desired == null) return false;
        // Sets velocity at once, with no gradual turn, unlike homing.
        shoot(desired);
        return true;
    }

    @Override
    protected void handleEntityHoming() {
        Entity target = getHomingTarget();
        if (target == null) return;
        Vec3 toTarget = target.getBoundingBox().getCenter().subtract(position());
        double dist = toTarget.length();
        Vec3 desired = flankDesiredDir(toTarget, dist);
        if (desired == null) return;

        // Switches to the sharper turn rate once the flank offset has faded to zero.
        double turn = dist <= CONVERGE_DIST ? TURN_CONVERGE : TURN_CRUISE;
        Vec3 cur = getDeltaMovement();
        // A stationary wisp adopts the desired heading outright instead of normalising a near-zero
        // vector.
        Vec3 curDir = cur.lengthSqr() < 1e-6 ? desired : cur.normalize();
        // Linear blend toward the desired direction. At 0.18 the wisp covers 18% of the gap per
        // tick, at 0.5 half of it. It is then re-normalised.
        Vec3 newDir = curDir.add(desired.subtract(curDir).scale(turn)).normalize();
        // Speed is fixed at getSpeed(); homing only ever changes direction.
        setDeltaMovement(newDir.scale(getSpeed()));
    }
}
