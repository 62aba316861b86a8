/*
 * Registers the mod's seven spells in Iron's spell registry under the winefoxs_spellbooks
 * namespace. Each one is a DeferredHolder whose supplier builds the spell only when the registry
 * event fires. The static holders exist as soon as the class loads, but they have values only
 * after register has bound SPELLS to the mod bus and that event has run.
 */
package net.soldavan.winefoxsspellbooks.registry;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.soldavan.winefoxsspellbooks.magic.spell.CrescentBrandSpell;
import net.soldavan.winefoxsspellbooks.magic.spell.CrescentMantleSpell;
import net.soldavan.winefoxsspellbooks.magic.spell.DecantTheBindSpell;
import net.soldavan.winefoxsspellbooks.magic.spell.FoxshadeAmbushSpell;
import net.soldavan.winefoxsspellbooks.magic.spell.FoxshadeWispsSpell;
import net.soldavan.winefoxsspellbooks.magic.spell.TipsyMistSpell;
import net.soldavan.winefoxsspellbooks.magic.spell.VintnersBombSpell;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's spells, registered in Iron's spell registry. Each registry name equals the path of
 * the spell's own getSpellResource().
 */
public final class WsbSpells {
    /**
     * The key is Iron's spell registry key, not a vanilla one, so these entries land in
     * SpellRegistry.REGISTRY, which is what the tests read to find the mod's spell paths.
     */
    private static final DeferredRegister<AbstractSpell> SPELLS =
            DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, "winefoxs_spellbooks");

    /**
     * Only static holders live here, so the class has no instances.
     */
    private WsbSpells() {
    }

    /**
     * The holder is typed as AbstractSpell, so get() returns the base type and callers that need
     * CrescentBrandSpell members must cast.
     */
    public static final DeferredHolder<AbstractSpell, AbstractSpell> CRESCENT_BRAND_SPELL =
            SPELLS.register("crescent_brand", CrescentBrandSpell::new);

    public static final DeferredHolder<AbstractSpell, AbstractSpell> CRESCENT_MANTLE_SPELL =
            SPELLS.register("crescent_mantle", CrescentMantleSpell::new);

    public static final DeferredHolder<AbstractSpell, AbstractSpell> DECANT_THE_BIND_SPELL =
            SPELLS.register("decant_the_bind", DecantTheBindSpell::new);

    public static final DeferredHolder<AbstractSpell, AbstractSpell> FOXSHADE_AMBUSH_SPELL =
            SPELLS.register("foxshade_ambush", FoxshadeAmbushSpell::new);

    public static final DeferredHolder<AbstractSpell, AbstractSpell> FOXSHADE_WISPS_SPELL =
            SPELLS.register("foxshade_wisps", FoxshadeWispsSpell::new);

    public static final DeferredHolder<AbstractSpell, AbstractSpell> TIPSY_MIST_SPELL =
            SPELLS.register("tipsy_mist", TipsyMistSpell::new);

    /**
     * The constructor reference is a supplier, so VintnersBombSpell is built by the registry
     * during registration, not when this class loads.
     */
    public static final DeferredHolder<AbstractSpell, AbstractSpell> VINTNERS_BOMB_SPELL =
            SPELLS.register("vintners_bomb", VintnersBombSpell::new);

    /**
     * Must be called once with the mod event bus during mod construction.
     */
    public static void register(IEventBus modBus) {
        // Binding the deferred register to the bus is what lets the registry event fill every
        // holder above.
        SPELLS.register(modBus);
    }
}
