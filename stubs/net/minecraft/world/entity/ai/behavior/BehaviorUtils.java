// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class BehaviorUtils {
    /** Sets the walk target (a Mob walks there on its next ticks); the look target is the mob's look control. */
    public static void setWalkAndLookTargetMemories(LivingEntity entity, Entity target, float speed, int closeEnough) {
        // Sets no look target, unlike Minecraft, which sets LOOK_TARGET too.
        entity.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(target, speed, closeEnough));
    }
}
