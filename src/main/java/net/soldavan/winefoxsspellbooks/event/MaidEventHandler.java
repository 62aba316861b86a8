package net.soldavan.winefoxsspellbooks.event;

import net.soldavan.winefoxsspellbooks.entity.MaidMagicEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Maid-side hooks into the game.
 */
public final class MaidEventHandler {

    private MaidEventHandler() {
    }

    /**
     * Rebuilds the spell data of every maid loaded on the running server; without a server there
     * is nothing to refresh.
     */
    public static void refreshLoadedMaidSpellData() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return;
        }
        for (ServerLevel level : server.getAllLevels()) {
            // Only entities loaded in each level are visited; maids in unloaded chunks are not
            // touched.
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof MaidMagicEntity maid) {
                    // Re-sorts the maid's spells against the catalog as it is now, e.g. after the
                    // catalog changed.
                    maid.winefoxsSpellbooks$getSpellDataHolder().refresh();
                }
            }
        }
    }
}
