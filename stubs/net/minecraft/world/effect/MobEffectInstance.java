// Stand-in for Minecraft (not the real code).
package net.minecraft.world.effect;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final Holder<MobEffect> effect;
    private int duration, amplifier, age;
    private boolean ambient, visible, showIcon;
    @Nullable
    public MobEffectInstance hiddenEffect;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(effect, duration, amplifier, ambient, visible, showIcon, null);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon, @Nullable MobEffectInstance hiddenEffect) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
        this.hiddenEffect = hiddenEffect;
    }

    public MobEffectInstance(MobEffectInstance o) {
        this(o.effect, o.duration, o.amplifier, o.ambient, o.visible, o.showIcon, o.hiddenEffect == null ? null : new MobEffectInstance(o.hiddenEffect));
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean isVisible() { return visible; }
    public boolean showIcon() { return showIcon; }
    public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }
    public boolean endsWithin(int ticks) { return !isInfiniteDuration() && duration <= ticks; }
    private boolean lastsLongerThan(MobEffectInstance o) { return isInfiniteDuration() || !o.isInfiniteDuration() && duration > o.duration; }

    private void copyFrom(MobEffectInstance o) {
        duration = o.duration;
        amplifier = o.amplifier;
        ambient = o.ambient;
        visible = o.visible;
        showIcon = o.showIcon;
    }

    /**
     * Merges a new instance of the same effect: a higher amplifier replaces this one (this one, if it
     * lasts longer, is kept as the hidden effect); the same amplifier with a longer duration extends;
     * a lower amplifier lasting longer becomes (or updates) the hidden effect.
     */
    public boolean update(MobEffectInstance o) {
        boolean changed = false;
        if (o.amplifier > amplifier) {
            if (lastsLongerThan(o)) {
                MobEffectInstance old = hiddenEffect;
                hiddenEffect = new MobEffectInstance(this);
                hiddenEffect.hiddenEffect = old;
            }
            copyFrom(o);
            changed = true;
        } else if (o.lastsLongerThan(this)) {
            if (o.amplifier == amplifier) {
                copyFrom(o);
                changed = true;
            } else if (hiddenEffect == null) {
                hiddenEffect = new MobEffectInstance(o);
            } else {
                hiddenEffect.update(o);
            }
        }
        if (!o.ambient && ambient || o.visible != visible || o.showIcon != showIcon) {
            ambient = o.ambient;
            visible = o.visible;
            showIcon = o.showIcon;
            changed = true;
        }
        return changed;
    }

    /**
     * One tick: applyEffectTick when the effect asks for it (false ends the effect), then the count
     * down (hidden effects count down too); at 0 a hidden effect takes over (onUpdate runs). Returns whether it goes on.
     */
    public boolean tick(LivingEntity entity, Runnable onUpdate) {
        if (!isInfiniteDuration() && duration <= 0) return false;
        // For an infinite effect this stub counts with its own age field, which starts at 0 when
        // the instance is made, while Minecraft passes the entity's tickCount to
        // shouldApplyEffectTickThisTick.
        int ticks = isInfiniteDuration() ? age : duration;
        age++;
        // When applyEffectTick returns false, this stub returns false at once and skips the
        // countdown, while Minecraft removes the effect from the entity and still counts down.
        if (effect.value().shouldApplyEffectTickThisTick(ticks, amplifier) && !effect.value().applyEffectTick(entity, amplifier)) return false;
        if (isInfiniteDuration()) return true;
        duration--;
        for (MobEffectInstance h = hiddenEffect; h != null; h = h.hiddenEffect) if (!h.isInfiniteDuration()) h.duration--;
        while (duration == 0 && hiddenEffect != null) {
            MobEffectInstance h = hiddenEffect;
            copyFrom(h);
            hiddenEffect = h.hiddenEffect;
            if (duration != 0) onUpdate.run();
        }
        return duration != 0;
    }

    @Override
    public String toString() {
        return (effect.getKey() != null ? effect.getKey().location() : "effect") + " x" + (amplifier + 1) + ", Duration: " + duration;
    }
}
