// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.util;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Utils {
    /** The attribute's value on the entity, or the fallback when the entity lacks it. */
    public static double attributeValue(LivingEntity entity, Holder<Attribute> attribute, double fallback) {
        AttributeInstance instance = entity.getAttribute(attribute);
        return instance == null ? fallback : instance.getValue();
    }

    public static boolean canHitWithRaycast(Entity entity) { return entity.isAlive() && entity.canBeHitByProjectile(); }

    /** A block hit where the segment first meets a solid block, else a MISS result at its end. */
    public static BlockHitResult raycastForBlock(Level level, Vec3 start, Vec3 end, Entity entity) {
        return level.clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
    }

    /** An entity hit where the segment enters the entity's (inflated) box, else a MISS result. */
    public static HitResult checkEntityIntersecting(Entity entity, Vec3 start, Vec3 end, float bbInflation) {
        Optional<Vec3> hit = entity.getBoundingBox().inflate(bbInflation).clip(start, end);
        return hit.isPresent() ? new EntityHitResult(entity, hit.get()) : miss(end);
    }

    static HitResult miss(Vec3 location) {
        return BlockHitResult.miss(location, Direction.UP, BlockPos.containing(location));
    }

    public static boolean hasLineOfSight(Level level, Vec3 start, Vec3 end, boolean checkForBlocks) {
        return !checkForBlocks || raycastForBlock(level, start, end, null).getType() == HitResult.Type.MISS;
    }

    public static Vec3 getPositionFromEntityLookDirection(LivingEntity entity, float distance) {
        return entity.getEyePosition().add(entity.getLookAngle().normalize().scale(distance));
    }

    public static Vec3 getRandomVec3(double range) {
        return new Vec3((Math.random() * 2 - 1) * range, (Math.random() * 2 - 1) * range, (Math.random() * 2 - 1) * range);
    }

    /** Drops the point onto the first solid ground up to maxSteps blocks below it (unchanged if none). */
    public static Vec3 moveToRelativeGroundLevel(Level level, Vec3 start, int maxSteps) {
        HitResult ground = raycastForBlock(level, start, start.subtract(0, maxSteps, 0), null);
        return ground.getType() == HitResult.Type.MISS ? start : ground.getLocation();
    }

    public static float getWeaponDamage(LivingEntity entity) {
        return (float) attributeValue(entity, Attributes.ATTACK_DAMAGE, 0);
    }

    public static String stringTruncation(double value, int decimals) {
        return String.format(Locale.ROOT, "%." + decimals + "f", value);
    }

    public static String timeFromTicks(float ticks, int decimals) {
        return stringTruncation(ticks / 20f, decimals) + "s";
    }

    /**
     * This stub teleports at once and posts no teleport event, unlike Iron's, whose listeners can
     * cancel the teleport or move its target.
     */
    public static void handleSpellTeleport(AbstractSpell spell, Entity entity, Vec3 destination) {
        entity.teleportTo(destination.x, destination.y, destination.z);
    }
}
