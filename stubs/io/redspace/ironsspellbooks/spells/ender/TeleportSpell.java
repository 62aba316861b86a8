// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.spells.ender;

import io.redspace.ironsspellbooks.api.util.Utils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class TeleportSpell {
    /** The point on the ground up to 3 blocks below the wanted position (the position itself over a drop). */
    public static Vec3 solveTeleportDestination(ServerLevel level, LivingEntity entity, BlockPos blockPos, Vec3 estimatedPos) {
        return Utils.moveToRelativeGroundLevel(level, estimatedPos, 3);
    }
}
