package net.soldavan.winefoxsspellbooks.entity.summon;

import com.github.tartaricacid.touhoulittlemaid.entity.item.EntityBroom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/**
 * The summoned maid's broom, drawn with Touhou Little Maid's broom renderer. The type is
 * registered, but nothing spawns it yet.
 */
public class SummonedMaidBroom extends EntityBroom {

    /**
     * A 1 by 0.5 block hitbox in MISC, so natural mob spawning never picks it; clients track it
     * within 10 chunks.
     */
    public static final EntityType<SummonedMaidBroom> TYPE = EntityType.Builder
            .<SummonedMaidBroom>of(SummonedMaidBroom::new, MobCategory.MISC)
            .sized(1.0f, 0.5f)
            .clientTrackingRange(10)
            .build("summoned_maid_broom");

    /**
     * The factory in TYPE calls this constructor.
     */
    public SummonedMaidBroom(EntityType<? extends SummonedMaidBroom> type, Level level) {
        super(type, level);
    }
}
