package net.soldavan.winefoxsspellbooks.entity;

import net.soldavan.winefoxsspellbooks.registry.WsbAttachments;
import net.minecraft.world.level.Level;

import org.apache.commons.lang3.mutable.MutableInt;

/**
 * Tracks how many summoned maids are present in a {@link Level}, kept as a
 * {@link MutableInt} in the level's
 * {@link WsbAttachments#SUMMONED_MAID_COUNT} attachment. Only counted on the
 * server side; the count never goes below zero.
 */
public final class SummonedMaidPresence {

    private SummonedMaidPresence() {
    }

    public static void onAdded(Level level) {
        if (level.isClientSide) return;
        // getData creates the attachment with its default when it is absent, so the first summon
        // starts the count from that default.
        level.getData(WsbAttachments.SUMMONED_MAID_COUNT).increment();
    }

    public static void onRemoved(Level level) {
        if (level.isClientSide) return;
        MutableInt count = level.getData(WsbAttachments.SUMMONED_MAID_COUNT);
        // The count is clamped at zero so an extra removal never drives it negative.
        count.setValue(Math.max(count.intValue() - 1, 0));
    }

    public static boolean isPresentIn(Level level) {
        // This reads without creating the attachment, so a level that has never counted a summon
        // reports false.
        MutableInt count = level.getExistingDataOrNull(WsbAttachments.SUMMONED_MAID_COUNT);
        return count != null && count.intValue() > 0;
    }
}
