/*
 * Generates item-model JSON for this mod's items during data generation. Four items get models
 * through the provider's basic helper. The two Winefox Hex school items get models built from a
 * name prefix and the school's resource path.
 */
package net.soldavan.winefoxsspellbooks.datagen;

import net.soldavan.winefoxsspellbooks.registry.WsbItems;
import net.soldavan.winefoxsspellbooks.registry.WsbSchools;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Item-model JSON for this mod's generated content, via the standard {@code item/generated} parent.
 */
public class ItemModelGenerator extends ItemModelProvider {

    public ItemModelGenerator(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "winefoxs_spellbooks", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        basicItem(WsbItems.CASTING_TASK_ICON.get());
        basicItem(WsbItems.MAGIC_SUPPORT_TASK_ICON.get());
        basicItem(WsbItems.CRESCENT_BLOOD_VINTAGE.get());
        basicItem(WsbItems.VULPINE_ANIMA.get());
        // Winefox Hex Magic school items; model names carry the school's resource path.
        schoolItemModel("scroll_", WsbSchools.WINEFOX_HEX_RESOURCE.getPath());
        schoolItemModel("affinity_ring_", WsbSchools.WINEFOX_HEX_RESOURCE.getPath());
    }

    /**
     * Builds a model named prefix plus school path, parented to item/generated, with its single
     * layer0 texture under item/ by the same name. For example, prefix "scroll_" and path "x" give
     * model scroll_x with texture item/scroll_x.
     */
    private void schoolItemModel(String prefix, String school) {
        withExistingParent(prefix + school, "item/generated")
                .texture("layer0", modLoc("item/" + prefix + school));
    }
}
