/*
 * Defines an instant Winefox Hex spell that throws a wine bomb. On the server, onCast builds the
 * bomb, sets its damage from the spell power, places it just below the caster's eyes, shoots it
 * along the caster's look and adds it to the level with cast particles. Iron's base cast handling
 * then runs on both sides.
 */
package net.soldavan.winefoxsspellbooks.magic.spell;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import java.util.Optional;

import net.soldavan.winefoxsspellbooks.entity.projectile.WineBombProjectile;
import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbSchools;
import net.soldavan.winefoxsspellbooks.registry.WsbSounds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Vintner's Bomb (School = WINEFOX_HEX): throws a {@link WineBombProjectile} along the caster's
 * look. The bomb bursts on its first hit and leaves a wine pool there.
 */
public class VintnersBombSpell extends AbstractSpell {

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "vintners_bomb");

    /**
     * Caps the spell at level 8 with a 12-second cooldown. MaidMagicManager.addCooldown reads that
     * cooldown for maids as well.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.COMMON)
            .setSchoolResource(WsbSchools.WINEFOX_HEX_RESOURCE)
            .setMaxLevel(8)
            .setCooldownSeconds(12)
            .build();

    public VintnersBombSpell() {
        // Iron's adds manaCostPerLevel once for each level above the first, so level 8 costs 30 +
        // 6 × 7 = 72 mana.
        this.baseManaCost = 30;
        this.manaCostPerLevel = 6;
        this.baseSpellPower = 4;
        this.spellPowerPerLevel = 1;
    }

    @Override
    public CastType getCastType() {
        // INSTANT makes onCast run at once, with no charge or channel time.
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
        return Optional.of(WsbSounds.VINTNERS_BOMB_THROW.get());
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // The bomb exists only on the server; the client still reaches the super call below.
        if (level instanceof ServerLevel serverLevel) {
            // The bomb hits for the spell power: base 4 plus 1 per level, before modifiers.
            WineBombProjectile bomb = new WineBombProjectile(level, entity);
            bomb.setDamage(getSpellPower(spellLevel, entity));
            // Thrown from just below eye height along the gaze; it falls as it flies.
            Vec3 eye = entity.getEyePosition();
            // Position and rotation are set before shoot, so the bomb starts at the caster's eyes.
            bomb.moveTo(eye.x, eye.y - 0.1, eye.z, entity.getYRot(), entity.getXRot());
            bomb.shoot(entity.getLookAngle());
            serverLevel.addFreshEntity(bomb);
            WinefoxHexHelper.spawnCastParticles(serverLevel, entity);
        }
        // Runs after the bomb has joined the level, so Iron's usual cast handling follows the
        // throw.
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
