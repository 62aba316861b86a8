package net.soldavan.winefoxsspellbooks.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Appends one stack of {@link #item} to the rolled loot, its size drawn from {@link #count}.
 * The loot already rolled is never replaced.
 */
public class AddItemLootModifier extends LootModifier {
    /**
     * Codec for the fields.
     */
    public static final MapCodec<AddItemLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
        .and(inst.group(BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(m -> m.item),
            IntProvider.CODEC.fieldOf("count").forGetter(m -> m.count)))
        .apply(inst, AddItemLootModifier::new));
    private final Item item;
    private final IntProvider count;

    /**
     * Constructor.
     *
     * @param conditions the conditions.
     * @param item the item to add.
     * @param count the count provider.
     */
    public AddItemLootModifier(LootItemCondition[] conditions, Item item, IntProvider count) {
        // LootModifier tests these conditions before doApply, so doApply runs only when all of
        // them pass.
        super(conditions);
        this.item = item;
        this.count = count;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext ctx) {
        // One stack per roll: a count of uniform 1 to 3 adds one stack of 1, 2 or 3. A sample of 0
        // or less gives an empty stack.
        loot.add(new ItemStack(item, count.sample(ctx.getRandom())));
        return loot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        // Must be the codec registered for this modifier's type, or its json will not load.
        return CODEC;
    }

    public LootItemCondition[] getLootConditions() {
        return conditions;
    }

    public IntProvider getCountProvider() {
        return count;
    }

    public Item getItem() {
        return item;
    }
}
