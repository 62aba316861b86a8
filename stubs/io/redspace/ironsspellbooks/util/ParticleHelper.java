// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.util;

import io.redspace.ironsspellbooks.registries.ParticleRegistry;

import net.minecraft.core.particles.ParticleOptions;

public class ParticleHelper {
    public static final ParticleOptions SNOWFLAKE = ParticleRegistry.SNOWFLAKE_PARTICLE.get();
}
