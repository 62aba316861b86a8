// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.registry;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AttributeRegistry {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.ATTRIBUTE, "irons_spellbooks");
    public static final DeferredHolder<Attribute, Attribute> MAX_MANA = register("max_mana", 100, 1_000_000);
    public static final DeferredHolder<Attribute, Attribute> SPELL_POWER = register("spell_power", 1, 10);
    public static final DeferredHolder<Attribute, Attribute> SPELL_RESIST = register("spell_resist", 1, 10);
    public static final DeferredHolder<Attribute, Attribute> FIRE_SPELL_POWER = register("fire_spell_power", 1, 10);
    public static final DeferredHolder<Attribute, Attribute> LIGHTNING_SPELL_POWER = register("lightning_spell_power", 1, 10);
    /** Added to players by IronsSpellbooks. */
    public static final List<DeferredHolder<Attribute, Attribute>> ALL =
            List.of(MAX_MANA, SPELL_POWER, SPELL_RESIST, FIRE_SPELL_POWER, LIGHTNING_SPELL_POWER);

    private static DeferredHolder<Attribute, Attribute> register(String name, double defaultValue, double max) {
        return ATTRIBUTES.register(name, () -> new RangedAttribute("attribute.irons_spellbooks." + name, defaultValue, 0, max));
    }
}
