/*
 * Makes a pathfinding mob flee from nearby summoned maids using vanilla avoid-entity behaviour.
 * When the level reports no summoned maid present, the goal refuses to start, so the parent's
 * search for a maid to flee from never runs.
 */
package net.soldavan.winefoxsspellbooks.entity.ai.goal;

import net.soldavan.winefoxsspellbooks.entity.SummonedMaidPresence;
import net.soldavan.winefoxsspellbooks.entity.summon.SummonedEntityMaid;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;

/**
 * 逃离召唤女仆的目标，基于原版 AvoidEntityGoal。
 */
public class AvoidSummonedMaidGoal extends AvoidEntityGoal<SummonedEntityMaid> {

    public AvoidSummonedMaidGoal(PathfinderMob mob, float maxDistance, double walkSpeed, double sprintSpeed) {
        super(mob, SummonedEntityMaid.class, maxDistance, walkSpeed, sprintSpeed);
    }

    @Override
    public boolean canUse() {
        // 只有当世界中存在召唤女仆时才避让
        if (!SummonedMaidPresence.isPresentIn(this.mob.level())) {
            return false;
        }
        // 复用父类逻辑
        return super.canUse();
    }
}
