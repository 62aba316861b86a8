// Stand-in for Touhou Little Maid (not the real code).
package com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/** A maid task whose start check passes at most once every maxCheckRate ticks. */
public abstract class MaidCheckRateTask extends Behavior<EntityMaid> {
    private int maxCheckRate = 10;
    private long nextCheckTime;

    public MaidCheckRateTask(Map<MemoryModuleType<?>, MemoryStatus> requiredMemoryState) {
        super(requiredMemoryState);
    }

    public void setMaxCheckRate(int maxCheckRate) { this.maxCheckRate = maxCheckRate; }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, EntityMaid maid) {
        long now = level.getGameTime();
        if (now < nextCheckTime) return false;
        nextCheckTime = now + maxCheckRate;
        return true;
    }
}
