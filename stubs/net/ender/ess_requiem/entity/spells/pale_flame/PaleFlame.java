// Stand-in for Ender's Spells and Stuff: Requiem (not the real code).
package net.ender.ess_requiem.entity.spells.pale_flame;

import io.redspace.ironsspellbooks.entity.spells.AoeEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/** A burning patch: hurts what stands in it by its damage on each interval. */
public class PaleFlame extends AoeEntity {
    public static final EntityType<PaleFlame> TYPE = EntityType.Builder
            .<PaleFlame>of(PaleFlame::new, MobCategory.MISC).sized(2f, 1f).build("pale_flame");

    public PaleFlame(EntityType<? extends PaleFlame> type, Level level) { super(type, level); }
    public PaleFlame(Level level, boolean mirrored) { this(TYPE, level); }

    public void applyEffect(LivingEntity target) { target.hurt(target.damageSources().magic(), getDamage()); }
}
