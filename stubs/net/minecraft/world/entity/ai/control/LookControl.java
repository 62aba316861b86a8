// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Turns the head (and pitch) of the mob to the wanted point on its next tick. */
public class LookControl {
    protected final Mob mob;
    @Nullable
    private Vec3 wanted;

    public LookControl(Mob mob) { this.mob = mob; }

    /**
     * Ignores both limits; Minecraft caps each tick's turn by them.
     */
    public void setLookAt(Entity e, float maxYaw, float maxPitch) { setLookAt(e.getEyePosition()); }
    public void setLookAt(double x, double y, double z) { setLookAt(new Vec3(x, y, z)); }
    public void setLookAt(Vec3 v) { wanted = v; }

    public void tick() {
        if (wanted == null) return;
        Vec3 d = wanted.subtract(mob.getEyePosition());
        mob.setYHeadRot((float) Math.toDegrees(Math.atan2(d.z, d.x)) - 90f);
        mob.setXRot((float) -Math.toDegrees(Math.atan2(d.y, d.horizontalDistance())));
        wanted = null;
    }
}
