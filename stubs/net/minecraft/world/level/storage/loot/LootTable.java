// Stand-in for Minecraft (not the real code).
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;

/** Loot table files are not read here: every table is empty, so loot comes only from global loot modifiers. */
public class LootTable {
    public static final LootTable EMPTY = new LootTable();

    public ObjectArrayList<ItemStack> getRandomItems(LootContext context) { return new ObjectArrayList<>(); }
}
