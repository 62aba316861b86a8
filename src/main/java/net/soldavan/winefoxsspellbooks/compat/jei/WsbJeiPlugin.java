/*
 * Registers JEI info pages for this mod's items. When recipes are registered, it walks every entry
 * of the mod's item register and appends the suffix to each item's translation key. It adds the
 * translated text as an info page only when the current language has that key.
 */
package net.soldavan.winefoxsspellbooks.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeRegistration;

import net.soldavan.winefoxsspellbooks.registry.WsbItems;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Shows an item's {@code .desc} translation as a JEI info page, for every item of this mod that
 * has such a translation.
 */
@JeiPlugin
public class WsbJeiPlugin implements IModPlugin {

    private static final String DESC_SUFFIX = ".desc";
    private static final ResourceLocation UID =
            ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        for (DeferredHolder<Item, ? extends Item> holder : WsbItems.ITEMS.getEntries()) {
            Item item = holder.get();
            String descKey = item.getDescriptionId() + DESC_SUFFIX;
            // Items without a description translation are skipped, so JEI never shows a page
            // holding a raw untranslated key.
            if (Language.getInstance().has(descKey)) {
                registration.addItemStackInfo(new ItemStack(item), Component.translatable(descKey));
            }
        }
    }
}
