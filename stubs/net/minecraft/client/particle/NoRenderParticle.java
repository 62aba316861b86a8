// Stand-in for Minecraft (not the real code).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class NoRenderParticle extends Particle {
    protected NoRenderParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }
    @Override public ParticleRenderType getRenderType() { return ParticleRenderType.NO_RENDER; }
}
