// Stand-in for Fire's Ender Expansion (not the real code).
package net.fireofpower.firesenderexpansion.entities.spells.BinaryStars.NovaStar;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Flies straight; hurts the living entity it hits by its damage. */
public class NovaStarEntity extends AbstractMagicProjectile {
    public static final EntityType<NovaStarEntity> TYPE = EntityType.Builder
            .<NovaStarEntity>of(NovaStarEntity::new, MobCategory.MISC).sized(0.6f, 0.6f).build("nova_star");
    /** Lifetime in ticks. */
    private int duration = 200;

    public void setDuration(int duration) { this.duration = duration; }

    @Override
    public void tick() {
        super.tick();
        if (tickCount > duration) discard();
    }

    public NovaStarEntity(EntityType<? extends NovaStarEntity> type, Level level) { super(type, level); }
    public NovaStarEntity(Level level, LivingEntity owner) { this(TYPE, level); setNoGravity(true); setOwner(owner); }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        if (hit.getEntity() instanceof LivingEntity target) target.hurt(target.damageSources().magic(), getDamage());
    }
}
