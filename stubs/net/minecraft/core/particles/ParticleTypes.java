// Stand-in for Minecraft (not the real code).
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class ParticleTypes {
    public static final SimpleParticleType FLAME = register("flame", new SimpleParticleType(false));
    public static final SimpleParticleType SPLASH = register("splash", new SimpleParticleType(false));
    public static final SimpleParticleType EXPLOSION_EMITTER = register("explosion_emitter", new SimpleParticleType(true));
    /**
     * DUST and ENTITY_EFFECT get null codecs here, while the real types encode and decode their
     * options.
     */
    public static final ParticleType<DustParticleOptions> DUST = register("dust", codeOnly());
    public static final ParticleType<ColorParticleOption> ENTITY_EFFECT = register("entity_effect", codeOnly());

    private static <T extends ParticleType<?>> T register(String name, T type) { return Registry.register(BuiltInRegistries.PARTICLE_TYPE, name, type); }

    // These options are only built in code; nothing decodes or sends them, so they have no codecs.
    private static <T extends ParticleOptions> ParticleType<T> codeOnly() {
        return new ParticleType<>(false) {
            public MapCodec<T> codec() { return null; }

            public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() { return null; }
        };
    }
}
