// Stand-in for NeoForge (not the real code).
package net.neoforged.neoforge.server;

import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;

/** The running server: the last one made. */
public class ServerLifecycleHooks {
    @Nullable
    private static MinecraftServer currentServer;

    @Nullable
    public static MinecraftServer getCurrentServer() { return currentServer; }

    /**
     * Never cleared in this stub; NeoForge resets it to null when the server stops.
     */
    public static void handleServerAboutToStart(MinecraftServer server) { currentServer = server; }
}
