// Stand-in for L_Ender's Cataclysm (not the real code).
package com.github.L_Ender.cataclysm.entity.projectile;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Hurts the living entity it hits by its damage. */
public class Blazing_Bone_Entity extends AbstractMagicProjectile {
    public static final EntityType<Blazing_Bone_Entity> TYPE = EntityType.Builder
            .<Blazing_Bone_Entity>of(Blazing_Bone_Entity::new, MobCategory.MISC).sized(0.3f, 0.3f).build("blazing_bone");

    public Blazing_Bone_Entity(EntityType<? extends Blazing_Bone_Entity> type, Level level) { super(type, level); }
    public Blazing_Bone_Entity(Level level, float damage, LivingEntity owner) { this(TYPE, level); setDamage(damage); setOwner(owner); }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        if (hit.getEntity() instanceof LivingEntity target) target.hurt(target.damageSources().magic(), getDamage());
    }
}
