/*
 * Instant self-buff that, on the server, gives the caster the foxshade ambush effect for a fixed
 * 10 seconds. The effect's amplifier is the caster's rounded spell power. The spell then calls the
 * helper's cast burst and finishes through the base onCast. A custom finish sound is supplied
 * through getCastFinishSound.
 */
package net.soldavan.winefoxsspellbooks.magic.spell;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import java.util.Optional;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.soldavan.winefoxsspellbooks.registry.WsbSchools;
import net.soldavan.winefoxsspellbooks.registry.WsbSounds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Foxshade Ambush. Applies the foxshade ambush effect to the caster, with
 * the amplifier taken from spell power.
 */
public class FoxshadeAmbushSpell extends AbstractSpell {

    /**
     * The duration does not scale with level. Only the amplifier does.
     */
    public static final int EFFECT_DURATION = 200;          // 10s
    public static final float BITE_DAMAGE_MULTIPLIER = 1.0F;
    public static final float MAID_CAST_RANGE = 12.0F;

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "foxshade_ambush");

    /**
     * Common rarity, levels up to 4 and an 8 second cooldown.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.COMMON)
            .setSchoolResource(WsbSchools.WINEFOX_HEX_RESOURCE)
            .setMaxLevel(4)
            .setCooldownSeconds(8)
            .build();

    /**
     * Base power 2 with a step of 1. Under the same scaling as Crescent Brand, every level yields
     * a higher amplifier.
     */
    public FoxshadeAmbushSpell() {
        this.baseManaCost = 20;
        this.manaCostPerLevel = 8;
        this.baseSpellPower = 2;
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
    public Optional<SoundEvent> getCastFinishSound() {
        // Resolves the registered sound each time the finish sound is asked for.
        return Optional.of(WsbSounds.FOXSHADE_AMBUSH_CAST.get());
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        if (level instanceof ServerLevel serverLevel) {
            // Clamped at 0 after rounding. For example, a power of 2.6 becomes amplifier 3.
            entity.addEffect(new MobEffectInstance(WsbEffects.FOXSHADE_AMBUSH,
                    EFFECT_DURATION,
                    Math.max(0, Math.round(getSpellPower(spellLevel, entity)))));
            WinefoxHexHelper.spawnCastBurst(serverLevel, entity);
            super.onCast(level, spellLevel, entity, castSource, playerMagicData);
            return;
        }
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

}
