/*
 * An area cloud built on Iron's Spellbooks' AoeEntity that gives the entities it touches the Tipsy
 * effect, while sparing maids owned by the cloud's caster. The Tipsy amplifier defaults to 0 and
 * must be set with setTipsyAmplifier after construction. It is saved and loaded under the
 * TipsyAmplifier key, so a reloaded cloud keeps its strength.
 */
package net.soldavan.winefoxsspellbooks.entity.cloud;

import io.redspace.ironsspellbooks.entity.spells.AoeEntity;

import java.util.Optional;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class TipsyMistCloud extends AoeEntity {

    /**
     * The cloud is 4 blocks wide and 1.2 tall, and clients track it up to 64 blocks away; the
     * level-only constructor creates clouds of this type.
     */
    public static final EntityType<TipsyMistCloud> TYPE =
            EntityType.Builder.<TipsyMistCloud>of(TipsyMistCloud::new, MobCategory.MISC)
                    .sized(4.0f, 1.2f)
                    .clientTrackingRange(64)
                    .build("tipsy_mist_cloud");

    private int tipsyAmplifier = 0;

    public TipsyMistCloud(EntityType<TipsyMistCloud> type, Level level) {
        super(type, level);
        // Switches the parent's area test to a circular shape.
        setCircular();
    }

    public TipsyMistCloud(Level level) {
        this(TYPE, level);
    }

    public void setTipsyAmplifier(int amplifier) {
        this.tipsyAmplifier = amplifier;
    }

    public void applyEffect(LivingEntity target) {
        // 60 ticks is three seconds, and effect amplifiers count from zero, so an amplifier of 1
        // gives Tipsy II.
        target.addEffect(new MobEffectInstance(WsbEffects.TIPSY, 60, tipsyAmplifier));
    }

    @Override
    protected boolean canHitEntity(Entity target) {
        // This runs before the parent's own checks, so the caster's own maids are never hit, even
        // where the parent would accept them.
        if (WinefoxHexHelper.isMaidOwnedBy(target, this.getOwner())) return false;
        return super.canHitEntity(target);
    }

    public float getParticleCount() {
        return 0.8f;
    }

    public Optional<ParticleOptions> getParticle() {
        return Optional.of(WsbParticles.MIST_SPECK.get());
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        nbt.putInt("TipsyAmplifier", tipsyAmplifier);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        // getInt returns 0 for a missing key, so a save without this tag loads at amplifier 0.
        tipsyAmplifier = nbt.getInt("TipsyAmplifier");
    }
}
