package net.soldavan.winefoxsspellbooks.magic;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.soldavan.winefoxsspellbooks.api.spell.MaidSpellAction;
import net.soldavan.winefoxsspellbooks.magic.catalog.MaidSpellCatalog;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * A maid's spells, sorted into {@link MaidSpellAction} slots by {@link MaidSpellCatalog}. The
 * spells are those of the spell containers the maid holds; spells the catalog does not list are
 * left out. Rebuilt by {@link #refresh()}.
 */
public class MaidSpellDataHolder {

    private final LivingEntity maid;
    private final Map<MaidSpellAction, List<ISpellContainer>> byAction = new EnumMap<>(MaidSpellAction.class);

    public MaidSpellDataHolder(LivingEntity maid) {
        this.maid = maid;
    }

    /**
     * Sorts the held spells again, against the catalog as it is now.
     */
    public void refresh() {
        // Cleared first, so a spell no longer held, or no longer in the catalog, drops out.
        byAction.clear();
        // Only the two hands are read, main hand first, so a slot lists the main-hand spell before
        // the off-hand one.
        for (ItemStack stack : List.of(maid.getMainHandItem(), maid.getOffhandItem())) {
            ISpellContainer container = ISpellContainer.get(stack);
            // A stack without a container, or a spell the catalog gives no action, is skipped.
            MaidSpellAction action = container == null ? null : MaidSpellCatalog.actionOf(container.getSpell());
            if (action != null) {
                byAction.computeIfAbsent(action, key -> new ArrayList<>()).add(container);
            }
        }
    }

    /**
     * The maid's spells for this slot, with their levels; empty when it has none.
     */
    public List<ISpellContainer> spellsOf(MaidSpellAction action) {
        // This is the holder's own list or an immutable empty one; callers must change neither.
        return byAction.getOrDefault(action, List.of());
    }
}
