// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.util.AnimationHolder;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerRecasts;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;
import io.redspace.ironsspellbooks.capabilities.magic.RecastResult;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractSpell {
    protected int baseManaCost;
    protected int manaCostPerLevel;
    protected int baseSpellPower;
    protected int spellPowerPerLevel;
    protected int castTime;

    public abstract ResourceLocation getSpellResource();

    public abstract CastType getCastType();

    public abstract DefaultConfig getDefaultConfig();

    public String getSpellId() { return getSpellResource().toString(); }

    @Nullable
    public SchoolType getSchoolType() {
        ResourceLocation school = getDefaultConfig().schoolResource;
        return school == null ? null : SchoolRegistry.getSchool(school);
    }

    public int getMinLevel() { return 1; }

    public int getMaxLevel() { return getDefaultConfig().maxLevel; }

    public int getMinRarity() { return getDefaultConfig().minRarity.ordinal(); }

    public boolean isEnabled() { return getDefaultConfig().enabled; }

    public boolean allowLooting() { return getDefaultConfig().allowLooting; }

    public int getManaCost(int spellLevel) { return baseManaCost + manaCostPerLevel * (spellLevel - 1); }

    public int getCastTime(int spellLevel) { return castTime; }

    public int getSpellCooldown() { return (int) (getDefaultConfig().cooldownInSeconds * 20); }

    /** Level power, times the caster's spell power, times its power in this spell's school (each 1 where absent). */
    public float getSpellPower(int spellLevel, @Nullable Entity caster) {
        float power = baseSpellPower + spellPowerPerLevel * (spellLevel - 1);
        if (caster instanceof LivingEntity living) {
            power *= (float) Utils.attributeValue(living, AttributeRegistry.SPELL_POWER, 1);
            SchoolType school = getSchoolType();
            if (school != null) power *= school.getPowerFor(living);
        }
        return power;
    }

    public SpellDamageSource getDamageSource(Entity attacker) { return getDamageSource(attacker, attacker); }

    /** Damage of this spell's school type, from the level's damage type registry. */
    public SpellDamageSource getDamageSource(@Nullable Entity projectile, @Nullable Entity attacker) {
        SchoolType school = getSchoolType();
        Level level = (attacker != null ? attacker : projectile).level();
        return new SpellDamageSource(SpellDamageSource.type(level, school == null ? null : school.getDamageType()),
                projectile, attacker, this);
    }

    public int getRecastCount(int spellLevel, @Nullable LivingEntity entity) { return 0; }

    public ICastDataSerializable getEmptyCastData() { return null; }

    public AnimationHolder getCastStartAnimation() { return AnimationHolder.NONE; }

    public Optional<SoundEvent> getCastStartSound() { return Optional.empty(); }

    public Optional<SoundEvent> getCastFinishSound() { return Optional.empty(); }

    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) { return List.of(); }

    /** Base cast: a cast made while a recast window of this spell is open uses one cast of it up. */
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        PlayerRecasts recasts = playerMagicData.getPlayerRecasts();
        if (recasts.hasRecastForSpell(this)) recasts.decrementRecastCount(this);
    }

    /** Called when a recast window closes; the spell goes on cooldown. */
    public void onRecastFinished(LivingEntity caster, RecastInstance recastInstance, RecastResult recastResult,
                                 ICastDataSerializable castData) {
        MagicData.getPlayerMagicData(caster).getPlayerCooldowns().addCooldown(this, getSpellCooldown());
    }

    /**
     * Host hook: casts as Iron's does. Refused while casting, on cooldown (unless a recast is open) or short of
     * mana; else the mana cost is spent (recasts are free) and the spell is cast now, or after its cast time for
     * LONG casts (finished by MagicData.tick).
     */
    public boolean attemptCast(LivingEntity caster, int spellLevel, CastSource castSource) {
        MagicData data = MagicData.getPlayerMagicData(caster);
        boolean recast = data.getPlayerRecasts().hasRecastForSpell(this);
        int cost = recast ? 0 : getManaCost(spellLevel);
        if (data.isCasting() || !recast && data.getPlayerCooldowns().isOnCooldown(this) || data.getMana() < cost) return false;
        data.setMana(data.getMana() - cost);
        int time = getCastType() == CastType.LONG ? getCastTime(spellLevel) : 0;
        if (time > 0) data.initiateCast(this, spellLevel, time, castSource);
        else finishCast(caster, spellLevel, castSource, data);
        return true;
    }

    /** Runs onCast; unless a recast window is open, the spell then goes on cooldown. */
    public void finishCast(LivingEntity caster, int spellLevel, CastSource castSource, MagicData data) {
        onCast(caster.level(), spellLevel, caster, castSource, data);
        if (!data.getPlayerRecasts().hasRecastForSpell(this)) data.getPlayerCooldowns().addCooldown(this, getSpellCooldown());
    }
}
