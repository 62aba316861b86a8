package net.soldavan.winefoxsspellbooks.magic.recast;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;
import io.redspace.ironsspellbooks.capabilities.magic.MultiTargetEntityCastData;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;
import io.redspace.ironsspellbooks.capabilities.magic.RecastResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.soldavan.winefoxsspellbooks.magic.MaidMagicManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Everything a {@link RecastHandler} needs to resolve a finished recast, taken from a
 * {@link RecastInstance}.
 */
public record RecastContext(LivingEntity caster,
                            ServerLevel level,
                            AbstractSpell spell,
                            RecastInstance instance,
                            RecastResult result,
                            ICastDataSerializable castData) {

    public int spellLevel() {
        return instance.getSpellLevel();
    }

    public float spellPower() {
        return spell.getSpellPower(spellLevel(), caster);
    }

    public void addCooldown() {
        MaidMagicManager.addCooldown(caster, spell, instance.getCastSource());
    }

    /** The caster's eyes, nudged 0.2 along the look vector. */
    public Vec3 muzzle() {
        // The forward vector is normalized first, so the offset is always 0.2 blocks whatever its
        // length.
        return caster.getEyePosition().add(caster.getForward().normalize().scale(0.2));
    }

    /** Plays a world sound at {@link #muzzle()} with no source player. */
    public void playAtMuzzle(SoundEvent sound, float volume) {
        Vec3 origin = muzzle();
        level.playSound(null, origin.x, origin.y, origin.z, sound, SoundSource.PLAYERS, volume, 1.0f);
    }

    public boolean isMultiTargetCast() {
        return castData instanceof MultiTargetEntityCastData;
    }

    /** Applies the cooldown and reports whether a successful multi-target finish should proceed. */
    public boolean beginMultiTargetFinish() {
        // The cooldown is applied even when this returns false, so callers must not add it again.
        addCooldown();
        return !result.isFailure() && isMultiTargetCast();
    }

    /** The marked targets that are still loaded living entities; empty for non-multi-target casts. */
    public List<LivingEntity> markedTargets() {
        if (castData instanceof MultiTargetEntityCastData targetingData) {
            // Targets that have unloaded or are no longer living are left out, so the list can be
            // shorter than the marked set.
            List<LivingEntity> targets = new ArrayList<>(targetingData.getTargets().size());
            for (UUID uuid : targetingData.getTargets()) {
                if (level.getEntity(uuid) instanceof LivingEntity target) {
                    targets.add(target);
                }
            }
            return targets;
        }
        return List.of();
    }
}
