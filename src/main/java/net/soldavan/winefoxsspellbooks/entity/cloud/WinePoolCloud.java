/*
 * A wine cloud that treats entities differently depending on who they are. Maids owned by the
 * caster regain part of their mana, while entities judged hex enemies get level-one Tipsy for 60
 * ticks. Any other entity passes canHitEntity but gains nothing from applyEffect. canHitEntity
 * excludes the caster, and its maid branch skips the parent's filter entirely.
 */
package net.soldavan.winefoxsspellbooks.entity.cloud;

import io.redspace.ironsspellbooks.entity.spells.AoeEntity;

import java.util.Optional;

import net.soldavan.winefoxsspellbooks.entity.MaidMagicEntity;
import net.soldavan.winefoxsspellbooks.magic.MaidMagicManager;
import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class WinePoolCloud extends AoeEntity {

    public static final EntityType<WinePoolCloud> TYPE =
            EntityType.Builder.<WinePoolCloud>of(WinePoolCloud::new, MobCategory.MISC)
                    .sized(4.0f, 1.2f)
                    .clientTrackingRange(64)
                    .build("wine_pool");

    /** 每次作用时为女仆回复的最大法力比例（2.5%）。 */
    private static final float MANA_RATIO_PER_APPLY = 0.025f;

    public WinePoolCloud(EntityType<WinePoolCloud> type, Level level) {
        super(type, level);
        setCircular();
    }

    public WinePoolCloud(Level level) {
        this(TYPE, level);
    }

    public void applyEffect(LivingEntity target) {
        Entity caster = getOwner();
        if (WinefoxHexHelper.isMaidOwnedBy(target, caster)) {
            // Only maids that implement MaidMagicEntity hold mana, and Mana Disruption blocks the
            // refill.
            if (target instanceof MaidMagicEntity maidMagic && !target.hasEffect(WsbEffects.MANA_DISRUPTION)) {
                double maxMana = MaidMagicManager.getMaxMana(target);
                // For example, with a maximum of 200 each application adds 5, and Math.min caps
                // the result, so a maid at 198 ends at 200 rather than 203.
                maidMagic.winefoxsSpellbooks$setMana((float) Math.min(
                        maidMagic.winefoxsSpellbooks$getMana() + maxMana * MANA_RATIO_PER_APPLY, maxMana));
            }
        } else if (WinefoxHexHelper.isHexEnemy(target)) {
            // Amplifier 0 is level one, and 60 ticks is three seconds.
            target.addEffect(new MobEffectInstance(WsbEffects.TIPSY, 60, 0));
        }
    }

    @Override
    protected boolean canHitEntity(Entity target) {
        Entity caster = getOwner();
        if (WinefoxHexHelper.isMaidOwnedBy(target, caster)) {
            // For owned maids, canBeHitByProjectile alone decides whether the pool reaches them.
            return target.canBeHitByProjectile();
        }
        // 不作用于施法者本身
        if (target == caster) return false;
        return super.canHitEntity(target);
    }

    public float getParticleCount() {
        return 0.4f;
    }

    public Optional<ParticleOptions> getParticle() {
        return Optional.of(WsbParticles.WINE_BUBBLE.get());
    }
}
