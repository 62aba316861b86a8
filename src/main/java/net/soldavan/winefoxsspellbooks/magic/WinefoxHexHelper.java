package net.soldavan.winefoxsspellbooks.magic;

import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.entity.mobs.IMagicSummon;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.soldavan.winefoxsspellbooks.damage.WsbDamageTypes;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

/**
 * Shared constants and helpers for the Winefox Hex school: cast particles, targeting rules,
 * the crescent brand and Brewsurge stacking.
 */
public final class WinefoxHexHelper {

    private WinefoxHexHelper() {
    }

    // ---- Brewsurge comboing (see WsbEffects.BREWSURGE) --------------------------------------
    /**
     * How long Brewsurge lasts when granted, in ticks.
     */
    public static final int BREWSURGE_DURATION = 200;
    /**
     * Stack cap for Brewsurge.
     */
    public static final int BREWSURGE_MAX_STACKS = 3;

    // ---- Crescent Brand ---------------------------------------------------------------------
    /**
     * Crescent Brand duration, in ticks.
     */
    public static final int BRAND_DURATION = 240;

    // ---- Tipsy drift ------------------------------------------------------------------------
    /**
     * Yaw drift, in degrees.
     */
    public static final double TIPSY_YAW_DEG = 30.0;
    /**
     * Pitch drift as a fraction of the yaw drift.
     */
    public static final double TIPSY_PITCH_RATIO = 0.3;
    /**
     * Tipsy re-apply interval, in ticks.
     */
    public static final int TIPSY_REAPPLY_TICKS = 60;
    // ---- School identity --------------------------------------------------------------------

    /**
     * The school id.
     */
    public static final ResourceLocation WINEFOX_HEX_ID = ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "winefox_hex");
    /**
     * School color (hot pink).
     */
    public static final int SCHOOL_COLOR = 0xFF5FA0;
    /**
     * School color as an RGB vector.
     */
    public static final Vector3f SCHOOL_COLOR_VEC = new Vector3f(
        ((SCHOOL_COLOR >> 16) & 0xFF) / 255f,
        ((SCHOOL_COLOR >> 8) & 0xFF) / 255f,
        (SCHOOL_COLOR & 0xFF) / 255f);

    /**
     * True when the given school type is the Winefox Hex school.
     *
     * @param school the school.
     * @return whether it is the Winefox Hex school.
     */
    public static boolean isWinefoxHexSchool(SchoolType school) {
        // A null school is never treated as the hex school.
        return school != null && WINEFOX_HEX_ID.equals(school.getId());
    }

    // ---- Entity-effect particle factory ----------------------------------------------------

    /**
     * Vanilla entity-effect particle, recolored to the given RGB.
     *
     * @param rgb RGB color
     * @return entity effect particle
     */
    public static ColorParticleOption effectParticle(int rgb) {
        // The alpha byte is forced to full so callers can pass a plain 0xRRGGBB value.
        return ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, 0xFF000000 | rgb);
    }

    // ---- Cast particles ---------------------------------------------------------------------

    private static final Vector3f RUNE_GOLD_COLOR = new Vector3f(0.9607843f, 0.78039217f, 0.47843137f);
    private static final DustParticleOptions RUNE_GOLD = new DustParticleOptions(RUNE_GOLD_COLOR, 0.8f);
    public static final float DETONATE_BASE = 10f;
    public static final float MAID_MULT = 1.5f;
    public static final int MAID_RADIUS = 4;
    public static final int MAID_RADIUS_SURGE = 5;
    public static final int PLAYER_RADIUS = 3;
    public static final float WEAK_SELF_RADIUS = 2f;
    public static final float WEAK_SELF_DAMAGE = 3f;

    /**
     * Emit flame embers and an occasional gold rune around a casting entity.
     *
     * @param level server level
     * @param caster the casting entity
     */
    public static void spawnCastParticles(ServerLevel level, LivingEntity caster) {
        RandomSource rng = caster.getRandom();
        double cx = caster.getX();
        double cy = caster.getY();
        double cz = caster.getZ();
        double h = caster.getBbHeight();
        // Particles are placed within 60% of the hitbox width, so the ring scales with the
        // caster's size.
        double r = caster.getBbWidth() * 0.6;

        // fox fire: rising embers from around the caster.
        for (int i = 0; i < 2; i++) {
            double angle = rng.nextDouble() * Math.PI * 2;
            // Embers fall between 40% and 90% of that ring radius and between 10% and 40% of the
            // body height.
            double rad = r * (0.4 + rng.nextDouble() * 0.5);
            double px = cx + Math.cos(angle) * rad;
            double pz = cz + Math.sin(angle) * rad;
            double py = cy + h * (0.1 + rng.nextDouble() * 0.3);
            // A count of zero makes sendParticles use the three offsets as a velocity scaled by
            // the last argument, so each ember drifts upward at 0.03 to 0.06 per tick with slight
            // sideways jitter.
            level.sendParticles(ParticleTypes.FLAME, px, py, pz, 0,
                (rng.nextDouble() - 0.5) * 0.01, 0.03 + rng.nextDouble() * 0.03, (rng.nextDouble() - 0.5) * 0.01, 1.0);
        }

        // occasional lone gold rune around the caster.
        if (rng.nextFloat() < 0.25f) {
            double angle = rng.nextDouble() * Math.PI * 2;
            double rad = r * 0.9;
            double px = cx + Math.cos(angle) * rad;
            double pz = cz + Math.sin(angle) * rad;
            double py = cy + h * (0.4 + rng.nextDouble() * 0.4);
            level.sendParticles(RUNE_GOLD, px, py, pz, 0, 0.0, 0.02, 0.0, 1.0);
        }
    }

    /**
     * Bigger cast burst: several rounds of cast particles at once.
     *
     * @param level server level
     * @param caster casting entity
     */
    public static void spawnCastBurst(ServerLevel level, LivingEntity caster) {
        // Each pass rolls its own randomness, so one burst gives six embers and zero to three
        // runes.
        for (int i = 0; i < 3; i++) {
            spawnCastParticles(level, caster);
        }
    }

    // ---- Damage-source matchers --------------------------------------------------------------

    /**
     * True for any Winefox-hex-magic damage source.
     *
     * @param source the source
     * @return if hex.
     */
    public static boolean isWinefoxHexDamage(DamageSource source) {
        return source != null && source.is(WsbDamageTypes.WINEFOX_HEX_MAGIC);
    }

    // ---- Friendly-fire predicate ------------------------------------------------------------

    /**
     * Whether a living entity is a hostile enemy of Winefox.
     */
    public static boolean isHexEnemy(LivingEntity e) {
        return e instanceof Enemy;
    }

    /**
     * True when {@code candidate} is not {@code self}, is alive and is a hostile enemy.
     *
     * @param candidate the entity.
     * @param self the caster.
     * @return whether is hostile.
     */
    public static boolean isHostileTo(LivingEntity candidate, @Nullable Entity self) {
        // Hostility here depends only on whether the type implements Enemy; ownership and alliance
        // are not checked, unlike isAimTarget.
        return candidate != self && candidate.isAlive() && isHexEnemy(candidate);
    }

    /**
     * Whether a manual-aim effect may choose {@code candidate} as a direct target. This deliberately
     * does not infer hostility from the entity type: ownable mobs and summons may be player-allied.
     *
     * @param candidate the entity.
     * @param self the casting entity that defines faction.
     * @return whether the caster may directly target it.
     */
    public static boolean isAimTarget(LivingEntity candidate, @Nullable Entity self) {
        // Creative or invulnerable players and invulnerable entities are excluded even when
        // hostile, so aimed effects do not lock onto targets that cannot take damage.
        return isFactionHostile(candidate, self) && !isDamageImmune(candidate);
    }

    private static boolean isDamageImmune(LivingEntity candidate) {
        return candidate.isInvulnerable()
            || candidate instanceof Player player && player.getAbilities().invulnerable;
    }

    /**
     * Whether Winefox may use this entity as an enemy based on faction relation. Do not infer
     * hostility from the entity type because ownable mobs and summons may be player-allied.
     *
     * @param candidate entity that may be targeted
     * @param attacker friendly faction origin
     * @return whether the two entities are actually hostile
     */
    public static boolean isFactionHostile(LivingEntity candidate, @Nullable Entity attacker) {
        // A null attacker skips the faction check, so any other living entity counts as hostile.
        return candidate != attacker
            && candidate.isAlive()
            && (attacker == null || !isSameFaction(candidate, attacker));
    }

    private static boolean isSameFaction(LivingEntity candidate, Entity attacker) {
        // The alliance is checked in both directions, and through the maid helper as well, so a
        // relation declared on either side is enough to count as the same faction.
        return MaidAllyHelper.isAllied(candidate, attacker)
            || candidate.isAlliedTo(attacker)
            || attacker.isAlliedTo(candidate);
    }

    /**
     * True if the entity carries the crescent-brand mark.
     *
     * @param entity the entity.
     * @return whether the entity is branded.
     */
    public static boolean isBranded(LivingEntity entity) {
        return entity.hasEffect(WsbEffects.CRESCENT_BRAND);
    }

    /**
     * Build an entity predicate that accepts only raycast-hit-able living entities for which
     * {@code valid} holds. Non-living entities are rejected.
     *
     * @param valid what counts as an acceptable target.
     * @return the predicate.
     */
    public static Predicate<Entity> raycastFilter(Predicate<LivingEntity> valid) {
        // The raycast check runs before the instanceof test, so non-living entities are rejected
        // even if Utils would allow hitting them.
        return candidate -> Utils.canHitWithRaycast(candidate)
            && candidate instanceof LivingEntity living
            && valid.test(living);
    }

    /**
     * Filter accepting hostile enemies only.
     *
     * @param self the caster.
     * @return the filter.
     */
    public static Predicate<Entity> hostileRaycastFilter(LivingEntity self) {
        return raycastFilter(target -> isHostileTo(target, self));
    }

    /**
     * Filter for directly aimed casts: any entity the caster may directly target.
     *
     * @param self the caster.
     * @return the entity predicate (never null)
     */
    public static Predicate<Entity> aimRaycastFilter(LivingEntity self) {
        return raycastFilter(target -> isAimTarget(target, self));
    }

    /**
     * Filter for directly aimed single-target casts: a player caster uses the aim filter; a mob with
     * an assigned target accepts only that target; otherwise only hostile enemies are accepted.
     *
     * @param self the caster.
     * @return the entity predicate (never null)
     */
    public static Predicate<Entity> castRaycastFilter(LivingEntity self) {
        // Players aim freely at any faction-hostile target, while mobs are kept to their own
        // target or to Enemy-type entities.
        if (self instanceof Player) {
            return aimRaycastFilter(self);
        }
        LivingEntity assigned = assignedTarget(self);
        if (assigned == null) {
            return hostileRaycastFilter(self);
        }
        // When a mob has an assigned target, the ray can hit only that one entity, and it must
        // still pass the aim rules.
        return raycastFilter(target -> target == assigned && isAimTarget(target, self));
    }

    @Nullable
    private static LivingEntity assignedTarget(LivingEntity self) {
        if (self instanceof Mob mob) {
            // The brain's ATTACK_TARGET memory wins when present; getTarget is used only when that
            // memory is absent.
            LivingEntity assigned = mob.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET)
                ? mob.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).orElse(null)
                : mob.getTarget();
            // A target that is the mob itself or is dead counts as no assignment.
            return assigned != null && assigned != self && assigned.isAlive() ? assigned : null;
        }
        return null;
    }

    // ---- Branded-preferring target pick ----------------------------------------------------

    /**
     * A mob's visible aim target: among candidates {@code valid} accepts, the nearest
     * crescent-branded one wins; if none is branded, the nearest overall wins. Returns empty when no
     * visible candidate passes.
     *
     * @param mob the mob.
     * @param valid the filter.
     * @return the nearest valid target.
     */
    public static Optional<? extends LivingEntity> findVisibleTargetPreferBranded(
        Mob mob, Predicate<LivingEntity> valid) {
        return mob.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES)
            .flatMap(entities -> pickPreferBranded(entities.findAll(e -> true), valid));
    }

    /**
     * Like {@link #findVisibleTargetPreferBranded} but over all nearby living entities
     * ({@code NEAREST_LIVING_ENTITIES}), including ones the mob can't see.
     *
     * @param mob the mob.
     * @param valid the filter.
     * @return the nearest valid entity.
     */
    public static Optional<? extends LivingEntity> findNearbyTargetPreferBranded(
        Mob mob, Predicate<LivingEntity> valid) {
        return mob.getBrain().getMemory(MemoryModuleType.NEAREST_LIVING_ENTITIES)
            .flatMap(entities -> pickPreferBranded(entities, valid));
    }

    /**
     * Relies on the input being sorted nearest first: the first valid branded entity returns at
     * once, and otherwise the first valid one is kept.
     */
    private static Optional<LivingEntity> pickPreferBranded(
        Iterable<LivingEntity> ordered, Predicate<LivingEntity> valid) {
        LivingEntity nearest = null;
        for (LivingEntity e : ordered) {
            boolean branded = isBranded(e);
            // Once a nearest valid entity is known, only branded entities are still tested, which
            // avoids running the filter on the rest.
            if (nearest != null && !branded) {
                continue; // already have the nearest; only a branded one can supersede it
            }
            if (valid.test(e)) {
                if (branded) {
                    return Optional.of(e); // nearest branded — done
                }
                nearest = e; // candidate for "nearest overall", keep looking for a branded one
            }
        }
        return Optional.ofNullable(nearest);
    }

    // ---- Projectile attribution -------------------------------------------------------------

    /**
     * The entity projectile damage should be attributed to: the owner if it is loaded, otherwise the
     * projectile itself.
     *
     * @param projectile the projectile.
     * @return the attribution entity.
     */
    public static Entity projectileAttribution(Projectile projectile) {
        Entity owner = projectile.getOwner();
        // An owner that is absent or not loaded falls back to the projectile, so the result is
        // never null.
        return owner != null ? owner : projectile;
    }

    // ---- AoE burst damage --------------------------------------------------------------------

    /**
     * Applies one {@link DamageSources#applyDamage} burst over {@code box} for every living entity
     * {@code filter} accepts, with no i-frames.
     *
     * @param level the level.
     * @param box the area.
     * @param damage the damage.
     * @param source the damage source.
     * @param filter the filter.
     */
    public static void applyAoeBurst(Level level, AABB box, float damage, SpellDamageSource source, Predicate<LivingEntity> filter) {
        // I-frames are set to zero on the shared source before the loop so every entity in the box
        // takes its hit, even one damaged just before.
        source.setIFrames(0);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, box, filter)) {
            DamageSources.applyDamage(e, damage, source);
        }
    }

    // ---- maid allegiance / proxy helpers ----------------------------------------------------

    /**
     * True for a maid that claims an owner.
     *
     * @param attacker the candidate maid.
     * @return if owned.
     */
    public static boolean isOwnedMaid(Entity attacker) {
        return isMaid(attacker) && MaidAllyHelper.claimsOwner(attacker);
    }

    private static boolean isMaid(@Nullable Entity e) {
        // A genuine maid, or a maid that is also a magic summon.
        return e instanceof EntityMaid || (e instanceof IMaid && e instanceof IMagicSummon);
    }

    /**
     * For a maid, its summoner or owner. Null otherwise.
     *
     * @param maid the maid.
     * @return the owner or summoner.
     */
    @Nullable
    private static Entity maidOwner(Entity maid) {
        return isMaid(maid) ? MaidAllyHelper.getSummonerOrOwner(maid) : null;
    }

    /**
     * True when {@code target} is a maid owned by {@code owner}.
     *
     * @param target the candidate maid.
     * @param owner the owner.
     * @return whether target is the owner's maid.
     */
    public static boolean isMaidOwnedBy(Entity target, @Nullable Entity owner) {
        // Requires both an owned maid and an alliance with the given owner; a null owner always
        // gives false.
        return owner != null && isOwnedMaid(target) && MaidAllyHelper.isAllied(target, owner);
    }

    /**
     * The player owning this maid, or null when it is not a maid or has no player owner.
     *
     * @param attacker the attacker.
     * @return the player.
     */
    private static Player maidCommander(Entity attacker) {
        // A maid whose owner or summoner is not a player has no commander.
        return maidOwner(attacker) instanceof Player p ? p : null;
    }

    /**
     * Current Brewsurge stacks on {@code attacker}'s commander; 0 when the attacker has no commander
     * or no brewsurge.
     *
     * @param attacker the attacker.
     * @return the count of the stack.
     */
    public static int commanderBrewsurgeStacks(Entity attacker) {
        Player commander = maidCommander(attacker);
        if (commander == null) {
            return 0;
        }
        MobEffectInstance e = commander.getEffect(WsbEffects.BREWSURGE);
        // The amplifier is zero-based, so amplifier 0 means one stack.
        return e == null ? 0 : e.getAmplifier() + 1;
    }

    /**
     * The commanding player of a maid attacker, or the attacker itself when it IS a player;
     * null for an unowned attacker.
     *
     * @param attacker the attacker.
     * @return the commander.
     */
    @Nullable
    public static Player commanderOf(@Nullable Entity attacker) {
        // A player is its own commander, so its Brewsurge applies directly.
        if (attacker instanceof Player p) {
            return p;
        }
        return attacker == null ? null : maidCommander(attacker);
    }

    /**
     * Add (or step up) Brewsurge on {@code commander}, capped at {@link #BREWSURGE_MAX_STACKS} and with a
     * fresh {@link #BREWSURGE_DURATION}.
     *
     * @param commander the commander.
     */
    public static void addBrewsurgeStack(Player commander) {
        MobEffectInstance cur = commander.getEffect(WsbEffects.BREWSURGE);
        // Amplifiers run from 0 to BREWSURGE_MAX_STACKS - 1 (0 to 2 with a cap of 3). No current
        // effect counts as -1, so the first stack gets amplifier 0, and at the cap the duration
        // refreshes without going higher.
        int next = Math.min((cur == null ? -1 : cur.getAmplifier()) + 1, BREWSURGE_MAX_STACKS - 1);
        commander.addEffect(new MobEffectInstance(WsbEffects.BREWSURGE, BREWSURGE_DURATION, next));
    }
}
