// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ItemRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "irons_spellbooks");
    /** Holds one spell at one level (ISpellContainer). */
    public static final DeferredHolder<Item, Item> SCROLL = ITEMS.register("scroll", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, CurioBaseItem> GREATER_CONJURERS_TALISMAN =
            ITEMS.register("greater_conjurers_talisman", () -> new CurioBaseItem(new Item.Properties().stacksTo(1)));
}
