/*
 * Resolves a mob effect from an id string through the entity's level registry and applies an
 * action to it. has, remove, add and amplifier all route through withEffect, which returns false
 * without running the action when the id cannot be parsed or no effect is registered under it.
 */
package net.soldavan.winefoxsspellbooks.magic.recast.addon;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Effect lookups and mutations resolved by registry id string, so addon effects can be used
 * without a compile-time dependency. Unknown or unparsable ids are silently ignored.
 */
final class AddonEffects {

    private AddonEffects() {
    }

    static boolean has(LivingEntity entity, String effectId) {
        return withEffect(entity, effectId, (effect, registry) -> entity
                .hasEffect(registry.wrapAsHolder(effect)));
    }

    static void remove(LivingEntity entity, String effectId) {
        withEffect(entity, effectId, (effect, registry) -> entity
                .removeEffect(registry.wrapAsHolder(effect)));
    }

    static void add(LivingEntity entity, String effectId, int duration) {
        withEffect(entity, effectId, (effect, registry) -> entity
                .addEffect(new MobEffectInstance(registry.wrapAsHolder(effect), duration)));
    }

    /**
     * The entity's amplifier for the effect, {@code -1} when the effect is absent or unknown.
     */
    static int amplifier(LivingEntity entity, String effectId) {
        // A one-element array lets the lambda write a result, since it cannot assign a local. It
        // stays -1 for a bad id or an absent effect.
        int[] amplifier = new int[] {-1};
        withEffect(entity, effectId, (effect, registry) -> {
            MobEffectInstance instance = entity.getEffect(registry.wrapAsHolder(effect));
            if (instance == null) {
                return false;
            }
            amplifier[0] = instance.getAmplifier();
            return true;
        });
        return amplifier[0];
    }

    private static boolean withEffect(LivingEntity entity, String effectId, EffectAction action) {
        ResourceLocation id = ResourceLocation.tryParse(effectId);
        if (id == null) {
            return false;
        }
        Registry<MobEffect> registry = entity.level().registryAccess().registryOrThrow(Registries.MOB_EFFECT);
        MobEffect effect = registry.get(id);
        // The short-circuit runs the action only for a registered effect, so callers never receive
        // a null effect.
        return effect != null && action.apply(effect, registry);
    }

    @FunctionalInterface
    private interface EffectAction {
        boolean apply(MobEffect effect, Registry<MobEffect> registry);
    }
}
