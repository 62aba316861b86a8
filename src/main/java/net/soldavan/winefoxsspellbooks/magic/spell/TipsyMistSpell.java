/*
 * Defines a long-cast spell that, on the server, raycasts up to 24 blocks from the caster and
 * places a lingering mist cloud where the ray lands. The spell config, mana costs and cast time
 * are fixed at construction. getMistDuration feeds both the tooltip built by getUniqueInfo and the
 * cloud's real lifetime, so the two always agree. onCast picks a spawn point from the raycast,
 * then configures and adds the cloud and calls WinefoxHexHelper.spawnCastBurst. After that it
 * hands on to the base onCast; the client side only makes that base call.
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
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.util.List;
import java.util.Optional;

import net.soldavan.winefoxsspellbooks.entity.cloud.TipsyMistCloud;
import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbSchools;
import net.soldavan.winefoxsspellbooks.registry.WsbSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Tipsy Mist (微醺之雾, School = WINEFOX_HEX)：在射线命中处生成醉意云。
 */
public class TipsyMistSpell extends AbstractSpell {

    /** 射线施放距离（格）。 */
    public static final float CAST_RANGE = 24f;
    /** 醉意云半径（格）。 */
    private static final float MIST_RADIUS = 5f;
    /** 基础持续时间 6 秒。 */
    private static final int MIST_DURATION_TICKS = 120;

    /** 达到此法术等级后醉意效果为 Ⅱ（amplifier 1），否则为 Ⅰ（amplifier 0）。 */
    private static final int AMPLIFIER_LEVEL = 5;

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "tipsy_mist");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.COMMON)
            .setSchoolResource(WsbSchools.WINEFOX_HEX_RESOURCE)
            .setMaxLevel(8)
            .setCooldownSeconds(12)
            .build();

    /**
     * Mana is 25 base plus 7 per level, as AbstractSpell applies these fields. castTime is counted
     * in ticks, so 20 is one second of charging for the LONG cast type.
     */
    public TipsyMistSpell() {
        this.baseManaCost = 25;
        this.manaCostPerLevel = 7;
        this.castTime = 20;
    }

    @Override
    public CastType getCastType() {
        return CastType.LONG;
    }

    @Override
    public AnimationHolder getCastStartAnimation() {
        return SpellAnimations.ANIMATION_CONTINUOUS_OVERHEAD;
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
    public Optional<SoundEvent> getCastStartSound() {
        return Optional.of(SoundRegistry.CLOUD_OF_REGEN_LOOP.get());
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(WsbSounds.TIPSY_MIST_BURST.get());
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // The tooltip reuses the library's translation keys. Duration comes from getMistDuration
        // and is shown in seconds to one decimal, so it matches the spawned cloud.
        return List.of(
                Component.translatable("ui.irons_spellbooks.effect_length",
                        Utils.timeFromTicks(getMistDuration(spellLevel), 1)),
                Component.translatable("ui.irons_spellbooks.radius",
                        Utils.stringTruncation(MIST_RADIUS, 1)));
    }

    /**
     * Adds 10 ticks per level above the first. Level 1 gives 120 ticks (6 s), and level 8 gives
     * 120 + 70 = 190 ticks (9.5 s).
     */
    private static int getMistDuration(int spellLevel) {
        return MIST_DURATION_TICKS + 10 * (spellLevel - 1);
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // Raycasting and entity spawning happen only on the server.
        if (level instanceof ServerLevel serverLevel) {
            HitResult hitresult = RaycastBuilder.begin(level, entity)
                    .range(CAST_RANGE)
                    .checkForBlocks(true)
                    .filter(WinefoxHexHelper.castRaycastFilter(entity))
                    .build();

            Vec3 spawnPoint;
            // On an entity hit, the cloud is centred on that entity's position.
            if (hitresult.getType() == HitResult.Type.ENTITY) {
                spawnPoint = ((EntityHitResult) hitresult).getEntity().position();
            } else {
                // On a block hit or a miss, the point is pulled back one block toward the caster
                // along their facing. It is then snapped to nearby ground by
                // Utils.moveToRelativeGroundLevel, with 5 as the search value.
                Vec3 pos = hitresult.getLocation().subtract(entity.getForward().normalize());
                spawnPoint = Utils.moveToRelativeGroundLevel(level, pos, 5);
            }

            TipsyMistCloud cloud = new TipsyMistCloud(level);
            cloud.setOwner(entity);
            cloud.setRadius(MIST_RADIUS);
            cloud.setDuration(getMistDuration(spellLevel));
            // Levels 5 to 8 give amplifier 1 (effect II); levels below 5 give amplifier 0.
            cloud.setTipsyAmplifier(spellLevel >= AMPLIFIER_LEVEL ? 1 : 0);
            // The position is set before addFreshEntity so the cloud enters the world at the
            // chosen spot.
            cloud.moveTo(spawnPoint);
            level.addFreshEntity(cloud);

            WinefoxHexHelper.spawnCastBurst(serverLevel, entity);
            super.onCast(level, spellLevel, entity, castSource, playerMagicData);
        } else {
            super.onCast(level, spellLevel, entity, castSource, playerMagicData);
        }
    }
}
