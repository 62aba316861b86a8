/*
 * Plain rare item with no behaviour of its own, stacking to 64.
 */
package net.soldavan.winefoxsspellbooks.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class VulpineAnima extends Item {
    public VulpineAnima() {
        super(new Properties().stacksTo(64).rarity(Rarity.RARE));
    }
}
