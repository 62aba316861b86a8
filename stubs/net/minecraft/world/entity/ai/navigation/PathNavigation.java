// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Straight-line walking over the flat floor at movement speed * speed modifier blocks a tick. */
public class PathNavigation {
    protected final Mob mob;
    @Nullable
    private Vec3 target;
    @Nullable
    private Entity follow;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        follow = null;
        speedModifier = speed;
        // Always true: there is no path search, so unlike the game, no target is refused as
        // unreachable.
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
        follow = entity;
        return true;
    }

    public boolean isDone() { return target == null; }
    public void stop() { target = null; follow = null; }
    public void setSpeedModifier(double speed) { speedModifier = speed; }

    public void tick() {
        if (follow != null) {
            if (follow.isRemoved()) {
                stop();
                return;
            }
            target = follow.position();
        }
        if (target == null) return;
        // Movement is a straight, flat line that ignores blocks and height, where the game follows
        // a computed path.
        Vec3 d = target.subtract(mob.position()).multiply(1, 0, 1);
        double dist = d.length();
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        if (follow == null && dist < Math.max(0.5, mob.getBbWidth() / 2)) {
            stop();
            return;
        }
        // Following an entity: stand still once the boxes (nearly) touch.
        if (follow != null && dist < (mob.getBbWidth() + follow.getBbWidth()) / 2 + 0.3) step = 0;
        Vec3 v = d.scale(Math.min(step, dist) / Math.max(dist, 1.0E-6));
        mob.setDeltaMovement(v.x, mob.getDeltaMovement().y, v.z);
        mob.setYRot((float) Math.toDegrees(Math.atan2(d.z, d.x)) - 90f);
    }
}
