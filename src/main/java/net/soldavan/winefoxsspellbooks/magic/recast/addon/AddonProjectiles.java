package net.soldavan.winefoxsspellbooks.magic.recast.addon;

import java.util.List;
import java.util.Optional;

import net.soldavan.winefoxsspellbooks.magic.recast.AddonReflection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Shared helpers for constructing, aiming and configuring addon projectiles through
 * reflection.
 */
final class AddonProjectiles {

    private AddonProjectiles() {
    }

    /** The {@code (Level, LivingEntity)} constructor shape of homing projectiles. */
    static final Class<?>[] CTOR_SIGNATURE = new Class<?>[] {Level.class, LivingEntity.class};

    /** A declared projectile setter: member name + parameter shape, e.g. {@code shoot(Vec3)}. */
    record Setter(String name, Class<?>... paramTypes) {
    }

    /**
     * Names and parameter shapes must match the addon's declared methods exactly, or reflective
     * lookup fails.
     */
    private static final Setter SHOOT = new Setter("shoot", Vec3.class);
    private static final Setter SET_DAMAGE = new Setter("setDamage", float.class);
    private static final Setter SET_HOMING_TARGET = new Setter("setHomingTarget", LivingEntity.class);
    private static final Setter SET_DURATION = new Setter("setDuration", int.class);

    /** The setters declared for every homing projectile class. */
    private static final List<Setter> HOMING_SETTERS =
            List.of(SHOOT, SET_DAMAGE, SET_HOMING_TARGET, SET_DURATION);

    /**
     * Blocks per tick of the launch velocity; the aim vector is unit length before this scale.
     */
    private static final double SHOT_SPEED = 0.75;

    private static final float MIN_INACCURACY = 0.2f;

    private static final float MAX_INACCURACY = 1.4f;

    /** 32 blocks squared — the distance at which the spread reaches its maximum. */
    private static final double FULL_SPREAD_DISTANCE_SQR = 1024d;

    /**
     * The aimed launch velocity: target box center minus caster eye, normalized, scaled to the
     * shot speed.
     */
    static Vec3 aimVelocity(LivingEntity caster, LivingEntity target) {
        // Aims at the box center rather than the feet, so tall targets are hit mid-body. A caster
        // eye exactly at the center gives a zero vector, which normalize leaves at zero.
        return target.getBoundingBox().getCenter().subtract(caster.getEyePosition())
                .normalize().scale(SHOT_SPEED);
    }

    /**
     * The inaccuracy: lerp from 0.2 to 1.4 over 32 blocks squared of distance, clamped.
     */
    static float spreadInaccuracy(LivingEntity caster, LivingEntity target) {
        // The ratio is squared distance over 1024, so spread grows with the square of distance: at
        // 16 blocks the ratio is 0.25, giving 0.2 + 0.25 * 1.2 = 0.5.
        double distanceSqr = caster.distanceToSqr(target);
        return (float) Mth.clampedLerp(MIN_INACCURACY, MAX_INACCURACY,
                distanceSqr / FULL_SPREAD_DISTANCE_SQR);
    }

    /** Declare a projectile setter by value. */
    static void declare(String modId, String className, Setter setter) {
        AddonReflection.declareMethod(modId, className, setter.name(), setter.paramTypes());
    }

    /** Invoke a declared projectile setter by value. */
    static boolean invoke(Object target, Setter setter, Object... args) {
        return AddonReflection.invoke(target, setter.name(), setter.paramTypes(), args);
    }

    /**
     * Declare a homing projectile class: the class, its constructor, and the full
     * {@link #HOMING_SETTERS} surface.
     */
    static void declareHoming(String modId, String className) {
        // The class is declared before its constructor and setters, matching the order the
        // reflection helper is given them.
        AddonReflection.declareClass(modId, className);
        AddonReflection.declareMethod(modId, className, "<init>", CTOR_SIGNATURE);
        for (Setter setter : HOMING_SETTERS) {
            declare(modId, className, setter);
        }
    }

    /**
     * Construct a homing projectile, place it at {@code origin}, aim it at {@code target} with
     * the given damage/duration, and add it to the level
     * (setPos → shoot → setDamage → setHomingTarget → setDuration → addFreshEntity).
     * Does nothing if the projectile could not be constructed.
     */
    static void shootHoming(String className, ServerLevel level, LivingEntity caster, Vec3 origin,
            LivingEntity target, float damage, int duration) {
        Optional<Object> created = AddonReflection.construct(className, CTOR_SIGNATURE, level, caster);
        if (created.isEmpty()) {
            return;
        }
        Object projectile = created.get();
        // The reflected constructor is assumed to yield an Entity; any other type fails this cast.
        Entity entity = (Entity) projectile;
        // Position is set before shooting so the launch starts from the origin, not the
        // constructor's default spot.
        entity.setPos(origin);
        // Each setter result is ignored; a missing setter leaves that property at the projectile's
        // default and the entity is still added.
        AddonProjectiles.invoke(projectile, SHOOT, aimVelocity(caster, target));
        AddonProjectiles.invoke(projectile, SET_DAMAGE, damage);
        AddonProjectiles.invoke(projectile, SET_HOMING_TARGET, target);
        AddonProjectiles.invoke(projectile, SET_DURATION, duration);
        level.addFreshEntity(entity);
    }
}
