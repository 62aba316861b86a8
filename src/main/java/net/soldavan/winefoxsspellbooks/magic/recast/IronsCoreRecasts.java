/*
 * Holds the recast finishers for core spells. RecastHandlers picks one of them per spell and calls
 * it with a RecastContext. Each one puts the spell on cooldown through ctx.addCooldown() and may
 * spawn, move or remove entities. The methods differ in when cooldown is applied: flamingBarrage
 * and thunderStep apply it first, so every early return is still covered. wallOfFire applies it on
 * every path after building. summon applies it last, and skips it on a talisman-protected timeout.
 * thunderStep relies on the private zapEntitiesBetween helper to damage entities along its path.
 */
package net.soldavan.winefoxsspellbooks.magic.recast;

import io.redspace.ironsspellbooks.api.entity.IMagicEntity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MultiTargetEntityCastData;
import io.redspace.ironsspellbooks.capabilities.magic.RecastResult;
import io.redspace.ironsspellbooks.capabilities.magic.SummonedEntitiesCastData;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.mobs.IMagicSummon;
import io.redspace.ironsspellbooks.entity.spells.fireball.SmallMagicFireball;
import io.redspace.ironsspellbooks.entity.spells.wall_of_fire.WallOfFireEntity;
import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;
import io.redspace.ironsspellbooks.particle.ZapParticleOption;
import io.redspace.ironsspellbooks.registries.ItemRegistry;
import io.redspace.ironsspellbooks.spells.ender.TeleportSpell;
import io.redspace.ironsspellbooks.spells.fire.FlamingBarrageSpell;
import io.redspace.ironsspellbooks.spells.fire.WallOfFireSpell;
import io.redspace.ironsspellbooks.spells.lightning.ThunderStepSpell;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Recast effects for spells of Iron's Spells 'n Spellbooks core. Each method has the shape of
 * {@link RecastHandler} and is selected in {@link RecastHandlers}.
 */
public final class IronsCoreRecasts {
    private IronsCoreRecasts() {
    }

    /** Default: the cast simply goes to cooldown; nothing happens on finish. */
    public static void defaultFinish(RecastContext ctx) {
        ctx.addCooldown();
    }

    /** Flaming Barrage: shoot a homing fireball at each marked target. */
    public static void flamingBarrage(RecastContext ctx) {
        // Cooldown comes before any check, so a spell of the wrong class or missing cast data
        // still ends on cooldown.
        ctx.addCooldown();
        if (!(ctx.spell() instanceof FlamingBarrageSpell spell)) {
            return;
        }
        LivingEntity caster = ctx.caster();
        ServerLevel level = ctx.level();
        Vec3 origin = ctx.muzzle();

        // The shot sound plays even when the cast data has no targets and no fireball is launched.
        level.playSound(null, origin.x, origin.y, origin.z,
                SoundEvents.BLAZE_SHOOT, SoundSource.PLAYERS, 2.0f, 1.0f);

        if (!(ctx.castData() instanceof MultiTargetEntityCastData targetingData)) {
            return;
        }
        targetingData.getTargets().forEach(uuid -> {
            Entity entity = level.getEntity(uuid);
            // UUIDs that no longer resolve, or that resolve to non-living entities, are skipped
            // without affecting the other targets.
            if (!(entity instanceof LivingEntity target)) {
                return;
            }
            SmallMagicFireball fireball = new SmallMagicFireball(level, caster);
            // Subtracting the fireball's own height sets its feet that far below the muzzle, so
            // its top sits at the muzzle point.
            fireball.setPos(origin.subtract(0, fireball.getBbHeight(), 0));
            Vec3 vec = target.getBoundingBox().getCenter()
                    .subtract(caster.getEyePosition()).normalize();
            // The squared distance divided by 1024 is clamped to 0..1 before the lerp. A target 16
            // blocks away gives 256/1024 = 0.25, so the spread is 0.2 + 0.25 × 1.2 = 0.5. At 32
            // blocks or more the spread stays at 1.4.
            float inaccuracy = (float) Mth.clampedLerp(0.2,
                    1.4, target.position().distanceToSqr(caster.position()) / 1024);
            fireball.shoot(vec.scale(0.75), inaccuracy);
            fireball.setDamage(spell.getSpellPower(ctx.spellLevel(), caster));
            fireball.setHomingTarget(target);
            level.addFreshEntity(fireball);
        });
    }

    /**
     * Generic summoner recast. A counterspell gives the recast back; a timeout keeps the summons
     * and skips the cooldown when the caster wears the Greater Conjurer's Talisman; any other
     * result unsummons the tracked summons.
     */
    public static void summon(RecastContext ctx) {
        LivingEntity caster = ctx.caster();
        // A counterspell does not unsummon anything, and execution still falls through to the
        // cooldown at the end.
        if (ctx.result() == RecastResult.COUNTERSPELL) {
            // A counterspell consumes this recast window, so re-add it.
            IMagicEntity magicEntity = (IMagicEntity) caster;
            magicEntity.getMagicData().getPlayerRecasts().forceAddRecast(ctx.instance());
        } else if (ctx.result() == RecastResult.TIMEOUT) {
            if (((CurioBaseItem) ItemRegistry.GREATER_CONJURERS_TALISMAN.get()).isEquippedBy(caster)) {
                // Returning here keeps the summons alive and also skips the cooldown call below.
                return;
            }
        } else if (ctx.castData() instanceof SummonedEntitiesCastData summonedEntitiesCastData) {
            // IMagicSummon entities get their own unsummon logic, and other loaded entities are
            // discarded. UUIDs that no longer resolve are ignored.
            summonedEntitiesCastData.getSummons().forEach(uuid -> {
                Entity toRemove = ctx.level().getEntity(uuid);
                if (toRemove instanceof IMagicSummon summon) {
                    summon.onUnSummon();
                } else if (toRemove != null) {
                    toRemove.discard();
                }
            });
        }
        ctx.addCooldown();
    }

    /**
     * Thunder Step: teleports the caster to the marked orb, damaging entities along the path,
     * then removes the orb.
     */
    public static void thunderStep(RecastContext ctx) {
        ctx.addCooldown();
        if (!(ctx.spell() instanceof ThunderStepSpell spell)) {
            return;
        }
        LivingEntity caster = ctx.caster();
        ServerLevel level = ctx.level();
        if (!(ctx.castData() instanceof MultiTargetEntityCastData targetData)
                || targetData.getTargets().isEmpty()) {
            return;
        }
        // Only the first marked target is treated as the orb; any further targets are ignored.
        Entity orb = level.getEntity(targetData.getTargets().getFirst());
        if (orb == null) {
            return;
        }
        // On a failed result the caster stays put, but the orb is still discarded below.
        if (!ctx.result().isFailure()) {
            Vec3 dest = TeleportSpell.solveTeleportDestination(level, caster,
                    orb.blockPosition(), orb.position());
            Vec3 travel = dest.subtract(caster.position());
            // A squared length under 1024 means a trip shorter than 32 blocks. Only such trips
            // deal zap damage and draw particles; the teleport itself happens at any distance.
            if (travel.lengthSqr() < 1024) {
                zapEntitiesBetween(spell, caster, ctx.spellLevel(), dest);

                // Each of the seven passes sends two zaps toward one jittered midpoint, one from
                // the caster side and one mirrored from the destination. Their heights step from 0
                // up to 6/7 of the caster's height.
                for (int i = 0; i < 7; i++) {
                    Vec3 zapOffset = Utils.getRandomVec3(.5).multiply(
                            caster.getBbWidth(), caster.getBbHeight(), caster.getBbWidth());
                    Vec3 midpointJitter = Utils.getRandomVec3(.8).multiply(
                            caster.getBbWidth(), caster.getBbHeight(), caster.getBbWidth());
                    float yOffset = (i / 7f) * (caster.getBbHeight());
                    Vec3 midpoint = caster.position().add(travel.scale(.5)).add(midpointJitter);
                    level.sendParticles(new ZapParticleOption(zapOffset.add(caster.getX(), caster.getY() + yOffset, caster.getZ())),
                            midpoint.x,
                            midpoint.y,
                            midpoint.z,
                            1, 0, 0, 0, 0);
                    level.sendParticles(new ZapParticleOption(zapOffset.scale(-1).add(dest.x, dest.y + yOffset, dest.z)),
                            midpoint.x,
                            midpoint.y,
                            midpoint.z,
                            1, 0, 0, 0, 0);
                }
            }
            // The caster is dismounted before the teleport so the move is not tied to a vehicle.
            if (caster.isPassenger()) {
                caster.stopRiding();
            }
            Utils.handleSpellTeleport(spell, caster, dest);
            // Fall distance is cleared so the sudden change in position does not count as a fall.
            caster.resetFallDistance();
        }
        orb.discard();
    }

    /**
     * Tests two parallel segments from the caster to the destination, one at eye height and one at
     * foot height. The search box is the caster's box stretched along the path, and the caster
     * itself is excluded.
     */
    private static void zapEntitiesBetween(ThunderStepSpell spell, LivingEntity caster, int spellLevel, Vec3 blockEnd) {
        Vec3 start = caster.getEyePosition();
        Vec3 end = blockEnd.add(0, caster.getEyeHeight(), 0);
        final AABB range = caster.getBoundingBox().expandTowards(end.subtract(start));
        final List<? extends Entity> entities = caster.level().getEntities(caster, range);
        for (final Entity target : entities) {
            final Vec3 height = new Vec3(0, caster.getEyeHeight(), 0);
            // Because of the or, an entity crossed by both segments is damaged only once per
            // recast.
            if (Utils.checkEntityIntersecting(target, start, end, 1f).getType() != HitResult.Type.MISS
                    || Utils.checkEntityIntersecting(target, start.subtract(height), end.subtract(height), 1f).getType() != HitResult.Type.MISS) {
                DamageSources.applyDamage(target, spell.getSpellPower(spellLevel, caster), spell.getDamageSource(caster));
            }
        }
    }

    /**
     * Wall of Fire: builds the wall from the anchor points collected in the recast window,
     * centred on their average.
     */
    public static void wallOfFire(RecastContext ctx) {
        // Without a WallOfFireSpell there is nothing to build, so the method only applies
        // cooldown.
        if (!(ctx.spell() instanceof WallOfFireSpell spell)) {
            ctx.addCooldown();
            return;
        }
        LivingEntity caster = ctx.caster();
        if (!ctx.result().isFailure()) {
            ServerLevel level = ctx.level();
            // The anchors come from the instance's own cast data, not ctx.castData(). The cast
            // assumes that data is FireWallData.
            WallOfFireSpell.FireWallData fireWallData = (WallOfFireSpell.FireWallData) ctx.instance().getCastData();
            // With exactly one anchor, the spell's addAnchor runs before building; with no
            // anchors, no wall is created.
            if (fireWallData.anchorPoints.size() == 1) {
                spell.addAnchor(fireWallData, level, caster, ctx.instance());
            }
            if (!fireWallData.anchorPoints.isEmpty()) {
                WallOfFireEntity fireWall = new WallOfFireEntity(level, caster, fireWallData.anchorPoints, spell.getSpellPower(ctx.spellLevel(), caster));
                // The wall's position is the mean of its anchors. For example, anchors (0,64,0)
                // and (4,64,2) sum to (4,128,2), and scaling by 1/2 gives (2,64,1).
                Vec3 origin = fireWallData.anchorPoints.get(0);
                for (int i = 1; i < fireWallData.anchorPoints.size(); i++) {
                    origin = origin.add(fireWallData.anchorPoints.get(i));
                }
                origin = origin.scale(1f / fireWallData.anchorPoints.size());
                fireWall.setPos(origin);
                level.addFreshEntity(fireWall);
            }
        }
        // Cooldown is applied whether the wall was built, skipped for lack of anchors, or the
        // result was a failure.
        ctx.addCooldown();
    }

}
