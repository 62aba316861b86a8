/*
 * Particle parameters for a stream from a caster to a target entity, written as a plain final
 * class with hand-written accessors rather than a record. The accessors double as getters for both
 * codecs, which encode caster id, target id, time and dist. The particle type is captured by each
 * codec factory and not encoded, and instances cannot change once built.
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
 * Particle params for the transfer stream between a caster and a target entity.
 */
public final class TransferStreamOption implements ParticleOptions {
    /** Caster id used when the stream has no caster entity. */
    public static final int DETACHED_CASTER = -1;

    /**
     * Not serialized; it comes from whichever codec factory decoded the instance.
     */
    private final ParticleType<TransferStreamOption> type;
    private final int casterId;
    private final int targetId;
    private final float time;
    private final float dist;

    /**
     * Stores the values as given: nothing ties casterId to DETACHED_CASTER or bounds time and
     * dist.
     */
    public TransferStreamOption(final ParticleType<TransferStreamOption> type,
                                final int casterId, final int targetId,
                                final float time, final float dist) {
        this.type = type;
        this.casterId = casterId;
        this.targetId = targetId;
        this.time = time;
        this.dist = dist;
    }

    /**
     * These field names are the data-form keys, and all four fields are required.
     */
    public static MapCodec<TransferStreamOption> codec(final ParticleType<TransferStreamOption> type) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.INT.fieldOf("caster_id").forGetter(TransferStreamOption::casterId),
                Codec.INT.fieldOf("target_id").forGetter(TransferStreamOption::targetId),
                Codec.FLOAT.fieldOf("time").forGetter(TransferStreamOption::time),
                Codec.FLOAT.fieldOf("dist").forGetter(TransferStreamOption::dist)
        ).apply(instance, (caster, target, time, dist) ->
                new TransferStreamOption(type, caster, target, time, dist)));
    }

    public static StreamCodec<RegistryFriendlyByteBuf, TransferStreamOption> streamCodec(
            final ParticleType<TransferStreamOption> type) {
        // Ids go as VarInts, while time and dist go as fixed four-byte floats; DETACHED_CASTER,
        // being negative, takes five VarInt bytes rather than one.
        return StreamCodec.composite(
                ByteBufCodecs.VAR_INT, TransferStreamOption::casterId,
                ByteBufCodecs.VAR_INT, TransferStreamOption::targetId,
                ByteBufCodecs.FLOAT, TransferStreamOption::time,
                ByteBufCodecs.FLOAT, TransferStreamOption::dist,
                (caster, target, time, dist) ->
                        new TransferStreamOption(type, caster, target, time, dist));
    }

    /**
     * Serves as the caster_id getter in both codecs, so renaming or removing it breaks them.
     */
    public int casterId() {
        return this.casterId;
    }

    public int targetId() {
        return this.targetId;
    }

    public float time() {
        return this.time;
    }

    public float dist() {
        return this.dist;
    }

    @Override
    public ParticleType<TransferStreamOption> getType() {
        return this.type;
    }
}
