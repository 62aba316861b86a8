// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.entity.spells.fireball;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import io.redspace.ironsspellbooks.registries.EntityRegistry;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Flaming Barrage's fireball: fire damage to the entity it hits. */
public class SmallMagicFireball extends AbstractMagicProjectile {
    public SmallMagicFireball(EntityType<? extends SmallMagicFireball> type, Level level) {
        super(type, level);
        setNoGravity(true);
    }

    public SmallMagicFireball(Level level, LivingEntity shooter) {
        this(EntityRegistry.SMALL_MAGIC_FIREBALL.get(), level);
        setOwner(shooter);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        DamageSources.applyDamage(result.getEntity(), damage,
                SpellRegistry.FLAMING_BARRAGE_SPELL.get().getDamageSource(this, getOwner()));
    }
}
