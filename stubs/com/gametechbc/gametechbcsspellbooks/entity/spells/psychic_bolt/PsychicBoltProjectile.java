// Stand-in for Gametechbc's Spellbooks (not the real code).
package com.gametechbc.gametechbcsspellbooks.entity.spells.psychic_bolt;

import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Flies straight; hurts the living entity it hits by its damage. */
public class PsychicBoltProjectile extends AbstractMagicProjectile {
    public static final EntityType<PsychicBoltProjectile> TYPE = EntityType.Builder
            .<PsychicBoltProjectile>of(PsychicBoltProjectile::new, MobCategory.MISC).sized(0.5f, 0.5f).build("psychic_bolt");
    private int effectDuration;

    public void setEffectDuration(int effectDuration) { this.effectDuration = effectDuration; }

    public PsychicBoltProjectile(EntityType<? extends PsychicBoltProjectile> type, Level level) { super(type, level); }
    public PsychicBoltProjectile(Level level, LivingEntity owner) { this(TYPE, level); setNoGravity(true); setOwner(owner); }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        if (hit.getEntity() instanceof LivingEntity target) target.hurt(target.damageSources().magic(), getDamage());
    }
}
