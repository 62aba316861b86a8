package net.soldavan.winefoxsspellbooks.effect;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * The Tipsy effect (醉酒). While active:
 * <ul>
 *   <li>movement speed −30%
 *   <li>non-player entities get a random head roll and a small random drift
 *       every tick, scaled by the amplifier
 *   <li>every {@link #PARTICLE_INTERVAL} ticks a few tinted particles are
 *       sent around the head
 * </ul>
 */
public class TipsyEffect extends MobEffect {

    private static final ResourceLocation SPEED_MODIFIER_ID =
        ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "tipsy_speed");

    /** Effect tint, also used for the particles. */
    private static final int TIPSY_COLOR = 0x4FB8D8;

    /** −30% movement speed. */
    private static final double SPEED_MODIFIER = -0.3D;

    /** Per-tick positional drift magnitude (blocks). */
    private static final double DRIFT = 0.02D;

    /** Ticks between particle bursts. */
    private static final int PARTICLE_INTERVAL = 5;

    public TipsyEffect() {
        super(MobEffectCategory.NEUTRAL, TIPSY_COLOR);
        addAttributeModifier(Attributes.MOVEMENT_SPEED, SPEED_MODIFIER_ID, SPEED_MODIFIER,
            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    /**
     * Tick every game tick. The amplifier scales the head roll and drift.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // This runs every tick so the random drift builds up in the velocity instead of landing in
        // jumps.
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Client ticks do nothing, so every rotation, motion and particle change starts on the
        // server.
        if (entity.level().isClientSide) return true;

        // Amplifier 0 gives scale 1 and a yaw deviation with standard deviation 30°. Amplifier 2
        // gives scale 3, about 90°.
        double scale = 1.0D + amplifier;

        // Players are left alone; other entities sway and drift.
        if (!(entity instanceof Player)) {
            double yawDev = entity.getRandom().nextGaussian() * WinefoxHexHelper.TIPSY_YAW_DEG * scale;
            entity.setYRot(entity.getYRot() + (float) yawDev);
            // Pitch follows 0.3 of the yaw deviation and is clamped to the valid range −90..90.
            // Yaw is left unwrapped.
            entity.setXRot(Mth.clamp(entity.getXRot() + (float) (yawDev * WinefoxHexHelper.TIPSY_PITCH_RATIO), -90f, 90f));

            double gx = entity.getRandom().nextGaussian() * DRIFT * scale;
            double gz = entity.getRandom().nextGaussian() * DRIFT * scale;
            // The drift is added to the current velocity, never replacing it, and is horizontal
            // only. At scale 1 each axis has standard deviation 0.02 blocks per tick.
            entity.setDeltaMovement(entity.getDeltaMovement().add(gx, 0.0D, gz));
        }

        // This uses the entity's age, not the effect duration, so burst timing depends on when the
        // entity spawned. Players get particles too.
        if (entity.tickCount % PARTICLE_INTERVAL == 0
            && entity.level() instanceof ServerLevel serverLevel) {
            // Two particles sit at 80% of the bounding-box height with 0.1 spread and zero speed.
            serverLevel.sendParticles(WinefoxHexHelper.effectParticle(TIPSY_COLOR),
                entity.getX(), entity.getY() + entity.getBbHeight() * 0.8D, entity.getZ(),
                2, 0.1D, 0.1D, 0.1D, 0.0D);
        }
        return true;
    }
}
