/*
 * A short-lived summoned fox mob chases one target, may leap at it once, lands a single
 * spell-credited bite, then vanishes in a particle puff. Call setup right after spawning to give
 * it an owner, target and damage; until then biteTarget is null and the first server tick removes
 * it. The nested goal handles movement and calls bite, which starts a countdown that tick runs
 * down before poof. All lifetime logic runs on the server only, and the fox is never saved to
 * disk.
 */
package net.soldavan.winefoxsspellbooks.entity.summon;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.damage.DamageSources;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbSounds;
import net.soldavan.winefoxsspellbooks.registry.WsbSpells;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Temporary fox summoned by the Foxshade Ambush effect. Runs at its target,
 * leaps toward it once when close, bites once, then despawns.
 */
public class FoxshadeBiterEntity extends PathfinderMob implements GeoEntity {
    /**
     * Server ticks tick allows before the fox removes itself without biting; at 20 ticks per
     * second that is five seconds.
     */
    private static final int MAX_LIFETIME = 100;
    /** Ticks after the bite hits before the fox despawns. */
    private static final int POOF_DELAY = 5;
    /**
     * Speed multiplier passed to navigation moveTo on top of the MOVEMENT_SPEED attribute.
     */
    private static final double MOVE_SPEED_MULT = 1.3d;
    // Leap tuning: a single leap fires once the fox is within the trigger
    // distance of the target horizontally.
    private static final double LEAP_TRIGGER_DIST = 3.0d;
    /**
     * Horizontal leap speed is spread along the unit vector toward the target, so a target due
     * east gives a velocity of (0.55, 0.48, 0).
     */
    private static final double LEAP_HORIZONTAL = 0.55d;
    private static final double LEAP_VERTICAL = 0.48d;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation RUNNING = RawAnimation.begin().thenLoop("running");

    private int lifetime = 0;
    private boolean hasBitten = false;
    /**
     * -1 means no countdown is running; bite sets it to POOF_DELAY.
     */
    private int poofCountdown = -1;
    /**
     * Only used if setup is never called.
     */
    private float biteDamage = 1.0f;
    @Nullable
    private LivingEntity biteTarget;
    @Nullable
    private Entity owner;

    public static final EntityType<FoxshadeBiterEntity> TYPE = EntityType.Builder
            .<FoxshadeBiterEntity>of(FoxshadeBiterEntity::new, MobCategory.MISC)
            .sized(0.5f, 0.4f)
            .clientTrackingRange(8)
            .updateInterval(1)
            .build("foxshade_biter");

    public FoxshadeBiterEntity(EntityType<? extends FoxshadeBiterEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 4.0d)
                .add(Attributes.MOVEMENT_SPEED, 0.45d)
                .add(Attributes.FOLLOW_RANGE, 24.0d)
                .add(Attributes.STEP_HEIGHT, 1.0d);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new LeapBiteGoal(this));
    }

    /**
     * Without this call the goal never starts and tick discards the fox. The spawn sound pitch is
     * random in [0.9, 1.1).
     */
    public void setup(Entity owner, LivingEntity target, float damage) {
        this.owner = owner;
        this.biteTarget = target;
        this.biteDamage = damage;
        this.getLookControl().setLookAt(target, 30.0f, 30.0f);
        level().playSound(null, getX(), getY(), getZ(), WsbSounds.FOXSHADE_BITER_SPAWN.get(), getSoundSource(), 1.0f,
                0.9f + random.nextFloat() * 0.2f);
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) {
            return;
        }
        // Once a bite is pending, lifetime checks stop. The counter drops by one per server tick,
        // and the fox poofs when it passes from 0 to -1.
        if (poofCountdown >= 0) {
            if (--poofCountdown < 0) {
                poof();
            }
            return;
        }
        lifetime++;
        // Also covers a target that dies before the bite, or one that was never set.
        if (lifetime > MAX_LIFETIME || biteTarget == null || !biteTarget.isAlive()) {
            poof();
        }
    }

    private void bite() {
        // This guard keeps the bite to one hit, even if the goal ticks again before canUse sees
        // hasBitten.
        if (hasBitten || biteTarget == null) return;
        hasBitten = true;
        level().playSound(null, getX(), getY(), getZ(), WsbSounds.FOXSHADE_BITER_BITE.get(), getSoundSource(), 1.0f,
                0.9f + random.nextFloat() * 0.2f);
        // Damage is credited to the summoner when one is known, and falls back to the fox itself
        // otherwise.
        Entity attribution = owner != null ? owner : this;
        AbstractSpell spell = WsbSpells.FOXSHADE_WISPS_SPELL.get();
        DamageSources.applyDamage(biteTarget, biteDamage, spell.getDamageSource(this, attribution));
        poofCountdown = POOF_DELAY;
    }

    private void poof() {
        if (level() instanceof ServerLevel level) {
            // Pink smoke poof at the fox's body centre.
            level.sendParticles(WinefoxHexHelper.effectParticle(WinefoxHexHelper.SCHOOL_COLOR),
                    getX(), getY() + getBbHeight() * 0.5d, getZ(), 10, 0.2d, 0.2d, 0.2d, 0.0d);
        }
        discard();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Only damage that bypasses invulnerability hurts the biter; everything else slides off.
        return source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) && super.hurt(source, amount);
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean requiresCustomPersistence() {
        return true;
    }

    /**
     * Together with the two overrides above, this means the fox is never despawned for distance
     * but is not written to disk either. A save or chunk unload drops it instead of keeping a
     * half-finished summon.
     */
    @Override
    public boolean shouldBeSaved() {
        return false;
    }

    // region GeckoLib
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller loops the running animation at all times, with zero transition ticks.
        controllers.add(new AnimationController<>(this, "running", 0, state -> {
            state.setAnimation(RUNNING);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    // endregion

    private static class LeapBiteGoal extends Goal {
        private final FoxshadeBiterEntity fox;
        private boolean leaped = false;

        LeapBiteGoal(FoxshadeBiterEntity fox) {
            this.fox = fox;
            // Claiming these flags stops the goal selector from running another goal that needs
            // them at the same time.
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
        }

        @Override
        public boolean canUse() {
            // This turns false right after the bite, so the goal ends and navigation is no longer
            // driven.
            return fox.biteTarget != null && fox.biteTarget.isAlive() && !fox.hasBitten;
        }

        @Override
        public boolean canContinueToUse() {
            return canUse();
        }

        @Override
        public void start() {
            // leaped is reset on each start, so the one-leap limit applies per run of the goal.
            leaped = false;
        }

        @Override
        public void tick() {
            LivingEntity target = fox.biteTarget;
            if (target == null) return;
            fox.getLookControl().setLookAt(target, 30.0f, 30.0f);
            // Bite range scales with mob sizes so large targets are easier to hit.
            double reach = fox.getBbWidth() * 0.5d + target.getBbWidth() * 0.5d + 0.8d;
            // Distance is measured between the two entity positions and kept squared to avoid a
            // square root. For example, a fox 0.5 wide and a target 0.6 wide give a reach of 0.25
            // + 0.3 + 0.8 = 1.35, so the bite lands within 1.35 blocks (squared, 1.8225).
            double dist3dSqr = fox.distanceToSqr(target.getX(), target.getY(), target.getZ());
            if (dist3dSqr <= reach * reach) {
                fox.bite();
                return;
            }
            // Not in reach yet — close the gap. Pathfind at a boosted speed, then
            // try a single leap impulse toward the target if we're close enough
            // horizontally and have ground contact.
            fox.getNavigation().moveTo(target, MOVE_SPEED_MULT);
            double dx = target.getX() - fox.getX();
            double dz = target.getZ() - fox.getZ();
            double horizSqr = dx * dx + dz * dz;
            // The leap fires only from the ground and within 3 blocks horizontally (squared, 9).
            if (!leaped && fox.onGround() && horizSqr <= LEAP_TRIGGER_DIST * LEAP_TRIGGER_DIST) {
                double len = Math.sqrt(horizSqr);
                // This guards against dividing by a near-zero length when the target is almost
                // straight above or below.
                if (len > 0.001d) {
                    fox.setDeltaMovement(dx / len * LEAP_HORIZONTAL, LEAP_VERTICAL, dz / len * LEAP_HORIZONTAL);
                    // Flags the velocity change so the leap takes effect on clients.
                    fox.hasImpulse = true;
                    leaped = true;
                }
            }
        }
    }
}
