/*
 * Registers recast handlers for three firesenderexpansion spells. contribute declares the two star
 * classes as homing projectiles, and declares the Hollow Crystal class with its constructor and
 * its setDamage/shoot setters. Every handler calls addCooldown before it checks the cast result,
 * so the cooldown applies even when the cast did not succeed. Scintillating Stride damages
 * faction-hostile entities in a box around the caster and then removes striding_effect. Binary
 * Stars fires one homing star per target UUID in the multi-target cast data. Hollow Crystal fires
 * only while the caster holds hollow_crystal_effect and consumes that effect.
 */
package net.soldavan.winefoxsspellbooks.magic.recast.addon;

import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.capabilities.magic.MultiTargetEntityCastData;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.particle.BlastwaveParticleOptions;
import io.redspace.ironsspellbooks.registries.ParticleRegistry;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import java.util.List;
import java.util.UUID;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.magic.recast.AddonReflection;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastContext;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastRegistrar;
import net.soldavan.winefoxsspellbooks.registry.WsbSchools;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Recast behavior for {@code firesenderexpansion}'s three spells: Scintillating Stride（AoE ダメージ +
 * 効果除去）、Binary Stars（マーク対象へ {@code NovaStarEntity} / {@code ObsidianStarEntity} を発射）、
 * Hollow Crystal（術者が {@code hollow_crystal_effect} を所持している時のみ発射）。
 *
 * <p>いずれも finish 内でクールダウンを付与する。アドオン内部クラスはすべて反射で参照する。
 */
public final class FiresEnderExpansionRecasts {

    /** 対象アドオンの mod ID。 */
    public static final String MOD_ID = "firesenderexpansion";

    /**
     * Star fired at the first target, or at the only target; every later target gets an
     * OBSIDIAN_STAR.
     */
    private static final String NOVA_STAR =
            "net.fireofpower.firesenderexpansion.entities.spells.BinaryStars.NovaStar.NovaStarEntity";
    private static final String OBSIDIAN_STAR =
            "net.fireofpower.firesenderexpansion.entities.spells.BinaryStars.ObsidianStar.ObsidianStarEntity";
    private static final String HOLLOW_CRYSTAL =
            "net.fireofpower.firesenderexpansion.entities.spells.HollowCrystal.HollowCrystal";

    /**
     * Reflective setter descriptors that are declared in contribute and invoked on the crystal in
     * hollowCrystal.
     */
    private static final AddonProjectiles.Setter SET_DAMAGE =
            new AddonProjectiles.Setter("setDamage", float.class);

    private static final AddonProjectiles.Setter SHOOT = new AddonProjectiles.Setter("shoot", Vec3.class);

    /** アドオン効果 ID。所有判定と除去に使う。 */
    private static final String STRIDING_EFFECT = "firesenderexpansion:striding_effect";
    /**
     * Required for hollowCrystal to fire; its amplifier also scales the crystal damage.
     */
    private static final String HOLLOW_CRYSTAL_EFFECT = "firesenderexpansion:hollow_crystal_effect";

    /**
     * Static-only holder; never instantiated.
     */
    private FiresEnderExpansionRecasts() {
    }

    /** {@code (Scintillating Stride / Binary Stars / Hollow Crystal) → recast}。 */
    public static void contribute(RecastRegistrar registrar) {
        // Both star classes go through declareHoming, because binaryStars launches them with
        // AddonProjectiles.shootHoming.
        AddonProjectiles.declareHoming(MOD_ID, NOVA_STAR);
        AddonProjectiles.declareHoming(MOD_ID, OBSIDIAN_STAR);

        AddonReflection.declareClass(MOD_ID, HOLLOW_CRYSTAL);

        // The constructor uses the shared projectile signature, matching the (level, caster)
        // arguments that hollowCrystal passes to construct.
        AddonReflection.declareMethod(MOD_ID, HOLLOW_CRYSTAL, "<init>", AddonProjectiles.CTOR_SIGNATURE);
        AddonProjectiles.declare(MOD_ID, HOLLOW_CRYSTAL, SET_DAMAGE);
        AddonProjectiles.declare(MOD_ID, HOLLOW_CRYSTAL, SHOOT);
        registrar.register("scintillating_stride", FiresEnderExpansionRecasts::scintillatingStride);
        registrar.register("binary_stars", FiresEnderExpansionRecasts::binaryStars);
        registrar.register("hollow_crystal", FiresEnderExpansionRecasts::hollowCrystal);
    }

    /**
     * Scintillating Stride: 術者の周囲の敵対者にダメージを与え、{@code striding_effect} を除去する。
     */
    public static void scintillatingStride(RecastContext ctx) {
        // The cooldown is added first, so a failed cast still goes on cooldown.
        ctx.addCooldown();
        if (!ctx.result().isSuccess()) {
            return;
        }

        LivingEntity caster = ctx.caster();
        ServerLevel level = ctx.level();
        float spellPower = ctx.spellPower();
        // Spell power 20 gives damage 20 × 0.5 + 5 = 15 and radius 2 + 20 / 10 = 4.
        float damage = spellPower * 0.5f + 5F;
        float radius = 2 + spellPower / 10f;

        // 20 calls of 20 particles each send 400 ender particles, one block above the caster's
        // feet.
        for (int i = 0; i < 20; ++i) {
            level.sendParticles(ParticleRegistry.UNSTABLE_ENDER_PARTICLE.get(), caster.getX(), caster.getY() + 1D, caster.getZ(),
                    20, 0D, 0D, 0D, 0.3D);
        }
        // The blastwave is sized to the damage radius and coloured with the Winefox Hex school's
        // targeting colour.
        MagicManager.spawnParticles(level, new BlastwaveParticleOptions(WsbSchools.WINEFOX_HEX.get().getTargetingColor(), radius),
                caster.position().x, caster.position().y, caster.position().z, 1, 0, 0, 0, 0, true);

        var damageSource = ctx.spell().getDamageSource(caster);
        // The bounding box is inflated by radius on every side, so the hit area is a box, not a
        // sphere, and only entities that isFactionHostile accepts are damaged.
        level.getEntitiesOfClass(LivingEntity.class, caster.getBoundingBox().inflate(radius),
                        e -> WinefoxHexHelper.isFactionHostile(e, caster))
                .forEach(target -> DamageSources.applyDamage(target, damage, damageSource));

        // The effect is removed even when no entity was hit.
        AddonEffects.remove(caster, STRIDING_EFFECT);
    }

    /**
     * Binary Stars: 術者の近くに対象数分の星を生成し、各対象にホーミングさせる。
     * 最初の星 = NovaStar、以降 = ObsidianStar。寿命は spellPower 由来。
     */
    public static void binaryStars(RecastContext ctx) {
        ctx.addCooldown();

        if (!ctx.result().isSuccess()) {
            return;
        }

        // Cast data of any other type skips the whole volley, though the cooldown already applied.
        if (ctx.castData() instanceof MultiTargetEntityCastData targetingData) {
            LivingEntity caster = ctx.caster();
            ServerLevel level = ctx.level();
            float spellPower = ctx.spellPower();
            // Spell power 20 gives damage 20 × 0.15 + 5 = 8 and lifetime (int) 20 + 100 = 120; the
            // cast truncates fractional power.
            float damage = spellPower * 0.15f + 5F;
            int duration = (int) spellPower + 100;

            List<UUID> targets = targetingData.getTargets();
            // 術者の向き（yaw / pitch）から星の発生位置を求める
            double cosPsi = Math.cos(Math.toRadians(caster.getYRot()));
            double sinPsi = Math.sin(Math.toRadians(caster.getYRot()));
            double cosTheta = Math.cos(Math.toRadians(caster.getXRot()));
            double sinTheta = Math.sin(Math.toRadians(caster.getXRot()));
            for (int i = 0; i < targets.size(); i++) {
                // UUIDs that do not resolve to a living entity are skipped, but i still counts
                // them, so star type and side follow list position, not hits.
                if (!(level.getEntity(targets.get(i)) instanceof LivingEntity target)) {
                    continue;
                }
                // The first target, or a lone target, gets side +1; every other target gets -1, so
                // all later stars share one spawn point.
                double side = i != 0 && targets.size() != 1 ? -1 : 1;
                // With yaw 0 and pitch 0 the offset is (side, 2, 0), so the first star appears one
                // block to one side and two blocks up, and the rest appear one block to the other
                // side.
                Vec3 origin = caster.position().add(
                        side * cosPsi - (2 * sinTheta * sinPsi),
                        (2 * cosTheta),
                        side * sinPsi + (2 * sinTheta * cosPsi));
                String entityClassName = i != 0 && targets.size() != 1 ? OBSIDIAN_STAR : NOVA_STAR;
                AddonProjectiles.shootHoming(entityClassName, level, caster, origin, target, damage, duration);
            }
        }
    }

    /**
     * Hollow Crystal: 術者が {@code hollow_crystal_effect} を所持している場合に発射する。
     * 術者の前方 3 ブロックに結晶を spawn し、ダメージを設定、速度を半分にして視線方向へ発射し、
     * 効果を除去する。
     */
    public static void hollowCrystal(RecastContext ctx) {
        ctx.addCooldown();

        if (!ctx.result().isSuccess()) {
            return;
        }

        LivingEntity caster = ctx.caster();

        // The cooldown is already added, so a recast without the effect costs the cooldown and
        // fires nothing.
        if (!AddonEffects.has(caster, HOLLOW_CRYSTAL_EFFECT)) {
            return;
        }

        ServerLevel level = ctx.level();
        Vec3 lookDir = caster.getLookAngle();

        // If construction fails, the handler returns before positioning, firing or removing the
        // effect.
        var created = AddonReflection.construct(HOLLOW_CRYSTAL, AddonProjectiles.CTOR_SIGNATURE, level, caster);
        if (created.isEmpty()) {
            return;
        }
        Object crystal = created.get();
        var entity = (net.minecraft.world.entity.Entity) crystal;

        // Height is eye height plus a quarter of the crystal's height, minus 3; the position then
        // moves 3 blocks along the caster's forward vector.
        double yOffset = caster.getEyeHeight() + entity.getBoundingBox().getYsize() * 0.25 - 3;
        entity.setPos(caster.position().add(0, yOffset, 0)
                .add(caster.getForward().multiply(3.0D, 3.0D, 3.0D)));
        // Damage is computed here, before removal below, because hollowCrystalDamage reads the
        // effect's amplifier; removing first would drop the damage to a single stack.
        AddonProjectiles.invoke(crystal, SET_DAMAGE, hollowCrystalDamage(ctx));
        // The current motion is halved before shoot is invoked with the look direction.
        entity.setDeltaMovement(entity.getDeltaMovement().multiply(0.5D, 0.5D, 0.5D));
        AddonProjectiles.invoke(crystal, SHOOT, lookDir);
        AddonEffects.remove(caster, HOLLOW_CRYSTAL_EFFECT);

        // The entity joins the level only after its position, damage and shot are set.
        level.addFreshEntity(entity);
        level.playSound(null, caster, SoundRegistry.SONIC_BOOM.get(), SoundSource.PLAYERS, 3f, 1f);
    }

    /** Hollow Crystal のダメージ = {@code (amp + 1) × 15 × spellPower / 50}（効果が無い場合は 1 × 15 × spellPower / 50）。 */
    private static float hollowCrystalDamage(RecastContext ctx) {
        // The base damage is the caster's spell power.
        float base = ctx.spellPower();
        int amplifier = AddonEffects.amplifier(ctx.caster(), HOLLOW_CRYSTAL_EFFECT);
        // The amplifier is zero-based, so amplifier 0 is one stack; a missing effect (negative
        // amplifier) also counts as 1. Example: amplifier 2 at spell power 10 gives 9.
        float stacks = amplifier < 0 ? 1 : amplifier + 1;
        return stacks * 15 * base / 50;
    }
}
