// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Brain<?> brain = new Brain<>();
    private float health, absorption, lastHurt;
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.MAX_ABSORPTION)
                .add(Attributes.STEP_HEIGHT).add(Attributes.GRAVITY);
    }

    @Override
    public void tick() {
        super.tick();
        // Minecraft runs living ticks on the client too, but here everything below is server only.
        if (level().isClientSide) return;
        if (health > getMaxHealth()) health = getMaxHealth();
        if (absorption > getMaxAbsorption()) absorption = getMaxAbsorption();
        if (isDeadOrDying()) {
            // Death removes the entity at once here, while Minecraft keeps it for a death
            // animation of about 20 ticks before removal.
            remove(RemovalReason.KILLED);
            return;
        }
        tickEffects();
        if (invulnerableTime > 0) invulnerableTime--;
        if (isRemoved()) return;
        aiStep();
    }

    /** AI, then gravity, the move by the delta movement, and drag (more on the ground). */
    public void aiStep() {
        serverAiStep();
        if (isRemoved()) return;
        if (!isNoGravity() && !onGround()) setDeltaMovement(getDeltaMovement().add(0, -getAttributeValue(Attributes.GRAVITY), 0));
        move(MoverType.SELF, getDeltaMovement());
        // Ground drag here is fixed at 0.546, which is default block friction 0.6 times 0.91,
        // while Minecraft reads the friction of the block below.
        double h = onGround() ? 0.546 : 0.91;
        setDeltaMovement(getDeltaMovement().multiply(h, 0.98, h));
        hasImpulse = false;
    }

    protected void serverAiStep() {}

    public Brain<?> getBrain() { return brain; }

    // ---- attributes and health
    public AttributeMap getAttributes() { return attributes; }
    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }
    public void setHealth(float v) { health = Math.max(0, Math.min(getMaxHealth(), v)); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (health > 0) setHealth(health + amount); }
    public float getAbsorptionAmount() { return absorption; }
    public void setAbsorptionAmount(float v) { absorption = Math.max(0, Math.min(getMaxAbsorption(), v)); }
    public float getMaxAbsorption() { return (float) getAttributeValue(Attributes.MAX_ABSORPTION); }
    public boolean isDeadOrDying() { return health <= 0; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0; }

    @Override
    public boolean isPickable() { return !isRemoved(); }

    @Override
    public boolean isInvisible() { return hasEffect(MobEffects.INVISIBILITY); }

    // ---- damage
    /** Incoming event (cancellable), invulnerability frames (only the excess over the last hit while > 10 remain), absorption first, Post event, death at 0. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isInvulnerableTo(source) || isDeadOrDying()) return false;
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) return false;
        amount = incoming.getAmount();
        if (amount <= 0) return false;
        float dealt = amount;
        if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_COOLDOWN)) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
        }
        // Minecraft first reduces the damage by armor, Resistance and enchantments before
        // absorption, but this stub applies none of them.
        float absorbed = Math.min(absorption, dealt);
        absorption -= absorbed;
        float toHealth = dealt - absorbed;
        if (toHealth > 0) setHealth(health - toHealth);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, dealt, toHealth));
        if (isDeadOrDying()) die(source);
        return true;
    }

    /**
     * Minecraft's death also fires a cancellable death event, drops loot and plays effects, while
     * here it only removes the entity.
     */
    public void die(DamageSource source) { remove(RemovalReason.KILLED); }

    // ---- mob effects (keyed by the effect value, so any holder of an effect finds it)
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }
    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect.value()); }
    public boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }

    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        // Minecraft first checks whether the entity can be affected by the effect, and NeoForge
        // fires effect events here; this stub makes neither check.
        if (level().isClientSide) return false;
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance old = activeEffects.get(effect);
        if (old == null) {
            activeEffects.put(effect, instance);
            effect.addAttributeModifiers(attributes, instance.getAmplifier());
            effect.onEffectAdded(this, instance.getAmplifier());
            effect.onEffectStarted(this, instance.getAmplifier());
            return true;
        }
        int oldAmplifier = old.getAmplifier();
        if (!old.update(instance)) return false;
        // Minecraft reapplies the attribute modifiers after every update that reports a change,
        // not only when the amplifier differs.
        if (old.getAmplifier() != oldAmplifier) onEffectUpdated(old);
        return true;
    }

    private void onEffectUpdated(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect().value();
        effect.removeAttributeModifiers(attributes);
        effect.addAttributeModifiers(attributes, instance.getAmplifier());
        effect.onEffectStarted(this, instance.getAmplifier());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect.value());
        if (removed == null) return false;
        effect.value().removeAttributeModifiers(attributes);
        return true;
    }

    /** An effect may remove itself or others while ticking, hence the copy and the identity check. */
    protected void tickEffects() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            if (instance == null) continue;
            boolean keep = instance.tick(this, () -> onEffectUpdated(instance));
            if (!keep && activeEffects.get(effect) == instance) removeEffect(instance.getEffect());
        }
    }

    // ---- hands and sight
    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offHand; }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level() || distanceToSqr(other) > 128 * 128) return false;
        return level().clip(new ClipContext(getEyePosition(), other.getEyePosition(), ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }
}
