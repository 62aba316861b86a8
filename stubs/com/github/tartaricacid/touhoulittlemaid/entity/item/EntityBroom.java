// Stand-in for Touhou Little Maid (not the real code).
package com.github.tartaricacid.touhoulittlemaid.entity.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** The maid's flying broom. */
public class EntityBroom extends Mob {
    public EntityBroom(EntityType<? extends EntityBroom> type, Level level) { super(type, level); }
}
