package net.soldavan.winefoxsspellbooks.damage;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Resource keys for the damage types this mod introduces.
 */
public final class WsbDamageTypes {
    /**
     * Holds constants only and is never instantiated.
     */
    private WsbDamageTypes() {}

    /** Damage type of the Winefox Hex Magic spells. */
    public static final ResourceKey<DamageType> WINEFOX_HEX_MAGIC = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "winefox_hex_magic"));
}
