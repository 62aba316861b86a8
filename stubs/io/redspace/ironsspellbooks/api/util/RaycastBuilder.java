// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.util;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A ray from the entity's eyes along its look; the nearest accepted entity box it crosses, else the block or miss. */
public class RaycastBuilder {
    private final Level level;
    private final LivingEntity entity;
    private float range = 16;
    private boolean checkForBlocks = true;
    private float bbInflation;
    private Predicate<Entity> filter = e -> true;

    private RaycastBuilder(Level level, LivingEntity entity) {
        this.level = level;
        this.entity = entity;
    }

    public static RaycastBuilder begin(Level level, LivingEntity entity) { return new RaycastBuilder(level, entity); }

    public RaycastBuilder range(float range) {
        this.range = range;
        return this;
    }

    public RaycastBuilder checkForBlocks(boolean checkForBlocks) {
        this.checkForBlocks = checkForBlocks;
        return this;
    }

    public RaycastBuilder bbInflation(float bbInflation) {
        this.bbInflation = bbInflation;
        return this;
    }

    public RaycastBuilder filter(Predicate<Entity> filter) {
        this.filter = filter;
        return this;
    }

    public HitResult build() {
        Vec3 start = entity.getEyePosition();
        Vec3 end = start.add(entity.getLookAngle().normalize().scale(range));
        HitResult result = checkForBlocks ? Utils.raycastForBlock(level, start, end, entity) : Utils.miss(end);
        end = result.getLocation();
        double best = Double.MAX_VALUE;
        for (Entity candidate : level.getEntities(entity, new AABB(start, end).inflate(1 + bbInflation))) {
            if (!filter.test(candidate)) continue;
            HitResult hit = Utils.checkEntityIntersecting(candidate, start, end, bbInflation);
            double distance = hit.getLocation().distanceToSqr(start);
            if (hit.getType() != HitResult.Type.MISS && distance < best) {
                best = distance;
                result = hit;
            }
        }
        return result;
    }
}
