// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.entity.spells.wisp;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import io.redspace.ironsspellbooks.registries.EntityRegistry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** A slow wisp that seeks its target and deals holy damage on contact. */
public class WispEntity extends AbstractMagicProjectile {
    public WispEntity(EntityType<? extends WispEntity> type, Level level) {
        super(type, level);
        setNoGravity(true);
    }

    public WispEntity(Level level, LivingEntity owner, float damage) {
        this(EntityRegistry.WISP.get(), level);
        setOwner(owner);
        setDamage(damage);
    }

    public void setTarget(LivingEntity target) { setHomingTarget(target); }

    @Override public float getSpeed() { return 0.4f; }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        DamageSources.applyDamage(result.getEntity(), damage, SpellDamageSource.source(this, getOwner(), "holy"));
    }
}
