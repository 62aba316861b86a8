// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.particle;

import io.redspace.ironsspellbooks.registries.ParticleRegistry;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.phys.Vec3;

public record ZapParticleOption(Vec3 destination) implements ParticleOptions {
    @Override public ParticleType<?> getType() { return ParticleRegistry.ZAP_PARTICLE.get(); }
}
