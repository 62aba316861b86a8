// Stand-in for Minecraft (not the real code).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The server's level; what it adds, moves, removes and sends reaches the client level (Minecraft.level), if any. */
public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() { return server; }

    /** Host hook: one game tick; every entity present at the start ticks once (removed ones leave at once). */
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities.values())) {
            if (e.isRemoved() || entities.get(e.getId()) != e) continue;
            e.tickCount++;
            e.tick();
        }
        // The client's copies take the entities' new places and rotations.
        for (Entity e : entities.values()) {
            Entity copy = clientCopy(e);
            if (copy == null) continue;
            copy.setPos(e.position());
            copy.setYRot(e.getYRot());
            copy.setXRot(e.getXRot());
            copy.setYHeadRot(e.getYHeadRot());
        }
    }

    /** Adds the entity, then a copy of it (same type, id and place) to the client level. */
    @Override
    public boolean addFreshEntity(Entity entity) {
        if (!super.addFreshEntity(entity)) return false;
        ClientLevel client = Minecraft.getInstance().level;
        Entity copy = client == null ? null : entity instanceof Player ? new LocalPlayer(client) : entity.getType().create(client);
        if (copy != null) {
            copy.setId(entity.getId());
            copy.moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot());
            client.addFreshEntity(copy);
        }
        return true;
    }

    /** Removes the entity and its client copy. */
    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        Entity copy = clientCopy(entity);
        if (copy != null) copy.discard();
    }

    @Nullable
    private static Entity clientCopy(Entity entity) {
        ClientLevel client = Minecraft.getInstance().level;
        Entity copy = client == null ? null : client.getEntity(entity.getId());
        return copy == entity ? null : copy;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity e : entities.values()) if (e.getUUID().equals(uuid)) return e;
        return null;
    }

    /**
     * Makes the particles in the client level: with count 0, one whose velocity is the offsets times the speed;
     * else count of them, spread by the offsets, each with a random velocity scaled by the speed.
     */
    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        ClientLevel client = Minecraft.getInstance().level;
        if (client == null) return count;
        if (count == 0) {
            client.addParticle(options, x, y, z, dx * speed, dy * speed, dz * speed);
            return count;
        }
        RandomSource random = client.getRandom();
        for (int i = 0; i < count; i++) {
            client.addParticle(options, x + random.nextGaussian() * dx, y + random.nextGaussian() * dy,
                    z + random.nextGaussian() * dz, random.nextGaussian() * speed, random.nextGaussian() * speed,
                    random.nextGaussian() * speed);
        }
        // Returns count; Minecraft returns how many players the particles were sent to.
        return count;
    }
}
