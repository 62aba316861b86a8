package net.soldavan.winefoxsspellbooks.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Adds a school-specific spell scroll into a loot pool.
 *
 * <p>The spell is drawn at random from the enabled, loot-eligible spells of
 * {@link #school}, weighted by rarity (commoner spells drop more often). The
 * scroll's level is then picked from {@link #minQuality}~{@link #maxQuality},
 * where quality is a 0.0~1.0 position between level 1 and the spell's
 * {@code getMaxLevel()}, and is clamped up to the spell's own minimum level if
 * the result would go lower.
 */
public class AddSchoolScrollLootModifier extends LootModifier {
    /**
     * Codec for the fields.
     */
    public static final MapCodec<AddSchoolScrollLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
        .and(inst.group(ResourceLocation.CODEC.fieldOf("school").forGetter(m -> m.school),
            Codec.floatRange(0f, 1f).fieldOf("min_quality").forGetter(m -> m.minQuality),
            Codec.floatRange(0f, 1f).fieldOf("max_quality").forGetter(m -> m.maxQuality)))
        .apply(inst, AddSchoolScrollLootModifier::new));
    private final ResourceLocation school;
    private final float minQuality;
    private final float maxQuality;

    /**
     * Constructor.
     *
     * @param conditions the conditions.
     * @param school the school id.
     * @param minQuality the min quality.
     * @param maxQuality the max quality.
     */
    public AddSchoolScrollLootModifier(LootItemCondition[] conditions, ResourceLocation school, float minQuality, float maxQuality) {
        super(conditions);
        this.school = school;
        this.minQuality = minQuality;
        this.maxQuality = maxQuality;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext ctx) {
        // Only spells that are enabled, belong to the configured school and allow looting are
        // candidates; a school id that matches no registered school leaves this list empty.
        List<AbstractSpell> spells = SpellRegistry.REGISTRY.stream()
            .filter(spell -> spell.isEnabled() && matchesSchool(spell) && spell.allowLooting())
            .toList();
        // With no candidate the loot is returned unchanged, which also keeps the weighted pick
        // below from calling nextInt with a total of zero.
        if (spells.isEmpty()) {
            return loot;
        }

        RandomSource random = ctx.getRandom();
        AbstractSpell spell = pickWeightedByRarity(spells, random);
        // The codec keeps both bounds within 0 to 1 but does not order them; if min is above max
        // the range simply runs downward between the two values.
        float quality = minQuality + random.nextFloat() * (maxQuality - minQuality);
        // Quality maps linearly onto levels 1 to max level, then is raised to the spell's minimum
        // level. For example, quality 0.5 on a spell with max level 10 gives 1 + round(4.5) = 6.
        int level = Math.max(spell.getMinLevel(), 1 + Math.round(quality * (spell.getMaxLevel() - 1)));

        ItemStack scroll = new ItemStack(ItemRegistry.SCROLL.get());
        ISpellContainer.createScrollContainer(spell, level, scroll);
        loot.add(scroll);

        return loot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }

    /**
     * Check school.
     *
     * @param spell the spell.
     * @return matched or not.
     */
    private boolean matchesSchool(AbstractSpell spell) {
        SchoolType schoolType = spell.getSchoolType();
        return schoolType != null && this.school.equals(schoolType.getId());
    }

    /**
     * Roulette-wheel pick: each spell gets a slice equal to the weight of its minimum rarity, so a
     * common spell (40) is ten times as likely as a legendary one (4).
     */
    private static AbstractSpell pickWeightedByRarity(List<AbstractSpell> spells, RandomSource random) {
        SpellRarity[] rarities = SpellRarity.values();
        int total = 0;
        for (AbstractSpell spell : spells) {
            // getMinRarity is used as an index into the SpellRarity constants, so it must lie
            // within their ordinal range or this throws.
            total += weightFromRarity(rarities[spell.getMinRarity()]);
        }
        int roll = random.nextInt(total);
        for (AbstractSpell spell : spells) {
            roll -= weightFromRarity(rarities[spell.getMinRarity()]);
            if (roll < 0) {
                return spell;
            }
        }
        // Reached only if roll never drops below zero, which cannot happen while roll is less than
        // the summed weights; it acts as a fallback return.
        return spells.getLast();
    }

    /**
     * Weight based on rarity.
     *
     * @param rarity the rarity.
     * @return the weight.
     */
    private static int weightFromRarity(SpellRarity rarity) {
        return switch (rarity) {
            case COMMON -> 40;
            case UNCOMMON -> 30;
            case RARE -> 15;
            case EPIC -> 8;
            case LEGENDARY -> 4;
            // Any rarity beyond the named ones gets the same weight as legendary.
            default -> 4;
        };
    }
}
