// Stand-in for Discerning the Eldritch (not the real code).
package net.acetheeldritchking.discerning_the_eldritch.entity.spells.crystal_carve;

import io.redspace.ironsspellbooks.entity.spells.AoeEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

/** A crystal swipe; hurts what it covers by its damage. */
public class CrystalCarveEntity extends AoeEntity {
    public static final EntityType<CrystalCarveEntity> TYPE = EntityType.Builder
            .<CrystalCarveEntity>of(CrystalCarveEntity::new, MobCategory.MISC).sized(3f, 1f).build("crystal_carve");
    private boolean isFinal;

    public CrystalCarveEntity(EntityType<? extends CrystalCarveEntity> type, Level level) { super(type, level); }
    public CrystalCarveEntity(Level level, boolean mirrored) { this(TYPE, level); }

    /** The last swipe of the chain. */
    public void setIsFinal(boolean isFinal) { this.isFinal = isFinal; }

    public void applyEffect(LivingEntity target) { target.hurt(target.damageSources().magic(), getDamage()); }
}
