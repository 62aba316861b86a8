/*
 * Registers recast handlers for three ess_requiem spells and runs each one as a burst against the
 * marked targets. contribute declares the addon's sound field, its PaleFlame class and that
 * class's constructor to AddonReflection, then registers the handlers under their spell ids. Each
 * handler returns early unless beginMultiTargetFinish succeeds. It then reads the caster, level,
 * spell power and damage source from RecastContext and plays one sound at the muzzle. Finally it
 * loops over the marked targets, dealing direct damage and calling private helpers that spawn
 * entities at each target. PaleFlame is built reflectively; VoidTentacle, SunbeamEntity and
 * WispEntity are built directly.
 */
package net.soldavan.winefoxsspellbooks.magic.recast.addon;

import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AoeEntity;
import io.redspace.ironsspellbooks.entity.spells.sunbeam.SunbeamEntity;
import io.redspace.ironsspellbooks.entity.spells.void_tentacle.VoidTentacle;
import io.redspace.ironsspellbooks.entity.spells.wisp.WispEntity;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import net.soldavan.winefoxsspellbooks.magic.recast.AddonReflection;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastContext;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastRegistrar;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Recast behavior for {@code ess_requiem}'s three marked-target spells: Twilight Assault / Night Veil /
 * Overwhelming Light.
 *
 * <p>各魔法は全マーク対象へ直接ダメージを与え、その位置に {@code PaleFlame} / {@code VoidTentacle} /
 * {@code SunbeamEntity} / {@code WispEntity} を配置する。アドオン内部のクラスとサウンドは反射で参照する。
 */
public final class EndersSpellsRequiemRecasts {

    /** 対象アドオンの mod ID。 */
    public static final String MOD_ID = "ess_requiem";

    /**
     * Registry class that holds the PALE_FLAME_START sound, read reflectively by
     * paleFlameStartSound.
     */
    private static final String SOUND_REGISTRY = "net.ender.ess_requiem.registries.GGSoundRegistry";
    private static final String PALE_FLAME_START_FIELD = "PALE_FLAME_START";

    private static final String PALE_FLAME = "net.ender.ess_requiem.entity.spells.pale_flame.PaleFlame";

    /**
     * Constructor signature (Level, boolean) used to declare and build PaleFlame; spawnPaleFlame
     * passes false for the boolean.
     */
    private static final Class<?>[] PALE_FLAME_CTOR = {Level.class, boolean.class};

    /** Twilight Assault: PaleFlame のダメージ倍率。 */
    private static final float PALE_FLAME_DAMAGE_MULTIPLIER = 2.0F;

    /** Night Veil: VoidTentacle のダメージ倍率。 */
    private static final float VOID_TENTACLE_DAMAGE_MULTIPLIER = 0.5F;

    /** Night Veil: 透明化の効果時間。 */
    private static final int INVISIBILITY_TICKS = 300;

    /** night_veil / bastion_of_light の効果時間。 */
    private static final int BUFF_TICKS = 800;

    /** アドオン効果 ID。術者への付与に使う。 */
    private static final String NIGHT_VEIL_EFFECT = "ess_requiem:night_veil";

    /**
     * Effect id granted to the caster by overwhelmingLight, once per marked target, for
     * BUFF_TICKS.
     */
    private static final String BASTION_OF_LIGHT_EFFECT = "ess_requiem:bastion_of_light";

    /** Overwhelming Light: WispEntity を術者の視線方向 WISP_SPAWN_DISTANCE 先へ配置する。 */
    private static final float WISP_SPAWN_DISTANCE = 2.0F;

    /**
     * Static-only holder; never instantiated.
     */
    private EndersSpellsRequiemRecasts() {
    }

    /** {@code (Twilight Assault / Night Veil / Overwhelming Light) → recast}。 */
    public static void contribute(RecastRegistrar registrar) {
        // The field, class and constructor are declared under MOD_ID before any handler is
        // registered, so the reflective lookups used by the handlers refer to declared members.
        AddonReflection.declareField(MOD_ID, SOUND_REGISTRY, PALE_FLAME_START_FIELD);
        AddonReflection.declareClass(MOD_ID, PALE_FLAME);

        AddonReflection.declareMethod(MOD_ID, PALE_FLAME, "<init>", PALE_FLAME_CTOR);
        registrar.register("twilight_assault", EndersSpellsRequiemRecasts::twilightAssault);
        // The Night Veil handler is registered under the spell id nights_cover, not night_veil.
        registrar.register("nights_cover", EndersSpellsRequiemRecasts::nightVeil);
        registrar.register("overwhelming_light", EndersSpellsRequiemRecasts::overwhelmingLight);
    }

    /** Twilight Assault: 全対象に直接ダメージ。その位置に術者由来の PaleFlame を配置する。 */
    public static void twilightAssault(RecastContext ctx) {
        // If the multi-target finish does not begin, the handler returns before any sound, damage
        // or spawn.
        if (!ctx.beginMultiTargetFinish()) {
            return;
        }
        LivingEntity caster = ctx.caster();
        ServerLevel level = ctx.level();
        float damage = ctx.spellPower();
        var damageSource = ctx.spell().getDamageSource(caster);
        // Falls back to the vanilla wither shoot sound when the addon's sound cannot be read.
        ctx.playAtMuzzle(paleFlameStartSound(), 2F);

        for (LivingEntity target : ctx.markedTargets()) {
            DamageSources.applyDamage(target, damage, damageSource);
            // The flame gets double the direct damage; spell power 10 deals 10 directly and sets
            // the flame's damage to 20.
            spawnPaleFlame(level, caster, target, damage * PALE_FLAME_DAMAGE_MULTIPLIER);
        }
    }

    /**
     * Night Veil: 術者は Invisibility + night_veil、全対象にダメージ、その位置に術者由来の
     * VoidTentacle（50% ダメージ）と PaleFlame を配置する。
     */
    public static void nightVeil(RecastContext ctx) {
        if (!ctx.beginMultiTargetFinish()) {
            return;
        }
        LivingEntity caster = ctx.caster();
        ServerLevel level = ctx.level();
        float damage = ctx.spellPower();
        var damageSource = ctx.spell().getDamageSource(caster);
        ctx.playAtMuzzle(paleFlameStartSound(), 2F);

        for (LivingEntity target : ctx.markedTargets()) {
            // These buffs are applied inside the loop, so they are refreshed once per target, and
            // a cast with no marked targets grants none.
            caster.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, INVISIBILITY_TICKS));
            AddonEffects.add(caster, NIGHT_VEIL_EFFECT, BUFF_TICKS);

            // 100 explosion-emitter particles are spawned at the caster, 0.25 above its feet, on
            // each loop pass.
            MagicManager.spawnParticles(level, ParticleTypes.EXPLOSION_EMITTER,
                    caster.getX(), caster.getY() + 0.25, caster.getZ(), 100, 0.03, 0.4, 0.03, 0.25, false);

            DamageSources.applyDamage(target, damage, damageSource);
            spawnVoidTentacle(level, caster, target, damage);
            // Unlike Twilight Assault, this PaleFlame receives the plain spell-power damage with
            // no multiplier.
            spawnPaleFlame(level, caster, target, damage);
        }
    }

    /**
     * Overwhelming Light: 術者に bastion_of_light を付与し、全対象にダメージ、その位置に
     * SunbeamEntity と術者由来の WispEntity を配置する。
     */
    public static void overwhelmingLight(RecastContext ctx) {
        if (!ctx.beginMultiTargetFinish()) {
            return;
        }
        LivingEntity caster = ctx.caster();
        ServerLevel level = ctx.level();
        float damage = ctx.spellPower();
        var damageSource = ctx.spell().getDamageSource(caster);
        // Uses the core mod's cleanse cast sound, so this handler needs no reflective sound
        // lookup.
        ctx.playAtMuzzle(SoundRegistry.CLEANSE_CAST.get(), 2F);

        for (LivingEntity target : ctx.markedTargets()) {
            AddonEffects.add(caster, BASTION_OF_LIGHT_EFFECT, BUFF_TICKS);

            DamageSources.applyDamage(target, damage, damageSource);
            spawnSunbeam(level, caster, target, damage);
            spawnWisp(level, caster, target, damage);
        }
    }

    /**
     * holderValue yields an Optional; an empty result is replaced by SoundEvents.WITHER_SHOOT.
     */
    private static SoundEvent paleFlameStartSound() {
        return AddonReflection.holderValue(SOUND_REGISTRY, PALE_FLAME_START_FIELD, SoundEvent.class)
                .orElse(SoundEvents.WITHER_SHOOT);
    }

    /** 対象位置へ術者を owner とする PaleFlame を配置する。 */
    private static void spawnPaleFlame(ServerLevel level, LivingEntity caster, LivingEntity target, float baseDamage) {
        // An empty construction result becomes null, and the instanceof test rejects both null and
        // any non-AoeEntity, so a failed build silently spawns nothing.
        if (AddonReflection.construct(PALE_FLAME, PALE_FLAME_CTOR, level, false)
                .orElse(null) instanceof AoeEntity flame) {
            flame.setDamage(baseDamage);
            flame.setOwner(caster);
            // The flame takes the target's position and yaw/pitch, so it appears where the target
            // stands, facing the same way.
            flame.moveTo(target.position());
            flame.setYRot(target.getYRot());
            flame.setXRot(target.getXRot());
            level.addFreshEntity(flame);
        }
    }

    /** 対象位置へ VoidTentacle（owner = caster、ダメージ = 50% × baseDamage）を配置する。 */
    private static void spawnVoidTentacle(ServerLevel level, LivingEntity caster, LivingEntity target, float baseDamage) {
        // The base damage goes to the constructor, and setDamage then sets the tentacle's damage
        // to half; base 10 gives 5.
        VoidTentacle tentacle = new VoidTentacle(level, caster, baseDamage);
        tentacle.setPos(target.position());
        tentacle.setYRot(target.getYRot());
        tentacle.setDamage(baseDamage * VOID_TENTACLE_DAMAGE_MULTIPLIER);
        level.addFreshEntity(tentacle);
    }

    /** 対象位置へ SunbeamEntity を配置する（owner/position/damage セット、windup SE）。 */
    private static void spawnSunbeam(ServerLevel level, LivingEntity caster, LivingEntity target, float damage) {
        SunbeamEntity sunbeam = new SunbeamEntity(level);
        sunbeam.setOwner(caster);
        sunbeam.moveTo(target.position());
        sunbeam.setDamage(damage);
        // The windup sound plays at the sunbeam's block position after it is added, at volume 3.5.
        level.addFreshEntity(sunbeam);
        level.playSound(null, sunbeam.blockPosition(), SoundRegistry.SUNBEAM_WINDUP.get(),
                SoundSource.NEUTRAL, 3.5f, 1f);
    }

    /** 術者の視線方向 {@code WISP_SPAWN_DISTANCE} 先へ対象を狙う WispEntity を配置する。 */
    private static void spawnWisp(ServerLevel level, LivingEntity caster, LivingEntity target, float damage) {
        // The wisp is built with the caster as owner and the full damage, then aimed at the target
        // through setTarget.
        WispEntity wisp = new WispEntity(level, caster, damage);
        wisp.setTarget(target);
        // The wisp spawns near the caster rather than at the target: 2 blocks along the caster's
        // look direction, lowered by 0.2.
        wisp.setPos(Utils.getPositionFromEntityLookDirection(caster, WISP_SPAWN_DISTANCE).subtract(0, 0.2, 0));
        level.addFreshEntity(wisp);
    }
}
