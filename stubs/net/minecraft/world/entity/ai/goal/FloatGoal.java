// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

/** Swims up in liquids; the flat level has none, so it never starts. */
public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) { setFlags(EnumSet.of(Flag.JUMP)); }

    /**
     * Minecraft's starts when the mob is deep enough in water or lava.
     */
    @Override
    public boolean canUse() { return false; }
}
