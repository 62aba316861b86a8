/*
 * Server-side cleanse for either the caster or a maid the caster owns. A raycast picks the maid,
 * and the caster is the fallback target. The spell snapshots the target's harmful, non-immune
 * effects. It then removes them all at the purge level, or otherwise replaces each finite one with
 * a copy whose whole hidden chain is halved by halveChain. Afterwards it sends one particle packet
 * carrying the target id, the number of effects handled and whether a purge happened.
 */
package net.soldavan.winefoxsspellbooks.magic.spell;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellAnimations;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.AnimationHolder;
import io.redspace.ironsspellbooks.api.util.RaycastBuilder;
import io.redspace.ironsspellbooks.util.ModTags;

import java.util.List;

import javax.annotation.Nullable;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.magic.particle.DecantCleanseOption;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;
import net.soldavan.winefoxsspellbooks.registry.WsbSchools;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Decant the Bind. Self or raycast maid-target cleanse.
 *
 * <ul>
 *   <li>Below level 5: halve the duration of every finite harmful instance,
 *       including the instances chained behind it (hiddenEffect cascade).</li>
 *   <li>Level 5: full purge of every removable harmful instance.</li>
 * </ul>
 *
 * <p>Effects tagged {@code ModTags.CLEANSE_IMMUNE} are left untouched.
 */
public class DecantTheBindSpell extends AbstractSpell {

    /**
     * Equal to the maximum level, so only the top level purges. Levels 2 to 4 take the halving
     * path.
     */
    private static final int PURGE_LEVEL = 5;
    public static final float TARGET_RANGE = 16f;

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "decant_the_bind");

    /**
     * Common rarity, levels up to 5 and a 20 second cooldown.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.COMMON)
            .setSchoolResource(WsbSchools.WINEFOX_HEX_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(20)
            .build();

    public DecantTheBindSpell() {
        this.baseManaCost = 30;
        this.manaCostPerLevel = 6;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 1;
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    @Override
    public AnimationHolder getCastStartAnimation() {
        return SpellAnimations.SELF_CAST_ANIMATION;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    /**
     * Level 1 is not castable, so the halving path covers levels 2 to 4.
     */
    @Override
    public int getMinLevel() {
        return 2;
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        if (level instanceof ServerLevel serverLevel) {
            // Stays the caster when the ray misses, hits a block or hits something that is not
            // living.
            LivingEntity target = entity;
            // The filter only lets through entities the helper reports as maids owned by the
            // caster, so other mobs do not become the cleanse target.
            HitResult hit = RaycastBuilder.begin(level, entity)
                    .range(TARGET_RANGE)
                    .checkForBlocks(true)
                    .bbInflation(0.35F)
                    .filter(WinefoxHexHelper.raycastFilter(candidate -> WinefoxHexHelper.isMaidOwnedBy(candidate, entity)))
                    .build();
            if (hit instanceof EntityHitResult ehr && ehr.getEntity() instanceof LivingEntity maid) {
                target = maid;
            }

            // Collected into a separate list first because removeEffect changes the target's
            // active effects. Iterating the live collection while removing from it would fail.
            List<MobEffectInstance> harmful = target.getActiveEffects().stream()
                    .filter(effectInstance -> effectInstance.getEffect().value().getCategory() == MobEffectCategory.HARMFUL)
                    .filter(effectInstance -> !effectInstance.getEffect().is(ModTags.CLEANSE_IMMUNE))
                    .toList();

            int cleansed = 0;
            // The purge removes infinite-duration effects as well.
            if (spellLevel >= PURGE_LEVEL) {
                for (MobEffectInstance inst : harmful) {
                    target.removeEffect(inst.getEffect());
                    cleansed++;
                }
            } else {
                for (MobEffectInstance inst : harmful) {
                    // Infinite effects are left untouched and are not counted toward cleansed.
                    if (inst.isInfiniteDuration()) continue;
                    // Builds the halved chain from the old instance before removal. removeEffect
                    // then drops the whole instance, hidden chain included, and the copy is added
                    // back. If halveChain returns null, the effect is simply gone. Example: Poison
                    // at 200 ticks hiding one at 600 comes back as 100 hiding 300.
                    MobEffectInstance halved = halveChain(inst);
                    target.removeEffect(inst.getEffect());
                    // Counts each harmful effect handled, whether it was shortened or dropped.
                    cleansed++;
                    if (halved != null) {
                        target.addEffect(halved);
                    }
                }
            }

            // A particle count of 1 with zero spread and speed sends a single particle at the
            // target's position. The option carries the details the particle needs.
            WinefoxHexHelper.spawnCastBurst(serverLevel, entity);
            serverLevel.sendParticles(
                    new DecantCleanseOption(WsbParticles.DECANT_CLEANSE.get(), target.getId(), cleansed, spellLevel >= PURGE_LEVEL),
                    target.getX(), target.getY(), target.getZ(),
                    1, 0.0D, 0.0D, 0.0D, 0.0D);

            super.onCast(level, spellLevel, entity, castSource, playerMagicData);
            return;
        }
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    /**
     * Walks the {@code hiddenEffect} linked list, halving each finite
     * instance's duration along the way. Instances whose duration drops to
     * zero are left out; returns {@code null} when nothing remains.
     */
    @Nullable
    private static MobEffectInstance halveChain(MobEffectInstance instance) {
        // Recurses into the hidden entry first, so the chain is rebuilt from the bottom up with
        // one call per linked instance. Infinite entries keep their duration unchanged. Integer
        // division means 1 tick becomes 0 and 3 ticks become 1.
        MobEffectInstance hidden = instance.hiddenEffect == null ? null : halveChain(instance.hiddenEffect);
        int duration = instance.isInfiniteDuration() ? instance.getDuration() : instance.getDuration() / 2;
        // Dropping an entry passes up its already-halved hidden chain. For example, a top instance
        // with 1 tick over a hidden one with 400 returns the hidden one at 200.
        if (duration == 0) {
            return hidden;
        }
        // The copy keeps the effect, amplifier and display flags, and links the rebuilt hidden
        // chain.
        return new MobEffectInstance(instance.getEffect(),
                duration,
                instance.getAmplifier(),
                instance.isAmbient(),
                instance.isVisible(),
                instance.showIcon(),
                hidden);
    }
}
