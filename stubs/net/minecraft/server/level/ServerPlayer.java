// Stand-in for Minecraft (not the real code).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player implements CommandSource {
    private final String name;
    /** Every system message this player got, in order (the host prints them as well). */
    public final List<String> messages = new ArrayList<>();

    /** Host hook: a player in the given level; add it with level.addFreshEntity. */
    public ServerPlayer(ServerLevel level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public MinecraftServer getServer() { return serverLevel().getServer(); }

    @Override
    public void sendSystemMessage(Component message) {
        messages.add(message.getString());
        System.out.println("[" + name + "] " + message.getString());
    }

    public CommandSourceStack createCommandSourceStack() {
        // Fixed at level 2; Minecraft uses the player's op permission level.
        return new CommandSourceStack(this, position(), serverLevel(), this, 2, name);
    }
}
