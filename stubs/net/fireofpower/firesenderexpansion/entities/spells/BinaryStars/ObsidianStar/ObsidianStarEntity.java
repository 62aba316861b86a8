// Stand-in for Fire's Ender Expansion (not the real code).
package net.fireofpower.firesenderexpansion.entities.spells.BinaryStars.ObsidianStar;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Flies straight; hurts the living entity it hits by its damage. */
public class ObsidianStarEntity extends AbstractMagicProjectile {
    public static final EntityType<ObsidianStarEntity> TYPE = EntityType.Builder
            .<ObsidianStarEntity>of(ObsidianStarEntity::new, MobCategory.MISC).sized(0.6f, 0.6f).build("obsidian_star");
    /** Lifetime in ticks. */
    private int duration = 200;

    public void setDuration(int duration) { this.duration = duration; }

    @Override
    public void tick() {
        super.tick();
        if (tickCount > duration) discard();
    }

    public ObsidianStarEntity(EntityType<? extends ObsidianStarEntity> type, Level level) { super(type, level); }
    public ObsidianStarEntity(Level level, LivingEntity owner) { this(TYPE, level); setNoGravity(true); setOwner(owner); }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        if (hit.getEntity() instanceof LivingEntity target) target.hurt(target.damageSources().magic(), getDamage());
    }
}
