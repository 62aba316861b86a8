// Stand-in for Minecraft (not the real code).
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

/** One loot roll: its level, its random source and the id of the table being rolled. */
public class LootContext {
    private final ServerLevel level;
    private final RandomSource random;
    @Nullable
    private final ResourceLocation queriedLootTableId;

    public LootContext(ServerLevel level, RandomSource random, @Nullable ResourceLocation queriedLootTableId) {
        this.level = level;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public ServerLevel getLevel() { return level; }

    public RandomSource getRandom() { return random; }

    @Nullable
    public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
}
