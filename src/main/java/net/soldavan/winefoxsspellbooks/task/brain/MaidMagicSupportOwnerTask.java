/*
 * Sends a maid to support its hurt owner. The start check accepts only a living owning player
 * below max health whose position is inside the maid's restriction area; if that player is within
 * casting distance it is stored in target, otherwise the maid gets a walk-and-look target toward
 * them and the check fails. After a successful check, start marks the mob aggressive.
 */
package net.soldavan.winefoxsspellbooks.task.brain;

import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.task.MaidCheckRateTask;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.google.common.collect.ImmutableMap;

import io.redspace.ironsspellbooks.api.entity.IMagicEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.player.Player;

/**
 * 支援女仆主人的魔法 Task
 * 检查主人血量，未满血时靠近并支援
 */
public class MaidMagicSupportOwnerTask extends MaidCheckRateTask {
    /**
     * Passed as the maximum check rate, limiting how often the start check runs.
     */
    private final static int MAX_DELAY_TIME = 20;
    protected LivingEntity target;
    private final float walkSpeed;
    private final int closeEnoughDist;
    protected final PathfinderMob mob;
    protected final IMagicEntity spellCastingMob;

    public MaidMagicSupportOwnerTask(IMagicEntity maid, int closeEnoughDistance, float walkSpeed) {
        // The task can only start while the maid has no walk target, so after walking toward the
        // owner it waits until that walk clears.
        super(ImmutableMap.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT));
        // The given magic entity must also be a PathfinderMob, or this cast throws.
        this.mob = (PathfinderMob) maid;
        this.spellCastingMob = maid;
        this.walkSpeed = walkSpeed;
        this.closeEnoughDist = closeEnoughDistance;
        this.setMaxCheckRate(MAX_DELAY_TIME);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel worldIn, EntityMaid maid) {
        if (super.checkExtraStartConditions(worldIn, maid)) {
            LivingEntity owner = maid.getOwner();
            //如果是玩家，并且没有死亡，血量没满，并且在工作范围内
            if (owner instanceof Player && owner.isAlive() && owner.getHealth() < owner.getMaxHealth()
                    && maid.isWithinRestriction(owner.blockPosition())) {
                //目标是否进入法术释放范围
                if (owner.closerThan(maid, closeEnoughDist)) {
                    this.target = owner;
                    return true;
                } else {
                    //没有进入，则走到进入范围
                    BehaviorUtils.setWalkAndLookTargetMemories(maid, owner, walkSpeed, 1);
                }
            }
            // Cleared on every failing path so target never keeps a stale owner.
            this.target = null;
            return false;
        }
        this.target = null;
        return false;
    }

    @Override
    protected void start(ServerLevel worldIn, EntityMaid maid, long gameTimeIn) {
        LivingEntity owner = maid.getOwner();
        //成立则说明 checkExtraStartConditions 成功
        if (owner instanceof Player && owner.isAlive()) {
            this.mob.setAggressive(true);
        }
    }

    @Override
    protected void tick(ServerLevel level, EntityMaid maid, long gameTime) {
        super.tick(level, maid, gameTime);
    }
}
