// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ParticleRegistry {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(Registries.PARTICLE_TYPE, "irons_spellbooks");
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> UNSTABLE_ENDER_PARTICLE = register("unstable_ender");
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SNOWFLAKE_PARTICLE = register("snowflake");
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BLASTWAVE_PARTICLE = register("blastwave");
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ZAP_PARTICLE = register("zap");

    private static DeferredHolder<ParticleType<?>, SimpleParticleType> register(String name) {
        return PARTICLES.register(name, () -> new SimpleParticleType(false));
    }
}
