package net.soldavan.winefoxsspellbooks.entity.loadout.data;

import java.util.List;
import java.util.Optional;

import net.soldavan.winefoxsspellbooks.entity.loadout.pool.ItemPool;

/**
 * Per-slot armor configuration: a generation chance and a list of candidate {@link ItemPool}s.
 *
 * @param chance generation chance; the slot is skipped when it is not positive
 * @param pools  candidate item pools for the slot
 */
public record ArmorSlotConfig(float chance, List<ItemPool> pools) {

    /**
     * Shared zero-chance instance with no pools; shouldGenerate() is always false for it.
     */
    public static final ArmorSlotConfig EMPTY = new ArmorSlotConfig(0f, List.of());

    public static ArmorSlotConfig of(float chance, List<ItemPool> pools) {
        return new ArmorSlotConfig(chance, pools);
    }

    public static ArmorSlotConfig of(float chance, ItemPool pool) {
        return new ArmorSlotConfig(chance, List.of(pool));
    }

    /**
     * A slot needs both a positive chance and at least one pool; either alone is not enough.
     */
    public boolean shouldGenerate() {
        return chance > 0f && !pools.isEmpty();
    }

    /**
     * Convenience accessor for callers that only need one representative pool.
     */
    public Optional<ItemPool> firstPool() {
        // Empty pools give Optional.empty() rather than throwing from getFirst().
        return pools.isEmpty() ? Optional.empty() : Optional.of(pools.getFirst());
    }
}
