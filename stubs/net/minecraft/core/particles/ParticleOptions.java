// Stand-in for Minecraft (not the real code).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
