// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.entity.spells.void_tentacle;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.entity.spells.AoeEntity;
import io.redspace.ironsspellbooks.registries.EntityRegistry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** A tentacle that lashes those within 1.5 blocks with eldritch damage every second for 3 seconds. */
public class VoidTentacle extends AoeEntity {
    public VoidTentacle(EntityType<? extends VoidTentacle> type, Level level) {
        super(type, level);
        radius = 1.5f;
        duration = 60;
        reapplicationDelay = 20;
        setCircular();
    }

    public VoidTentacle(Level level, LivingEntity owner, float damage) {
        this(EntityRegistry.VOID_TENTACLE.get(), level);
        setOwner(owner);
        setDamage(damage);
    }

    @Override
    public void applyEffect(LivingEntity target) {
        DamageSources.applyDamage(target, damage, SpellDamageSource.source(this, getOwner(), "eldritch"));
    }
}
