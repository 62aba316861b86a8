/*
 * Defines a drinkable food item, stacking to 16, that picks its effects by whether the drinker's
 * entity type has the maid tag. The base item finishes consumption first, then the server-only
 * branch adds effects, so the client never grants them itself.
 */
package net.soldavan.winefoxsspellbooks.item;

import net.soldavan.winefoxsspellbooks.datagen.MaidEntityTagsProvider;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A drinkable bottle. Non-maid drinkers each independently risk nausea, poison
 * and mana disruption.
 *
 * <p>Maids instead get <em>Foxfire Boost</em> for 10 s unconditionally.
 */
public class CrescentBloodVintage extends Item {

    /** Probability that each negative side effect actually fires. */
    private static final float SIDE_EFFECT_CHANCE = 0.60f;

    /**
     * Always edible, so the bottle can be drunk even on a full hunger bar.
     */
    private static final FoodProperties FOOD = new FoodProperties.Builder()
            .nutrition(3)
            .saturationModifier(0.3f)
            .alwaysEdible()
            .build();

    public CrescentBloodVintage() {
        super(new Properties().food(FOOD).stacksTo(16));
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The base class applies the food values, and its returned stack is what this method hands
        // back.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        if (!level.isClientSide) {
            // The tag is checked on the entity type, so every entity of a tagged type counts as a
            // maid.
            if (entity.getType().is(MaidEntityTagsProvider.MAID_TAG)) {
                entity.addEffect(new MobEffectInstance(WsbEffects.FOXFIRE_BOOST, 200));
            } else {
                // Durations are in ticks (200 = 10 s, 60 = 3 s); each roll is independent, so all
                // three fire with chance 0.216 and none with 0.064.
                maybeApply(entity, MobEffects.CONFUSION, 200);
                maybeApply(entity, MobEffects.POISON, 60);
                maybeApply(entity, WsbEffects.MANA_DISRUPTION, 200);
            }
        }
        return result;
    }

    private static void maybeApply(LivingEntity entity, Holder<MobEffect> effect, int duration) {
        if (entity.getRandom().nextFloat() < SIDE_EFFECT_CHANCE) {
            entity.addEffect(new MobEffectInstance(effect, duration));
        }
    }
}
