package net.soldavan.winefoxsspellbooks.registry;

import net.soldavan.winefoxsspellbooks.item.CrescentBloodVintage;
import net.soldavan.winefoxsspellbooks.item.VulpineAnima;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's items, registered as {@code winefoxs_spellbooks:<name>}. */
public final class WsbItems {
    /** Public so that plugins can walk every item of the mod (see WsbJeiPlugin). */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "winefoxs_spellbooks");

    /**
     * Only a holder for the registry; items are reached through the static holders below.
     */
    private WsbItems() {
    }

    /**
     * StartTest expects exactly vulpine_anima and crescent_blood_vintage in this namespace, so a
     * new item means updating those tests.
     */
    public static final DeferredHolder<Item, VulpineAnima> VULPINE_ANIMA =
            ITEMS.register("vulpine_anima", VulpineAnima::new);

    public static final DeferredHolder<Item, CrescentBloodVintage> CRESCENT_BLOOD_VINTAGE =
            ITEMS.register("crescent_blood_vintage", CrescentBloodVintage::new);

    /**
     * Must be called once with the mod event bus during mod construction.
     */
    public static void register(IEventBus modBus) {
        // Until the bus has fired, the holders above are unbound and get() fails.
        ITEMS.register(modBus);
    }
}
