package net.soldavan.winefoxsspellbooks.api.bauble;

import com.github.tartaricacid.touhoulittlemaid.api.bauble.IMaidBauble;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Sub-interface of {@link IMaidBauble} that adds a per-slot placement check.
 */
public interface ISlotPlaceableBauble extends IMaidBauble {
    /**
     * @param handler the bauble inventory the candidate slot belongs to
     * @param slot    which slot of {@code handler} is being offered to this bauble
     * @param stack   the bauble's own stack
     * @return {@code true} if this bauble may be placed into {@code slot}; allowed by default
     */
    default boolean canPlace(IItemHandler handler, int slot, ItemStack stack) {
        // Allowing every slot is the default. Implementations override this to reject slots based
        // on the handler, the slot index or the stack.
        return true;
    }
}
