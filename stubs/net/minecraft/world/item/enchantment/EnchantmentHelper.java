// Stand-in for Minecraft (not the real code).
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class EnchantmentHelper {
    /** No enchantments exist here, so there are no post-attack effects. */
    public static void doPostAttackEffects(ServerLevel level, Entity target, DamageSource source) {
    }
}
