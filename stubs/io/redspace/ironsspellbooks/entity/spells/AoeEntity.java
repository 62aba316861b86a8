// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.entity.spells;

import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** An area effect: every reapplicationDelay ticks, applyEffect on each accepted living entity inside; gone after its duration. */
public abstract class AoeEntity extends Projectile {
    protected float damage;
    protected float radius = 1;
    protected int duration = 600;
    protected int reapplicationDelay = 10;
    protected boolean circular;
    private int age;

    public AoeEntity(EntityType<? extends AoeEntity> type, Level level) { super(type, level); }

    public void setRadius(float radius) { this.radius = radius; }

    public void setDuration(int duration) { this.duration = duration; }

    public void setDamage(float damage) { this.damage = damage; }

    public float getDamage() { return damage; }

    public void setCircular() { this.circular = true; }

    public void applyEffect(LivingEntity target) {
    }

    public float getParticleCount() { return 0; }

    public Optional<ParticleOptions> getParticle() { return Optional.empty(); }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) {
            ambientParticles();
            return;
        }
        if (++age > duration) {
            discard();
            return;
        }
        if ((age - 1) % reapplicationDelay == 0) {
            for (LivingEntity target : level().getEntitiesOfClass(LivingEntity.class, area(), this::canHitEntity)) {
                if (isInside(target)) applyEffect(target);
            }
        }
    }

    /** On the client: getParticleCount() particles a tick (its fraction as a chance of one more), over the area. */
    protected void ambientParticles() {
        getParticle().ifPresent(particle -> {
            float count = getParticleCount();
            for (int i = 0; i < count && (count - i >= 1 || random.nextFloat() < count - i); i++) {
                double angle = random.nextDouble() * 2 * Math.PI, distance = Math.sqrt(random.nextDouble()) * radius;
                level().addParticle(particle, getX() + Math.cos(angle) * distance, getY() + 0.2, getZ() + Math.sin(angle) * distance, 0, 0, 0);
            }
        });
    }

    /** Candidates: radius around the position, from half a block below to the entity's height. */
    protected AABB area() {
        return new AABB(getX() - radius, getY() - 0.5, getZ() - radius, getX() + radius, getY() + getBbHeight(), getZ() + radius);
    }

    protected boolean isInside(LivingEntity target) {
        double dx = target.getX() - getX(), dz = target.getZ() - getZ();
        return !circular || dx * dx + dz * dz <= radius * radius;
    }

    /** Living, hittable, not the owner and not allied to it. */
    @Override
    protected boolean canHitEntity(Entity target) {
        Entity owner = getOwner();
        return super.canHitEntity(target) && (owner == null || !owner.isAlliedTo(target));
    }
}
