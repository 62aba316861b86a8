package net.soldavan.winefoxsspellbooks.event;

import javax.annotation.Nullable;

import net.soldavan.winefoxsspellbooks.entity.summon.FoxshadeBiterEntity;
import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.magic.spell.FoxshadeAmbushSpell;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * When an entity affected by {@link net.soldavan.winefoxsspellbooks.registry.WsbEffects#FOXSHADE_AMBUSH}
 * damages another entity, we summon a Foxshade Biter near the target and remove
 * the effect.
 */
@EventBusSubscriber(modid = "winefoxs_spellbooks")
public class FoxshadeAmbushHandler {

    /** Distance from target where the biter spawns, in blocks. */
    private static final double SPAWN_DISTANCE = 5.0;
    /** How far down we search for ground below the target. */
    private static final int GROUND_PROBE_DEPTH = 4;
    /** How many angular offsets we try when searching for a valid spawn spot. */
    private static final int SPAWN_ANGLE_SAMPLES = 8;
    /** Maximum elevation difference between the attacker's target and the spawn column. */
    private static final int SPAWN_Y_TOLERANCE = 3;

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Post event) {
        // Only living attackers can carry the ambush effect, so projectiles from dispensers or
        // environmental damage are ignored.
        if (!(event.getSource().getEntity() instanceof LivingEntity attacker)) {
            return;
        }
        MobEffectInstance ambush = attacker.getEffect(WsbEffects.FOXSHADE_AMBUSH);
        if (ambush == null) {
            return;
        }
        LivingEntity target = event.getEntity();
        // Spawning entities is server-only; on a client level nothing happens and the effect
        // stays.
        if (!(target.level() instanceof ServerLevel level)) {
            return;
        }
        // Recursion guard: skip if our own biter dealt this damage.
        if (event.getSource().getDirectEntity() instanceof FoxshadeBiterEntity) {
            return;
        }
        // Faction gate: only react when the target is a valid aim target for the attacker.
        if (!WinefoxHexHelper.isAimTarget(target, attacker)) {
            return;
        }
        // Ground-validation: probe a few candidate spawn points around the target;
        // give up if we can't find one that's reasonably flat and clear of collisions.
        Vec3 spawnPos = findSpawnPos(level, target, attacker.getRandom());
        if (spawnPos == null) {
            return; // leave the effect intact — try again next swing.
        }
        // The effect is removed only once a spawn spot is found, so a failed search costs nothing
        // and the next hit retries.
        attacker.removeEffect(WsbEffects.FOXSHADE_AMBUSH);
        // Bite damage follows the amplifier, with a floor of 1.
        float biteDamage = Math.max(1f, ambush.getAmplifier() * FoxshadeAmbushSpell.BITE_DAMAGE_MULTIPLIER);
        summonFoxshadeBiter(level, attacker, target, biteDamage, spawnPos);
    }

    /**
     * Probes the target's local area for a flat, collision-free spawn spot.
     * Tries {@link #SPAWN_ANGLE_SAMPLES} angular offsets at {@link #SPAWN_DISTANCE}
     * around the target, descending a few blocks at each angle to find solid
     * footing, then verifying the column has sufficient head-clearance for the
     * biter's bounding box. Returns null if none of the samples pass.
     */
    @Nullable
    private static Vec3 findSpawnPos(ServerLevel level, LivingEntity target, RandomSource rng) {
        // If the target stands over a drop deeper than the probe, no spawn is attempted at all.
        Integer targetGroundY = probeGroundY(level, target.blockPosition(), GROUND_PROBE_DEPTH);
        if (targetGroundY == null) {
            return null;
        }
        float width = FoxshadeBiterEntity.TYPE.getWidth();
        float height = FoxshadeBiterEntity.TYPE.getHeight();
        // A random starting angle keeps repeated ambushes from always picking the same side of the
        // target.
        double angleOffset = rng.nextDouble() * Math.PI * 2.0;
        for (int i = 0; i < SPAWN_ANGLE_SAMPLES; i++) {
            // Eight evenly spaced angles, 45 degrees apart, starting from the random offset.
            double angle = angleOffset + (Math.PI * 2.0 * i / SPAWN_ANGLE_SAMPLES);
            double x = target.getX() + Math.cos(angle) * SPAWN_DISTANCE;
            double z = target.getZ() + Math.sin(angle) * SPAWN_DISTANCE;
            // Probe down from a few blocks above the target's foot level so
            // we can find ground even if the candidate column is on a slightly
            // higher step than the target.
            BlockPos probeFrom = BlockPos.containing(x, targetGroundY + 3, z);
            // The probe starts 3 above target ground and searches 6 more blocks down, so it covers
            // roughly 3 up to 3 down.
            Integer groundY = probeGroundY(level, probeFrom, GROUND_PROBE_DEPTH + 2);
            if (groundY == null) {
                continue;
            }
            // Rejects candidates more than 3 blocks above or below the target's footing.
            if (Math.abs(groundY - targetGroundY) > SPAWN_Y_TOLERANCE) {
                continue; // climbing too steep relative to the target
            }
            // groundY is one block above solid, so the entity stands at y = groundY.
            // Check that the bounding box at that anchor has no block collisions.
            AABB box = new AABB(x - width * 0.5, groundY, z - width * 0.5,
                    x + width * 0.5, groundY + height, z + width * 0.5);
            if (level.noCollision(box)) {
                return new Vec3(x, groundY, z);
            }
        }
        return null;
    }

    /**
     * Walks down from {@code from} looking for the first non-empty (collidable)
     * block within {@code maxDrop} blocks. Returns the y of the first free block
     * above it (i.e. the standable foot level), or null if no solid is reachable.
     */
    @Nullable
    private static Integer probeGroundY(ServerLevel level, BlockPos from, int maxDrop) {
        BlockPos.MutableBlockPos cursor = from.mutable();
        // The start block itself is checked too, so maxDrop + 1 blocks are examined in all.
        for (int i = 0; i <= maxDrop; i++) {
            // Blocks with an empty collision shape, such as air or grass, count as passable.
            if (!level.getBlockState(cursor).getCollisionShape(level, cursor).isEmpty()) {
                return cursor.getY() + 1;
            }
            cursor.move(Direction.DOWN);
        }
        return null;
    }

    private static void summonFoxshadeBiter(ServerLevel level, LivingEntity caster, LivingEntity target,
                                            float damage, Vec3 spawnPos) {
        // Face the target.
        float yaw = (float) (Mth.atan2(target.getZ() - spawnPos.z, target.getX() - spawnPos.x) * (180 / Math.PI)) - 90f;

        var fox = new FoxshadeBiterEntity(FoxshadeBiterEntity.TYPE, level);
        fox.moveTo(spawnPos.x, spawnPos.y, spawnPos.z, yaw, 0f);
        // Caster, target and damage are set before the entity is added to the level.
        fox.setup(caster, target, damage);
        level.addFreshEntity(fox);
    }
}
