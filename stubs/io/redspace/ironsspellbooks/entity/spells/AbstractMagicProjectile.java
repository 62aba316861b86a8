// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.entity.spells;

import io.redspace.ironsspellbooks.api.util.Utils;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Flies by its delta movement (homing, else falling unless no-gravity); hits the first entity or block on its path. */
public abstract class AbstractMagicProjectile extends Projectile {
    protected static final int EXPIRE_TIME = 15 * 20;
    protected float damage;
    @Nullable
    private Entity homingTarget;

    public AbstractMagicProjectile(EntityType<? extends AbstractMagicProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * This stub gives a fixed speed of 1 and particle and sound hooks that do nothing, whereas the
     * library declares them abstract, so each projectile supplies its own.
     */
    public float getSpeed() { return 1; }

    public void trailParticles() {
    }

    public void impactParticles(double x, double y, double z) {
    }

    public Optional<Holder<SoundEvent>> getImpactSound() { return Optional.empty(); }

    public void shoot(Vec3 rotation) { shoot(rotation, 0); }

    public void shoot(Vec3 rotation, float inaccuracy) {
        shoot(rotation.x, rotation.y, rotation.z, getSpeed(), inaccuracy);
    }

    public float getDamage() { return damage; }

    public void setDamage(float damage) { this.damage = damage; }

    public void setHomingTarget(LivingEntity target) { this.homingTarget = target; }

    @Nullable
    public Entity getHomingTarget() { return homingTarget; }

    /** Turns a fifth of the way toward the target's centre each tick, keeping the speed. */
    protected void handleEntityHoming() {
        Vec3 desired = homingTarget.getBoundingBox().getCenter().subtract(position()).normalize();
        Vec3 current = getDeltaMovement();
        Vec3 direction = current.lengthSqr() < 1e-6 ? desired : current.normalize().add(desired.subtract(current.normalize()).scale(0.2));
        setDeltaMovement(direction.normalize().scale(getSpeed()));
    }

    @Override
    public void tick() {
        super.tick();
        if (homingTarget != null && !homingTarget.isAlive()) homingTarget = null;
        if (homingTarget != null) handleEntityHoming();
        else if (!isNoGravity()) setDeltaMovement(getDeltaMovement().add(0, -0.05, 0));
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        HitResult hit = Utils.raycastForBlock(level(), from, to, this);
        to = hit.getLocation();
        double best = Double.MAX_VALUE;
        for (Entity target : level().getEntities(this, getBoundingBox().expandTowards(to.subtract(from)).inflate(1))) {
            if (!canHitEntity(target)) continue;
            HitResult entityHit = Utils.checkEntityIntersecting(target, from, to, getBbWidth() / 2);
            double distance = entityHit.getLocation().distanceToSqr(from);
            if (entityHit.getType() != HitResult.Type.MISS && distance < best) {
                best = distance;
                hit = entityHit;
            }
        }
        if (hit.getType() != HitResult.Type.MISS) {
            onHit(hit);
            discard(); // a hit ends the projectile
            return;
        }
        setPos(from.add(getDeltaMovement()));
        if (level().isClientSide) trailParticles();
        if (tickCount > EXPIRE_TIME) discard();
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        Vec3 at = result.getLocation();
        impactParticles(at.x, at.y, at.z);
    }

    public void writeSpawnData(RegistryFriendlyByteBuf buffer) {
    }

    public void readSpawnData(RegistryFriendlyByteBuf buffer) {
    }
}
