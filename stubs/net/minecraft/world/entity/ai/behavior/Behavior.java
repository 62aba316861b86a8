// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/** A brain task: starts when its memory conditions and extra conditions hold; runs while canStillUse, at most 60 ticks. */
public abstract class Behavior<E extends LivingEntity> {
    protected final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private boolean running;
    private long endTimestamp;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) { this.entryCondition = entryCondition; }

    public boolean isRunning() { return running; }

    public final boolean tryStart(ServerLevel level, E owner, long gameTime) {
        for (var c : entryCondition.entrySet()) if (!owner.getBrain().checkMemory(c.getKey(), c.getValue())) return false;
        if (!checkExtraStartConditions(level, owner)) return false;
        running = true;
        // This is the game's default of 60 ticks, but the game also lets a behavior choose other
        // durations, which this stub cannot.
        endTimestamp = gameTime + 60;
        start(level, owner, gameTime);
        return true;
    }

    public final void tickOrStop(ServerLevel level, E owner, long gameTime) {
        if (gameTime <= endTimestamp && canStillUse(level, owner, gameTime)) {
            tick(level, owner, gameTime);
        } else {
            running = false;
            stop(level, owner, gameTime);
        }
    }

    protected boolean checkExtraStartConditions(ServerLevel level, E owner) { return true; }
    protected void start(ServerLevel level, E owner, long gameTime) {}
    protected void tick(ServerLevel level, E owner, long gameTime) {}
    protected void stop(ServerLevel level, E owner, long gameTime) {}
    protected boolean canStillUse(ServerLevel level, E owner, long gameTime) { return false; }
}
