// Stand-in for Minecraft (not the real code).
package net.minecraft.server;

import java.util.List;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.DataFiles;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/** One overworld (a flat floor), the command dispatcher and a console source printing to stdout. */
public class MinecraftServer implements CommandSource {
    private final ServerLevel overworld;
    private final Commands commands = new Commands();

    /** Host hook: add pack folders first; the data-file damage types are registered here. */
    public MinecraftServer() {
        DamageTypes.loadData(DataFiles.list("damage_type"));
        overworld = new ServerLevel(this);
        ServerLifecycleHooks.handleServerAboutToStart(this);
    }

    public ServerLevel overworld() { return overworld; }
    /**
     * Only the overworld here; a Minecraft server also holds the nether and end.
     */
    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld); }
    public Commands getCommands() { return commands; }
    public RegistryAccess registryAccess() { return overworld.registryAccess(); }

    /** Host hook: ticks every level once. */
    public void tickServer() {
        overworld.tick();
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, Vec3.ZERO, overworld, null, 4, "Server");
    }

    @Override
    public void sendSystemMessage(Component message) { System.out.println("[Server] " + message.getString()); }
}
