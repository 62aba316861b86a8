package net.soldavan.winefoxsspellbooks.entity.loadout.pool;

import java.util.List;

import net.soldavan.winefoxsspellbooks.entity.loadout.data.RollRange;

/**
 * Generic shape of any weighted collection: a roll range and a list of entries of type {@code E}.
 */
public interface LoadoutPool<E> {
    /**
     * Range for how many times the entries are drawn.
     */
    RollRange rolls();
    /**
     * Candidates drawn from; their weighting depends on the entry type E.
     */
    List<E> entries();
}
