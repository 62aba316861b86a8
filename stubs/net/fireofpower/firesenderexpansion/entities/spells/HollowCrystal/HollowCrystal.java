// Stand-in for Fire's Ender Expansion (not the real code).
package net.fireofpower.firesenderexpansion.entities.spells.HollowCrystal;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Flies straight; hurts the living entity it hits by its damage. */
public class HollowCrystal extends AbstractMagicProjectile {
    public static final EntityType<HollowCrystal> TYPE = EntityType.Builder
            .<HollowCrystal>of(HollowCrystal::new, MobCategory.MISC).sized(1f, 1f).build("hollow_crystal");

    public HollowCrystal(EntityType<? extends HollowCrystal> type, Level level) { super(type, level); }
    public HollowCrystal(Level level, LivingEntity owner) { this(TYPE, level); setNoGravity(true); setOwner(owner); }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        if (hit.getEntity() instanceof LivingEntity target) target.hurt(target.damageSources().magic(), getDamage());
    }
}
