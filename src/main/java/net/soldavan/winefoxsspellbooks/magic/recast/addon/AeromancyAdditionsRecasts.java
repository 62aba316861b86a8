package net.soldavan.winefoxsspellbooks.magic.recast.addon;

import io.redspace.ironsspellbooks.registries.SoundRegistry;

import net.soldavan.winefoxsspellbooks.magic.recast.AddonReflection;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastContext;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastRegistrar;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Aeromancy Additions ({@code aero_additions}) recast finishers: the vertical knock-up
 * ({@code addDeltaMovement(0, 0.9, 0)}), 5 s Slowness IV, and the addon's updraft visual entity
 * spawned at each target's partial-tick position.
 */
public final class AeromancyAdditionsRecasts {

    public static final String MOD_ID = "aero_additions";

    private static final String ENTITY_REGISTRY = "com.snackpirate.aeromancy.spells.AASpells$Entities";
    private static final String UPDRAFT_VISUAL_FIELD = "UPDRAFT_VISUAL_ENTITY";

    private AeromancyAdditionsRecasts() {
    }

    /** The knock-up vector. */
    private static final Vec3 KNOCK_UP = new Vec3(0, 0.9, 0);

    /** Slowness IV for 5 s. */
    private static final int SLOWDOWN_DURATION = 100;
    /**
     * Amplifier is zero-based, so 3 shows as level IV.
     */
    private static final int SLOWDOWN_AMPLIFIER = 3;

    /** The partial tick for positioning the visual. */
    private static final float VISUAL_POSITION_PARTIAL_TICK = 0.2f;

    /** Registers the {@code updraft} finisher. */
    public static void contribute(RecastRegistrar registrar) {
        // Declared at registration so the field can be read later by holder lookup.
        AddonReflection.declareField(MOD_ID, ENTITY_REGISTRY, UPDRAFT_VISUAL_FIELD);
        registrar.register("updraft", AeromancyAdditionsRecasts::updraft);
    }

    /**
     * Updraft finisher: the gust cast sound at the muzzle, then each marked target knocked up,
     * slowed IV for 5 s, and the visual entity spawned at its partial-tick position.
     */
    public static void updraft(RecastContext ctx) {
        // Returns early when the shared multi-target finish declines, skipping sound and effects.
        if (!ctx.beginMultiTargetFinish()) {
            return;
        }
        ServerLevel level = ctx.level();
        ctx.playAtMuzzle(SoundRegistry.GUST_CAST.get(), 2f);
        // Resolved once per cast; when the addon field is missing the targets are still knocked up
        // and slowed, only the visual is skipped.
        EntityType<?> visualType = AddonReflection
                .holderValue(ENTITY_REGISTRY, UPDRAFT_VISUAL_FIELD, EntityType.class)
                .orElse(null);
        for (LivingEntity target : ctx.markedTargets()) {
            // Adds to existing motion rather than replacing it, so a falling target rises less.
            target.addDeltaMovement(KNOCK_UP);
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, SLOWDOWN_DURATION,
                    SLOWDOWN_AMPLIFIER));
            if (visualType != null) {
                spawnVisual(level, visualType, target);
            }
        }
    }

    /** The visual spawn: positioned at the target's partial-tick position, then ticked once. */
    private static void spawnVisual(ServerLevel level, EntityType<?> visualType, LivingEntity target) {
        Entity visual = visualType.create(level);
        if (visual == null) {
            return;
        }
        // Position interpolated 20% between the previous and current tick.
        visual.setPos(target.getPosition(VISUAL_POSITION_PARTIAL_TICK));
        // Ticked once before being added, so its first visible frame is already advanced.
        visual.tick();
        level.addFreshEntity(visual);
    }
}
