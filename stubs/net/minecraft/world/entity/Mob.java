// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity;

import java.util.Comparator;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.NearestVisibleLivingEntities;
import net.minecraft.world.level.Level;

/**
 * Every part here is simpler than the game's own Mob; the comments below note where it does less
 * or acts differently.
 */
public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected PathNavigation navigation;
    protected LookControl lookControl;
    @Nullable
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = new PathNavigation(this);
        lookControl = new LookControl(this);
        registerGoals();
    }

    protected void registerGoals() {}

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16).add(Attributes.ATTACK_KNOCKBACK);
    }

    /** Senses (every 20 ticks), target goals, goals, the brain's walk target, navigation, look control. */
    @Override
    protected void serverAiStep() {
        // In the game, the nearest-entity memories come from sensors that each mob type's brain is
        // built with; this stub fills them for every Mob.
        if (tickCount % 20 == 1) sense();
        targetSelector.tick();
        goalSelector.tick();
        Brain<?> brain = getBrain();
        // The game leaves walk targets to the brain behaviors of each mob type; this stub walks
        // every Mob toward one here.
        brain.getMemory(MemoryModuleType.WALK_TARGET).ifPresent(w -> {
            if (position().distanceTo(w.getTarget()) <= w.getCloseEnoughDist() + 0.5) {
                brain.eraseMemory(MemoryModuleType.WALK_TARGET);
                navigation.stop();
            } else {
                navigation.moveTo(w.getTarget().x, w.getTarget().y, w.getTarget().z, w.getSpeedModifier());
            }
        });
        navigation.tick();
        lookControl.tick();
    }

    /** Fills the nearest-living-entities memories (16 blocks, nearest first). */
    private void sense() {
        List<LivingEntity> near = level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(16), e -> e != this && e.isAlive());
        near.sort(Comparator.comparingDouble(this::distanceToSqr));
        getBrain().setMemory(MemoryModuleType.NEAREST_LIVING_ENTITIES, near);
        getBrain().setMemory(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES, new NearestVisibleLivingEntities(this, near));
    }

    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    @Nullable
    public LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    public boolean isAggressive() { return aggressive; }
    public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }
    public boolean requiresCustomPersistence() { return false; }

    public boolean doHurtTarget(Entity target) {
        // Only damage is dealt here; the game's version also applies attack knockback and weapon
        // enchantment effects.
        return target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }
}
