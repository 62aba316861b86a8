/*
 * Defines a beneficial mob effect whose only behaviour is one attribute modifier on the winefox
 * hex spell power attribute, registered in the constructor.
 */
package net.soldavan.winefoxsspellbooks.effect;

import net.soldavan.winefoxsspellbooks.registry.WsbAttributes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * The Brewsurge buff: +10% per stack on
 * {@link WsbAttributes#WINEFOX_HEX_SPELL_POWER} while active.
 */
public class BrewsurgeEffect extends MobEffect {

    /**
     * The id names the modifier entry, so the attribute system can add it while the effect runs
     * and remove that same entry afterwards.
     */
    private static final ResourceLocation MODIFIER_ID =
        ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "brewsurge_bouquet");

    /** +10% winefox-hex power per stack. */
    private static final double BOUQUET_BONUS_PER_STACK = 0.10D;

    public BrewsurgeEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xE8A030);
        // Vanilla scales the amount by amplifier plus one, so amplifier 1 gives 0.20, and a total
        // of 10 becomes 12.
        addAttributeModifier(
            WsbAttributes.WINEFOX_HEX_SPELL_POWER,
            MODIFIER_ID,
            BOUQUET_BONUS_PER_STACK,
            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );
    }
}
