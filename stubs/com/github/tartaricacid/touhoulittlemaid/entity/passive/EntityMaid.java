// Stand-in for Touhou Little Maid (not the real code).
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

/** A maid; its owner is the tamer (TamableAnimal). */
public class EntityMaid extends TamableAnimal implements IMaid {
    private BlockPos homeCenter;
    private int homeRadius;

    public EntityMaid(EntityType<? extends EntityMaid> type, Level level) { super(type, level); }

    /** Keeps the maid within radius blocks of center (home mode); null center lifts it. */
    public void setHome(BlockPos center, int radius) {
        homeCenter = center;
        homeRadius = radius;
    }

    public boolean isWithinRestriction(BlockPos pos) {
        return homeCenter == null || homeCenter.distSqr(pos) < (double) homeRadius * homeRadius;
    }
}
