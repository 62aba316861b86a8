package net.soldavan.winefoxsspellbooks.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's attributes, registered as {@code winefoxs_spellbooks:<name>}. */
public final class WsbAttributes {
    /**
     * Registered under the mod id; changing it renames the attribute.
     */
    private static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(Registries.ATTRIBUTE, "winefoxs_spellbooks");

    private WsbAttributes() {
    }

    /**
     * The Winefox Hex school's power attribute: a multiplier on the power of every spell of the
     * school, 1 by default. Brewsurge raises it; players and maids carry it.
     */
    public static final DeferredHolder<Attribute, Attribute> WINEFOX_HEX_SPELL_POWER =
            ATTRIBUTES.register("winefox_hex_spell_power", () -> new RangedAttribute(
                    "attribute.winefoxs_spellbooks.winefox_hex_spell_power", 1.0D, 0.0D, 10.0D));

    /**
     * Must be called once with the mod event bus during mod construction.
     */
    public static void register(IEventBus modBus) {
        // Until this runs, WINEFOX_HEX_SPELL_POWER cannot be added to any entity's attributes.
        ATTRIBUTES.register(modBus);
    }
}
