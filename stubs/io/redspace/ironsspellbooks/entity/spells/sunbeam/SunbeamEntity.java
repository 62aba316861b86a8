// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.entity.spells.sunbeam;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.entity.spells.AoeEntity;
import io.redspace.ironsspellbooks.registries.EntityRegistry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** A short beam: one holy damage hit to those within 1.5 blocks, then gone. */
public class SunbeamEntity extends AoeEntity {
    public SunbeamEntity(EntityType<? extends SunbeamEntity> type, Level level) {
        super(type, level);
        radius = 1.5f;
        duration = 20;
        reapplicationDelay = 100;
        setCircular();
    }

    public SunbeamEntity(Level level) { this(EntityRegistry.SUNBEAM.get(), level); }

    @Override
    public void applyEffect(LivingEntity target) {
        DamageSources.applyDamage(target, damage, SpellDamageSource.source(this, getOwner(), "holy"));
    }
}
