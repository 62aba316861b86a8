// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class WalkTarget {
    private final Vec3 target;
    private final float speedModifier;
    private final int closeEnoughDist;

    public WalkTarget(Vec3 target, float speedModifier, int closeEnoughDist) {
        this.target = target;
        this.speedModifier = speedModifier;
        this.closeEnoughDist = closeEnoughDist;
    }

    /**
     * The entity's position is taken once; the game's walk target keeps tracking the entity as it
     * moves.
     */
    public WalkTarget(Entity entity, float speedModifier, int closeEnoughDist) { this(entity.position(), speedModifier, closeEnoughDist); }

    public Vec3 getTarget() { return target; }
    public float getSpeedModifier() { return speedModifier; }
    public int getCloseEnoughDist() { return closeEnoughDist; }
}
