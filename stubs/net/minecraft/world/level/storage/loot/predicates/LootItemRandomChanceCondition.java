// Stand-in for Minecraft (not the real code).
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.level.storage.loot.LootContext;

/** {"condition": "minecraft:random_chance", "chance": 0.25} passes with that probability. */
public record LootItemRandomChanceCondition(float probability) implements LootItemCondition {
    public static final MapCodec<LootItemRandomChanceCondition> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.FLOAT.fieldOf("chance").forGetter(LootItemRandomChanceCondition::probability)).apply(i, LootItemRandomChanceCondition::new));

    @Override public LootItemConditionType getType() { return LootItemConditions.RANDOM_CHANCE; }

    @Override public boolean test(LootContext context) { return context.getRandom().nextFloat() < probability; }
}
