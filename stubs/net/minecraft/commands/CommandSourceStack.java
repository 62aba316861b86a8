// Stand-in for Minecraft (not the real code).
package net.minecraft.commands;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final CommandSource output;
    private final Vec3 position;
    private final ServerLevel level;
    @Nullable
    private final Entity entity;
    private final int permission;
    private final String name;

    public CommandSourceStack(CommandSource output, Vec3 position, ServerLevel level, @Nullable Entity entity, int permission, String name) {
        this.output = output;
        this.position = position;
        this.level = level;
        this.entity = entity;
        this.permission = permission;
        this.name = name;
    }

    @Nullable
    public Entity getEntity() { return entity; }
    @Nullable
    public ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public ServerLevel getLevel() { return level; }
    public MinecraftServer getServer() { return level.getServer(); }
    public Vec3 getPosition() { return position; }
    public boolean hasPermission(int level) { return permission >= level; }
    /**
     * The broadcast flag is ignored here; the real method also relays the message to operators
     * when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { output.sendSystemMessage(message.get()); }
    /**
     * Failures arrive unstyled here, while the real class colors them red.
     */
    public void sendFailure(Component message) { output.sendSystemMessage(message); }
}
