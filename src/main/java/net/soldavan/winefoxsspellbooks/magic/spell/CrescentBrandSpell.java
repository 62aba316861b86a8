/*
 * Instant self-targeted hex that runs its effect only on the server. It calls the helper's cast
 * burst, then raycasts up to CAST_RANGE blocks. If the first thing hit is a living entity, it
 * brands that entity. The brand's duration grows with spell level, and its amplifier is the
 * rounded spell power. Both the server and client branches finish by calling the base onCast
 * exactly once.
 */
package net.soldavan.winefoxsspellbooks.magic.spell;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.RaycastBuilder;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.soldavan.winefoxsspellbooks.registry.WsbSchools;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Crescent Brand. Raycasts a living target and applies the crescent brand
 * effect, with the amplifier taken from spell power.
 */
public class CrescentBrandSpell extends AbstractSpell {

    /**
     * Used as the raycast reach in onCast. Blocks are checked, so the real reach can be shorter
     * when something solid is in the way.
     */
    public static final float CAST_RANGE = 16f;

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "crescent_brand");

    /**
     * Common rarity, levels up to 8 and a 10 second cooldown, filed under the Winefox hex school.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.COMMON)
            .setSchoolResource(WsbSchools.WINEFOX_HEX_RESOURCE)
            .setMaxLevel(8)
            .setCooldownSeconds(10)
            .build();

    /**
     * Power starts at 1 and rises by 1 per level. onCast reads it through getSpellPower, which
     * also takes the caster into account.
     */
    public CrescentBrandSpell() {
        this.baseManaCost = 15;
        this.manaCostPerLevel = 5;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 1;
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // Effects and particles are applied only on the server. A client call skips straight to
        // the base onCast.
        if (level instanceof ServerLevel serverLevel) {
            WinefoxHexHelper.spawnCastBurst(serverLevel, entity);

            // A 0.35 hitbox inflation makes entities easier to hit. The helper filter built from
            // the caster decides which entities may stop the ray, and a block in the path ends it
            // first.
            HitResult result = RaycastBuilder.begin(level, entity)
                    .range(CAST_RANGE)
                    .checkForBlocks(true)
                    .bbInflation(0.35F)
                    .filter(WinefoxHexHelper.castRaycastFilter(entity))
                    .build();

            // The type check makes the EntityHitResult cast safe. A block hit, a miss or a
            // non-living entity applies nothing, but the cast still completes.
            if (result.getType() == HitResult.Type.ENTITY
                    && ((EntityHitResult) result).getEntity() instanceof LivingEntity target) {
                // 240 + 20 * (spellLevel - 1) ticks: 12s at L1, 19s at L8.
                int dur = WinefoxHexHelper.BRAND_DURATION + 20 * (spellLevel - 1);
                // Rounding then clamping keeps the amplifier at 0 or above even if spell power
                // falls below 0.5. For example, a power of 2.4 gives amplifier 2.
                int amp = Math.max(0, Math.round(getSpellPower(spellLevel, entity)));
                target.addEffect(new MobEffectInstance(WsbEffects.CRESCENT_BRAND, dur, amp));
            }
            // Returning here stops the shared super call below from running a second time.
            super.onCast(level, spellLevel, entity, castSource, playerMagicData);
            return;
        }
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
