/*
 * Recastable spell that fires one homing wisp per cast, up to three in a volley. The first cast
 * registers a RecastInstance sized for all three shots. Each cast works out its shot index from
 * the remaining recasts and uses it to alternate the wisp's flank side. acquireTarget picks the
 * homing target in a fixed order. A player caster uses a raycast. A mob caster uses its brain
 * memories. Anything else falls back to an area search for hostiles that prefers branded ones.
 */
package net.soldavan.winefoxsspellbooks.magic.spell;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.RaycastBuilder;
import io.redspace.ironsspellbooks.capabilities.magic.MultiTargetEntityCastData;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerRecasts;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;

import java.util.Comparator;
import java.util.Optional;

import javax.annotation.Nullable;

import net.soldavan.winefoxsspellbooks.entity.projectile.FoxshadeWispProjectile;
import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbSchools;
import net.soldavan.winefoxsspellbooks.registry.WsbSounds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Foxshade Wisps. Recastable volley: each cast fires one
 * {@link FoxshadeWispProjectile}, homing on a target picked by the spell.
 * The first cast registers a recast instance covering three shots in total.
 */
public class FoxshadeWispsSpell extends AbstractSpell {

    /**
     * getRecastCount reports this value, while the RecastInstance itself is created with one more
     * so the first shot is included.
     */
    private static final int RECAST_COUNT = 2;          // 1 initial + 2 recasts = 3 wisps
    /**
     * Time to live given to the RecastInstance, in ticks.
     */
    private static final int RECAST_TTL = 80;           // 4s
    /**
     * Example: a spell power of 5 gives a wisp 10 damage.
     */
    private static final float DAMAGE_MULTIPLIER = 2.0F;
    // Radius for the fallback hostile target search.
    private static final double SEARCH_RADIUS = 16.0D;
    public static final float MAID_CAST_RANGE = 12.0F;

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "foxshade_wisps");

    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.UNCOMMON)
            .setSchoolResource(WsbSchools.WINEFOX_HEX_RESOURCE)
            .setMaxLevel(8)
            .setCooldownSeconds(15)
            .build();

    public FoxshadeWispsSpell() {
        this.baseManaCost = 45;
        this.manaCostPerLevel = 10;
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
        return Optional.of(WsbSounds.FOXSHADE_WISPS_FIRE.get());
    }

    @Override
    public int getMinLevel() {
        return 3;
    }

    @Override
    public int getRecastCount(int spellLevel, @Nullable LivingEntity entity) {
        return RECAST_COUNT;
    }

    /**
     * Supplies the cast data attached to the RecastInstance. This class does not read it
     * otherwise.
     */
    @Override
    public ICastDataSerializable getEmptyCastData() {
        return new MultiTargetEntityCastData();
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        if (level instanceof ServerLevel serverLevel) {
            PlayerRecasts recasts = playerMagicData.getPlayerRecasts();
            // Checked before adding, so only the first cast of a volley registers the recast
            // instance.
            boolean alreadyHasRecast = recasts.hasRecastForSpell(this);
            if (!alreadyHasRecast) {
                recasts.addRecast(new RecastInstance(getSpellId(), spellLevel, RECAST_COUNT + 1,
                        RECAST_TTL, castSource, getEmptyCastData()), playerMagicData);
            }

            float power = getSpellPower(spellLevel, entity);

            // Shot index counts up from 0 as the recasts are used; it
            // alternates the flank side of each wisp.
            int remaining = alreadyHasRecast
                    ? recasts.getRemainingRecastsForSpell(this)
                    : RECAST_COUNT + 1;
            // The first cast gives 3 - 3 = 0. If the tracker later reports 2 remaining, the index
            // is 1, then 2 when it reports 1.
            int shotIndex = (RECAST_COUNT + 1) - remaining;

            // May be null, and then the wisp flies along the caster's gaze.
            LivingEntity homingTarget = acquireTarget(serverLevel, entity);

            Vec3 eye = entity.getEyePosition();
            // Spawned slightly below eye level, facing the caster's yaw and pitch.
            FoxshadeWispProjectile projectile = new FoxshadeWispProjectile(level, entity);
            projectile.setDamage(power * DAMAGE_MULTIPLIER);
            projectile.moveTo(eye.x, eye.y - 0.1, eye.z, entity.getYRot(), entity.getXRot());

            if (homingTarget != null) {
                projectile.setHomingTarget(homingTarget);
            }
            // Even shots flank on the +1 side and odd shots on the -1 side, so consecutive wisps
            // come in from alternating sides.
            projectile.setFlankSign(shotIndex % 2 == 0 ? 1 : -1);

            // Flank toward the target when possible, otherwise fly along the
            // caster's gaze.
            if (homingTarget == null || !projectile.shootFlanking(homingTarget)) {
                // Used when there is no target or when shootFlanking reports it could not set up a
                // flanking path.
                projectile.shoot(entity.getLookAngle());
            }

            // Added to the world only after damage, target and direction are all set.
            serverLevel.addFreshEntity(projectile);
            WinefoxHexHelper.spawnCastParticles(serverLevel, entity);

            super.onCast(level, spellLevel, entity, castSource, playerMagicData);
            return;
        }

        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    /** Player raycast, then mob brain targets, then the nearest visible hostile, preferring branded ones. */
    @Nullable
    private LivingEntity acquireTarget(ServerLevel level, LivingEntity caster) {
        // A player gets only this raycast, with no fallback search. Missing the aim therefore
        // sends the wisp straight.
        if (caster instanceof Player) {
            HitResult hit = RaycastBuilder.begin(level, caster)
                    .range(16.0F)
                    .checkForBlocks(true)
                    .bbInflation(0.5F)
                    .filter(WinefoxHexHelper.aimRaycastFilter(caster))
                    .build();
            return hit instanceof EntityHitResult ehr && ehr.getEntity() instanceof LivingEntity locked ? locked : null;
        }
        // A live attack target that is not the caster wins. Otherwise, if the visible-entities
        // memory exists, the helper's answer is final even when it is empty.
        if (caster instanceof Mob mob) {
            var brain = mob.getBrain();
            if (brain.hasMemoryValue(MemoryModuleType.ATTACK_TARGET)) {
                // The get call cannot fail because hasMemoryValue was checked first.
                LivingEntity assigned = brain.getMemory(MemoryModuleType.ATTACK_TARGET).get();
                if (assigned != caster && assigned.isAlive()) {
                    return assigned;
                }
            }
            if (brain.hasMemoryValue(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES)) {
                return WinefoxHexHelper.findVisibleTargetPreferBranded(mob,
                        e -> WinefoxHexHelper.isHostileTo(e, caster)).orElse(null);
            }
        }
        // Fallback search in a box inflated 16 blocks each way. Sorting puts branded entities
        // first because false sorts before true, then orders by squared distance. A branded entity
        // farther away therefore beats a closer unbranded one. Line of sight is tested lazily
        // after sorting, stopping at the first visible entity.
        return level.getEntitiesOfClass(LivingEntity.class, caster.getBoundingBox().inflate(SEARCH_RADIUS),
                        e -> WinefoxHexHelper.isHostileTo(e, caster)).stream()
                .sorted(Comparator
                        .comparing((LivingEntity e) -> !WinefoxHexHelper.isBranded(e))
                        .thenComparingDouble(caster::distanceToSqr))
                .filter(caster::hasLineOfSight)
                .findFirst()
                .orElse(null);
    }
}
