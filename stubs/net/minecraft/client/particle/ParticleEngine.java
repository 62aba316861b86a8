// Stand-in for Minecraft (not the real code).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

/** Holds the particle providers and the live particles, and ticks them. */
public class ParticleEngine {
    /** Every sprite set hands out the one sprite (nothing is drawn). */
    private static final TextureAtlasSprite SPRITE = new TextureAtlasSprite();

    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.create((age, lifetime) -> SPRITE));
    }

    /** Makes a particle through the provider of the options' type and keeps it; null when none. */
    @SuppressWarnings("unchecked")
    public Particle createParticle(ClientLevel level, ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
        Particle particle = provider == null ? null : provider.createParticle(options, level, x, y, z, xd, yd, zd);
        if (particle != null) {
            particle.type = options.getType();
            // Added at once, uncapped; the real engine queues particles for its next tick and
            // keeps at most 16384 per render type.
            particles.add(particle);
        }
        return particle;
    }

    public void tick() {
        for (Particle particle : List.copyOf(particles)) {
            if (particle.isAlive()) particle.tick();
        }
        particles.removeIf(p -> !p.isAlive());
    }

    /** Host hook: the type of the options a particle was made from. */
    public ParticleType<?> typeOf(Particle particle) { return particle.type; }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
