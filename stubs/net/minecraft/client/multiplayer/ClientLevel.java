// Stand-in for Minecraft (not the real code).
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The client's copy of a level (isClientSide); particles spawn through Minecraft's particle engine. */
public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Minecraft.getInstance().particleEngine.createParticle(this, options, x, y, z, xd, yd, zd);
    }

    /** Host hook: one client tick: the entities, then the particles and sounds. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities.values())) {
            if (!entity.isRemoved()) {
                entity.tickCount++;
                entity.tick();
            }
        }
        // Real Minecraft ticks particles and sounds from Minecraft.tick, not here.
        Minecraft.getInstance().particleEngine.tick();
        Minecraft.getInstance().getSoundManager().tick();
    }
}
