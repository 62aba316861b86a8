// Stand-in for Minecraft (not the real code).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/** The player as the client level holds it. */
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) { super(EntityType.PLAYER, level); }
}
