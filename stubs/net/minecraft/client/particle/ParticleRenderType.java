// Stand-in for Minecraft (not the real code).
package net.minecraft.client.particle;

public final class ParticleRenderType {
    public static final ParticleRenderType PARTICLE_SHEET_OPAQUE = new ParticleRenderType();
    public static final ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType();
    public static final ParticleRenderType NO_RENDER = new ParticleRenderType();
}
