// Stand-in for Minecraft (not the real code).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double xo, yo, zo, x, y, z, xd, yd, zd;
    protected boolean hasPhysics = true;
    protected boolean removed;
    protected int age, lifetime;
    protected float gravity, friction = 0.98F, rCol = 1.0F, gCol = 1.0F, bCol = 1.0F, alpha = 1.0F, roll, oRoll;
    /** Set by the engine that made it. */
    ParticleType<?> type;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        this.lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
    }

    /** Ages the particle, removes it at the end of its life, else moves it and applies gravity and friction. */
    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04D * gravity;
        move(xd, yd, zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }

    // No block collision here: every particle of the mod turns physics off.
    public void move(double dx, double dy, double dz) { setPos(x + dx, y + dy, z + dz); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setColor(float r, float g, float b) {
        rCol = r;
        gCol = g;
        bCol = b;
    }

    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    /**
     * Always 0 here; the real particle reads the level's light at its position.
     */
    public int getLightColor(float partialTick) { return 0; }

    public abstract ParticleRenderType getRenderType();
}
