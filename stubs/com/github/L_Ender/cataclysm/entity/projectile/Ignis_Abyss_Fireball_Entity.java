// Stand-in for L_Ender's Cataclysm (not the real code).
package com.github.L_Ender.cataclysm.entity.projectile;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Flies straight; hurts the living entity it hits by its damage (8). */
public class Ignis_Abyss_Fireball_Entity extends AbstractMagicProjectile {
    public static final EntityType<Ignis_Abyss_Fireball_Entity> TYPE = EntityType.Builder
            .<Ignis_Abyss_Fireball_Entity>of(Ignis_Abyss_Fireball_Entity::new, MobCategory.MISC).sized(0.6f, 0.6f).build("ignis_abyss_fireball");

    public Ignis_Abyss_Fireball_Entity(EntityType<? extends Ignis_Abyss_Fireball_Entity> type, Level level) { super(type, level); }
    public Ignis_Abyss_Fireball_Entity(Level level, LivingEntity owner) { this(TYPE, level); setDamage(8); setNoGravity(true); setOwner(owner); }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        if (hit.getEntity() instanceof LivingEntity target) target.hurt(target.damageSources().magic(), getDamage());
    }
}
