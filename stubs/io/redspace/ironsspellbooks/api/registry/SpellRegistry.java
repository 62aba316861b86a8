// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.spells.NoneSpell;
import io.redspace.ironsspellbooks.spells.fire.FlamingBarrageSpell;
import io.redspace.ironsspellbooks.spells.fire.WallOfFireSpell;
import io.redspace.ironsspellbooks.spells.lightning.ThunderStepSpell;

import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SpellRegistry {
    public static final ResourceKey<Registry<AbstractSpell>> SPELL_REGISTRY_KEY = ResourceKey.createRegistryKey(IronsSpellbooks.id("spells"));
    public static final MappedRegistry<AbstractSpell> REGISTRY = new MappedRegistry<>(SPELL_REGISTRY_KEY);
    public static final DeferredRegister<AbstractSpell> SPELLS = DeferredRegister.create(SPELL_REGISTRY_KEY, IronsSpellbooks.MODID);
    public static final DeferredHolder<AbstractSpell, NoneSpell> NONE = SPELLS.register("none", NoneSpell::new);
    public static final DeferredHolder<AbstractSpell, FlamingBarrageSpell> FLAMING_BARRAGE_SPELL = SPELLS.register("flaming_barrage", FlamingBarrageSpell::new);
    public static final DeferredHolder<AbstractSpell, WallOfFireSpell> WALL_OF_FIRE_SPELL = SPELLS.register("wall_of_fire", WallOfFireSpell::new);
    public static final DeferredHolder<AbstractSpell, ThunderStepSpell> THUNDER_STEP_SPELL = SPELLS.register("thunder_step", ThunderStepSpell::new);

    public static AbstractSpell none() { return NONE.get(); }

    public static AbstractSpell getSpell(ResourceLocation id) {
        AbstractSpell spell = id == null ? null : REGISTRY.get(id);
        return spell == null ? none() : spell;
    }

    public static AbstractSpell getSpell(String id) { return getSpell(ResourceLocation.tryParse(id)); }

    public static List<AbstractSpell> getEnabledSpells() {
        return REGISTRY.stream().filter(AbstractSpell::isEnabled).toList();
    }
}
