/*
 * Particle parameters for a crescent burst that carry one integer radius, with a map codec and a
 * network stream codec; the particle type is passed to each factory and captured, not encoded.
 */
package net.soldavan.winefoxsspellbooks.magic.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Particle params for a crescent burst; carries only {@code radius}.
 */
public record CrescentBurstOption(ParticleType<CrescentBurstOption> particleType, int radius) implements ParticleOptions {

    public static MapCodec<CrescentBurstOption> codec(final ParticleType<CrescentBurstOption> particleType) {
        // The radius field is required, so decoding fails when it is missing.
        return RecordCodecBuilder.mapCodec((instance) -> instance.group(
                Codec.INT.fieldOf("radius").forGetter(CrescentBurstOption::radius)
        ).apply(instance, ((radius) -> new CrescentBurstOption(particleType, radius))));
    }

    public static StreamCodec<RegistryFriendlyByteBuf, CrescentBurstOption> streamCodec(
            final ParticleType<CrescentBurstOption> type) {
        // Sends only the radius as a VarInt; a value up to 127 fits in one byte, while a negative
        // radius takes five.
        return StreamCodec.composite(
                ByteBufCodecs.VAR_INT, CrescentBurstOption::radius,
                (radius) -> new CrescentBurstOption(type, radius));
    }

    @Override
    public ParticleType<CrescentBurstOption> getType() {
        return this.particleType;
    }
}
