// Stand-in for Minecraft (not the real code).
package net.minecraft.server;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

public class Bootstrap {
    /** Host hook: registers the vanilla attributes, mob effects, entity types (with default attributes) and damage types. */
    public static void bootStrap() {
        Attributes.MAX_HEALTH.value();
        MobEffects.POISON.value();
        DefaultAttributes.hasSupplier(null);
        DamageTypes.registry();
    }
}
