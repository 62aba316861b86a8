/*
 * Instant self-cast that, on the server, wraps the caster and nearby maids in Absorption and True
 * Invisibility. The maids must be ones the helper reports as owned by the caster. Both effects
 * share one level bonus from levelBonusTicks, and the tooltip in getUniqueInfo reuses the same
 * bonus. That keeps the shown length in step with the applied one. The Absorption amplifier steps
 * up once at level 6.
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
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.registries.MobEffectRegistry;

import java.util.List;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbSchools;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Crescent Mantle. Self-cast plus AOE: Absorption and True Invisibility for
 * the caster and every maid owned by the caster within a 6-block radius.
 */
public class CrescentMantleSpell extends AbstractSpell {

    /**
     * Inflates the caster's bounding box by this much on every axis, so the search area is a box
     * rather than a sphere. The tooltip also shows this value.
     */
    public static final double MAID_RADIUS = 6.0D;
    /**
     * Base lengths before the level bonus. Because both get the same bonus, invisibility always
     * ends 20 ticks before Absorption.
     */
    private static final int ABSORPTION_TICKS = 80;          // 4s
    private static final int INVISIBILITY_TICKS = 60;        // 3s

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "crescent_mantle");

    /**
     * Uncommon rarity, levels up to 8 and a 30 second cooldown.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.UNCOMMON)
            .setSchoolResource(WsbSchools.WINEFOX_HEX_RESOURCE)
            .setMaxLevel(8)
            .setCooldownSeconds(30)
            .build();

    public CrescentMantleSpell() {
        this.baseManaCost = 40;
        this.manaCostPerLevel = 8;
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
     * Level 3 is also the zero point of levelBonusTicks, so the lowest castable level gets the
     * base durations.
     */
    @Override
    public int getMinLevel() {
        return 3;
    }

    /**
     * Reports only the Absorption length, not the shorter invisibility. At level 5 that is 80 + 20
     * = 100 ticks, or 5 seconds.
     */
    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of(
                Component.translatable("ui.irons_spellbooks.effect_length",
                        Utils.timeFromTicks(ABSORPTION_TICKS + levelBonusTicks(spellLevel), 1)),
                Component.translatable("ui.irons_spellbooks.radius", Utils.stringTruncation(MAID_RADIUS, 1))
        );
    }

    /**
     * Example: level 8 gives 50 ticks, so Absorption lasts 130 ticks and invisibility lasts 110.
     */
    private int levelBonusTicks(int spellLevel) {
        // +10 ticks per level above the minimum level.
        return 10 * (spellLevel - getMinLevel());
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // The client only runs the base cast.
        if (!(level instanceof ServerLevel)) {
            super.onCast(level, spellLevel, entity, castSource, playerMagicData);
            return;
        }
        // Amplifier 1 at levels 3 to 5 and 2 at levels 6 to 8.
        int absorptionAmp = spellLevel >= 6 ? 2 : 1;
        int bonusTicks = levelBonusTicks(spellLevel);

        applyMantle(entity, absorptionAmp, bonusTicks);
        // The caster is excluded here because it was already handled just above, so it is not
        // processed twice.
        level.getEntitiesOfClass(LivingEntity.class, entity.getBoundingBox().inflate(MAID_RADIUS),
                        e -> e != entity && WinefoxHexHelper.isMaidOwnedBy(e, entity))
                .forEach(maid -> applyMantle(maid, absorptionAmp, bonusTicks));

        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    /**
     * Both effects have ambient and particles off and the icon shown. Invisibility always uses
     * amplifier 0, so only its length scales with level.
     */
    private static void applyMantle(LivingEntity target, int absorptionAmp, int bonusTicks) {
        target.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, ABSORPTION_TICKS + bonusTicks, absorptionAmp,
                false, false, true));
        target.addEffect(new MobEffectInstance(MobEffectRegistry.TRUE_INVISIBILITY,
                INVISIBILITY_TICKS + bonusTicks, 0, false, false, true));
    }
}
