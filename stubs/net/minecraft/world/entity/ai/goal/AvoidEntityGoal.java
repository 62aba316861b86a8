// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.phys.Vec3;

/**
 * Flees the nearest visible entity of a class within maxDist: walks to a point 16 blocks straight away
 * from it, at the walk speed, or the sprint speed while within 7 blocks; stops when there.
 */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    protected final Class<T> avoidClass;
    protected final float maxDist;
    private final double walkSpeedModifier, sprintSpeedModifier;
    protected final PathNavigation pathNav;
    @Nullable
    protected T toAvoid;
    private Vec3 fleeTo;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.pathNav = mob.getNavigation();
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        List<T> found = mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDist, 3, maxDist),
                e -> e != mob && e.isAlive() && mob.distanceToSqr(e) <= maxDist * maxDist && mob.hasLineOfSight(e));
        toAvoid = null;
        for (T e : found) if (toAvoid == null || mob.distanceToSqr(e) < mob.distanceToSqr(toAvoid)) toAvoid = e;
        if (toAvoid == null) return false;
        Vec3 away = mob.position().subtract(toAvoid.position()).multiply(1, 0, 1).normalize();
        if (away.lengthSqr() == 0) away = new Vec3(1, 0, 0);
        // The game picks a random reachable spot up to 16 blocks away and 7 up or down, and fails
        // when no path is found; here the spot is fixed and taken as reachable.
        fleeTo = mob.position().add(away.scale(16));
        return fleeTo.distanceToSqr(toAvoid.position()) > mob.distanceToSqr(toAvoid);
    }

    @Override
    public boolean canContinueToUse() { return !pathNav.isDone(); }

    @Override
    public void start() { pathNav.moveTo(fleeTo.x, fleeTo.y, fleeTo.z, walkSpeedModifier); }

    @Override
    public void stop() { toAvoid = null; }

    @Override
    public void tick() {
        if (toAvoid != null) pathNav.setSpeedModifier(mob.distanceToSqr(toAvoid) < 49 ? sprintSpeedModifier : walkSpeedModifier);
    }
}
