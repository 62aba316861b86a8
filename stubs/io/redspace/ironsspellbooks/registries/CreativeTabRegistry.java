// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CreativeTabRegistry {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "irons_spellbooks");
    /**
     * This stub's tab lists only the talisman, whereas the library's equipment tab shows many
     * items.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EQUIPMENT_TAB = TABS.register("equipment",
            () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.irons_spellbooks.equipment_tab"))
                    .displayItems((parameters, output) -> output.accept(ItemRegistry.GREATER_CONJURERS_TALISMAN.get())).build());
}
