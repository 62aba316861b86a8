/*
 * Defines a wine bomb projectile. On any server-side impact it damages a struck living entity
 * other than its owner, spawns a wine pool cloud near ground level and discards itself. In flight
 * it leaves wine dust behind it, and on impact it sends splash, dust and bubble bursts and plays
 * an explosion sound.
 */
package net.soldavan.winefoxsspellbooks.entity.projectile;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import java.util.Optional;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbSpells;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WineBombProjectile extends AbstractMagicProjectile implements GeoEntity {
    /**
     * Entity type is 0.35 by 0.35 blocks in the MISC category, with client tracking range 8.
     */
    public static final EntityType<WineBombProjectile> TYPE = EntityType.Builder
            .<WineBombProjectile>of(WineBombProjectile::new, MobCategory.MISC)
            .sized(0.35f, 0.35f).clientTrackingRange(8).build("wine_bomb");

    /**
     * Radius given to each wine pool spawned on impact.
     */
    private static final float POOL_RADIUS = 2.5f;
    /** 5 seconds. */
    private static final int POOL_DURATION_TICKS = 100;
    /** Wine-colored dust shared by the trail and the impact burst. */
    private static final DustParticleOptions WINE_DUST = new DustParticleOptions(WinefoxHexHelper.SCHOOL_COLOR_VEC, 1f);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The idle loop has no transition ticks and always returns CONTINUE, so it never stops.
        controllers.add(new AnimationController<>(this, "idle", 0, state -> {
            state.setAnimation(IDLE);
            return PlayState.CONTINUE;
        }));
    }
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    public WineBombProjectile(EntityType<? extends WineBombProjectile> entityType, Level level) { super(entityType, level); }
    /**
     * Sets the caster as owner; onHit uses it to spare the caster from damage and to own the pool.
     */
    public WineBombProjectile(Level level, LivingEntity owner) { this(TYPE, level); this.setOwner(owner); }

    @Override
    protected void onHit(HitResult result) {
        // Once discarded, the bomb ignores further hits, so a second collision in the same tick
        // cannot deal damage again or spawn a second pool.
        if (isRemoved()) return;
        super.onHit(result);
        // Damage and pool spawning run only on the server; the client stops after the base
        // handling.
        if (level().isClientSide) return;
        Entity owner = getOwner();

        // Entity hit: damage the victim, never the owner.
        if (result instanceof EntityHitResult ehr && ehr.getEntity() instanceof LivingEntity victim
                && victim != owner) {
            // The damage source comes from this spell and is attributed through the helper's
            // projectile attribution, not read directly from getOwner.
            AbstractSpell spell = WsbSpells.VINTNERS_BOMB_SPELL.get();
            DamageSources.applyDamage(victim, getDamage(), spell.getDamageSource(this, WinefoxHexHelper.projectileAttribution(this)));
        }

        // Spawn a wine pool on impact, moved to the nearby ground level.
        net.soldavan.winefoxsspellbooks.entity.cloud.WinePoolCloud pool =
                new net.soldavan.winefoxsspellbooks.entity.cloud.WinePoolCloud(level());
        // An owner that is missing or not a living entity leaves the pool with no owner.
        pool.setOwner(owner instanceof LivingEntity le ? le : null);
        pool.setRadius(POOL_RADIUS);
        pool.setDuration(POOL_DURATION_TICKS);
        // Places the pool at the hit location as adjusted by moveToRelativeGroundLevel with
        // argument 3, not exactly where the bomb struck.
        pool.moveTo(Utils.moveToRelativeGroundLevel(level(), result.getLocation(), 3));
        level().addFreshEntity(pool);
        // The pool spawns for block and entity hits alike; the bomb is then removed.
        discard();
    }

    @Override public float getSpeed() { return 1.0f; }

    @Override
    public void trailParticles() {
        // Wine dust drifting against the direction of travel.
        Vec3 v = getDeltaMovement();
        // Particle velocity is the bomb's velocity reversed and scaled by 0.1; moving at (1, 0, 0)
        // gives (-0.1, 0, 0).
        level().addParticle(WINE_DUST, getX(), getY(), getZ(), -v.x * 0.1, -v.y * 0.1, -v.z * 0.1);
    }

    @Override
    public void impactParticles(double x, double y, double z) {
        // Only a server level can broadcast, and sendParticles sends each burst to nearby clients;
        // on the client this does nothing.
        if (level() instanceof net.minecraft.server.level.ServerLevel server) {
            server.sendParticles(ParticleTypes.SPLASH,       x, y, z, 20, 0.3, 0.2, 0.3, 0.1);
            server.sendParticles(WINE_DUST,                  x, y, z, 15, 0.3, 0.2, 0.3, 0.0);
            // Bubbles start 0.2 above the impact point with a wider horizontal spread of 0.4.
            server.sendParticles(
                    net.soldavan.winefoxsspellbooks.registry.WsbParticles.WINE_BUBBLE.get(),
                    x, y + 0.2, z, 12, 0.4, 0.2, 0.4, 0.04);
        }
    }
    @Override public Optional<Holder<SoundEvent>> getImpactSound() {
        return Optional.of(net.soldavan.winefoxsspellbooks.registry.WsbSounds.VINTNERS_BOMB_EXPLODE.getDelegate());
    }
}
