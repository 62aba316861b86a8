// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.particle;

import io.redspace.ironsspellbooks.registries.ParticleRegistry;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

import org.joml.Vector3f;

public record BlastwaveParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    @Override public ParticleType<?> getType() { return ParticleRegistry.BLASTWAVE_PARTICLE.get(); }
}
