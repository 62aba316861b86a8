/*
 * Registers a recast handler for the gametechbcs_spellbooks Psychic Bolt. contribute declares the
 * bolt class, its constructor and its shoot and setEffectDuration setters. The handler adds the
 * cooldown, requires a multi-target cast, shakes the camera and plays the warden roar once at the
 * muzzle, then fires one bolt per marked target through shootBolt. shootBolt reports failure when
 * the bolt cannot be built, and the loop stops at the first failure.
 */
package net.soldavan.winefoxsspellbooks.magic.recast.addon;

import io.redspace.ironsspellbooks.api.util.CameraShakeData;
import io.redspace.ironsspellbooks.api.util.CameraShakeManager;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import net.soldavan.winefoxsspellbooks.magic.recast.AddonReflection;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastContext;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastRegistrar;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Recast behavior for {@code gametechbcs_spellbooks}'s Psychic Bolt: 各マーク対象へ
 * {@code PsychicBoltProjectile} を 1 本ずつ発射する。発射時にカメラ揺れとウォーデンの咆哮 SE を再生する。
 *
 * <p>{@code PsychicBoltProjectile} は反射で生成し、{@code shoot}(direction, inaccuracy) と
 * {@code setEffectDuration} も反射で呼び出す。
 */
public final class GtbcsSpellbooksRecasts {

    /** 対象アドオンの mod ID。 */
    public static final String MOD_ID = "gametechbcs_spellbooks";

    /**
     * Class built reflectively for each bolt; it must be an AbstractMagicProjectile for shootBolt
     * to use it.
     */
    private static final String PSYCHIC_BOLT =
            "com.gametechbc.gametechbcsspellbooks.entity.spells.psychic_bolt.PsychicBoltProjectile";

    /**
     * The two-argument shoot takes a direction vector and an inaccuracy value.
     */
    private static final AddonProjectiles.Setter SHOOT = new AddonProjectiles.Setter("shoot", Vec3.class, float.class);

    private static final AddonProjectiles.Setter SET_EFFECT_DURATION =
            new AddonProjectiles.Setter("setEffectDuration", int.class);

    /** {@link CameraShakeData} に渡すカメラ揺れの持続と半径。 */
    private static final int SHAKE_DURATION = 20;
    /**
     * Radius of the camera shake around the caster.
     */
    private static final float SHAKE_RADIUS = 8F;

    private GtbcsSpellbooksRecasts() {
    }

    /** {@code (Psychic Bolt) → recast}。 */
    public static void contribute(RecastRegistrar registrar) {
        AddonReflection.declareClass(MOD_ID, PSYCHIC_BOLT);

        AddonReflection.declareMethod(MOD_ID, PSYCHIC_BOLT, "<init>", AddonProjectiles.CTOR_SIGNATURE);
        AddonProjectiles.declare(MOD_ID, PSYCHIC_BOLT, SHOOT);
        AddonProjectiles.declare(MOD_ID, PSYCHIC_BOLT, SET_EFFECT_DURATION);
        registrar.register("psychic_bolt", GtbcsSpellbooksRecasts::psychicBolt);
    }

    /**
     * マークされた各対象に 1 本の {@code PsychicBoltProjectile} を射出する。効果時間は
     * {@code 100 + spellPower × 100}。生成に失敗した時点で打ち切る。
     */
    public static void psychicBolt(RecastContext ctx) {
        // The cooldown is added before the multi-target check, so it also applies when the handler
        // returns early.
        ctx.addCooldown();

        if (!ctx.isMultiTargetCast()) {
            return;
        }

        LivingEntity caster = ctx.caster();
        ServerLevel level = ctx.level();
        Vec3 origin = ctx.muzzle();
        // Spell power 1.5 gives (int)(100 + 150) = 250 effect ticks.
        int effectDuration = (int) (100 + ctx.spellPower() * 100);

        // The shake and roar happen once per cast, however many targets are marked.
        CameraShakeManager.addCameraShake(new CameraShakeData(level, SHAKE_DURATION, caster.position(), SHAKE_RADIUS));
        ctx.playAtMuzzle(SoundEvents.WARDEN_ROAR, 1.5F);

        for (LivingEntity target : ctx.markedTargets()) {
            // A failed build stops the loop, so later targets get no bolt.
            if (!shootBolt(level, caster, origin, target, effectDuration)) {
                break;
            }
        }
    }

    /**
     * Returns false if construction yields nothing or an object that is not an
     * AbstractMagicProjectile; otherwise adds the bolt and returns true.
     */
    private static boolean shootBolt(ServerLevel level, LivingEntity caster, Vec3 origin, LivingEntity target, int effectDuration) {
        var instance = AddonReflection.construct(PSYCHIC_BOLT, AddonProjectiles.CTOR_SIGNATURE, level, caster).orElse(null);
        if (!(instance instanceof AbstractMagicProjectile projectile)) {
            return false;
        }
        // マズル位置から射出体の高さ分下げて配置する
        projectile.setPos(origin.subtract(0, projectile.getBbHeight(), 0));
        // Velocity comes from aimVelocity toward the target, and inaccuracy comes from
        // spreadInaccuracy for this caster and target pair.
        AddonProjectiles.invoke(projectile, SHOOT, AddonProjectiles.aimVelocity(caster, target), AddonProjectiles.spreadInaccuracy(caster, target));
        AddonProjectiles.invoke(projectile, SET_EFFECT_DURATION, effectDuration);
        // Homing is set to this target after the shot, so the bolt steers toward the target it was
        // aimed at.
        projectile.setHomingTarget(target);
        level.addFreshEntity(projectile);
        return true;
    }
}
