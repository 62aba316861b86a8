// Stand-in for Fire's Ender Expansion (not the real code).
package net.fireofpower.firesenderexpansion.entities.spells.BinaryStars.ObsidianStar;

import net.fireofpower.firesenderexpansion.entities.spells.BinaryStars.NovaStar.NovaStarEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/** The Nova Star's twin: the same flight, lifetime and hit, under its own entity type. */
public class ObsidianStarEntity extends NovaStarEntity {
    public static final EntityType<ObsidianStarEntity> TYPE = EntityType.Builder
            .<ObsidianStarEntity>of(ObsidianStarEntity::new, MobCategory.MISC).sized(0.6f, 0.6f).build("obsidian_star");

    public ObsidianStarEntity(EntityType<? extends ObsidianStarEntity> type, Level level) { super(type, level); }
    public ObsidianStarEntity(Level level, LivingEntity owner) { this(TYPE, level); setNoGravity(true); setOwner(owner); }
}
