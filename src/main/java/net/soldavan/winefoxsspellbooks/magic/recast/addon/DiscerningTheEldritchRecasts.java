package net.soldavan.winefoxsspellbooks.magic.recast.addon;

import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AoeEntity;
import io.redspace.ironsspellbooks.registries.MobEffectRegistry;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.Optional;

import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.magic.recast.AddonReflection;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastContext;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastRegistrar;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Discerning the Eldritch ({@code discerning_the_eldritch}) recast finisher: the melee sweep that
 * consumes frostbite stacks into bonus damage on chilled targets, buffs frozen weapons, spawns the
 * snowflake flourish, and spawns its final swipe AoE.
 */
public final class DiscerningTheEldritchRecasts {

    public static final String MOD_ID = "discerning_the_eldritch";

    private static final String CRYSTAL_CARVE =
            "net.acetheeldritchking.discerning_the_eldritch.entity.spells.crystal_carve.CrystalCarveEntity";

    private DiscerningTheEldritchRecasts() {
    }

    private static final Class<?>[] CRYSTAL_CARVE_CTOR = {Level.class, boolean.class};

    /** {@code setIsFinal(boolean)}. */
    private static final AddonProjectiles.Setter SET_IS_FINAL =
            new AddonProjectiles.Setter("setIsFinal", boolean.class);

    private static final TagKey<Item> FROZEN_WEAPONS =
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(MOD_ID, "frozen_weapons"));
    /**
     * Id of the addon's frostbite attachment type.
     */
    private static final ResourceLocation FROSTBITE_LEVEL =
            ResourceLocation.fromNamespaceAndPath(MOD_ID, "frostbite_level");

    /** Reach of the sweep around the caster. */
    private static final float SWEEP_RADIUS = 2.15f;

    /** How far ahead of the caster the sweep is centred. */
    private static final float SWEEP_DISTANCE = 1.2f;

    /** Holding a frozen weapon adds 50% to the sweep damage. */
    private static final float FROZEN_WEAPON_MULTIPLIER = 1.5f;

    /** Snowflake particles per hit target. */
    private static final int SNOWFLAKE_COUNT = 50;

    /** Registers the {@code crystalline_carver} finisher. */
    public static void contribute(RecastRegistrar registrar) {
        AddonReflection.declareClass(MOD_ID, CRYSTAL_CARVE);
        AddonReflection.declareMethod(MOD_ID, CRYSTAL_CARVE, "<init>", CRYSTAL_CARVE_CTOR);
        AddonProjectiles.declare(MOD_ID, CRYSTAL_CARVE, SET_IS_FINAL);
        registrar.register("crystalline_carver", DiscerningTheEldritchRecasts::crystallineCarver);
    }

    /**
     * The crystalline-carver finisher: hostile targets in a box around a point ahead of the caster
     * take weapon-based damage plus their consumed frostbite level when chilled. Does nothing
     * beyond the cooldown unless the recast result is a success.
     */
    public static void crystallineCarver(RecastContext ctx) {
        // The cooldown is spent before the result check, so a failed chain still cools down.
        ctx.addCooldown();
        if (!ctx.result().isSuccess()) {
            return;
        }
        LivingEntity caster = ctx.caster();
        ServerLevel level = ctx.level();

        // Centre sits 30% up the caster's body and 1.2 blocks ahead; forward y is scaled by 0.35
        // so looking up or down tilts it only slightly.
        Vec3 hitLocation = caster.position()
                .add(0, caster.getBbHeight() * 0.3f, 0)
                .add(caster.getForward().multiply(SWEEP_DISTANCE, 0.35f, SWEEP_DISTANCE));
        // Half of spell power plus the held weapon's damage, before frostbite and the
        // frozen-weapon bonus.
        float baseDamage = ctx.spellPower() * 0.5f + Utils.getWeaponDamage(caster);
        boolean frozenWeapon = caster.getMainHandItem().is(FROZEN_WEAPONS);
        DamageSource damageSource = ctx.spell().getDamageSource(caster);

        // Box is 4.3 wide on x and z but only 2.15 tall; isInSweep narrows it further.
        AABB sweepBox = AABB.ofSize(hitLocation,
                SWEEP_RADIUS * 2f, SWEEP_RADIUS, SWEEP_RADIUS * 2f);
        // The frostbite counter is an addon data attachment, looked up by id once per cast.
        AttachmentType<?> frostbiteCounter =
                NeoForgeRegistries.ATTACHMENT_TYPES.get(FROSTBITE_LEVEL);
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, sweepBox,
                e -> WinefoxHexHelper.isFactionHostile(e, caster))) {
            if (!isInSweep(level, caster, target)) {
                continue;
            }
            // Frostbite is taken and reset only for hostiles that pass the reach and sight check.
            int frostbite = takeFrostbiteLevel(frostbiteCounter, target);
            // Stacks add damage only while the target is chilled; otherwise they are consumed for
            // nothing.
            float damage = baseDamage + (target.hasEffect(MobEffectRegistry.CHILLED) ? frostbite : 0);
            if (frozenWeapon) {
                // Multiplier applies after frostbite, so the stacks are scaled too: base 10 with 4
                // stacks gives 21.
                damage *= FROZEN_WEAPON_MULTIPLIER;
            }
            // Particles and post-attack enchantment effects run only when damage actually landed.
            if (DamageSources.applyDamage(target, damage, damageSource)) {
                spawnSnowflakes(level, target);
                EnchantmentHelper.doPostAttackEffects(level, target, damageSource);
            }
        }
        // Spawned even when no target was hit.
        spawnFinalSwipe(level, caster, hitLocation);
    }

    /** Unobstructed line of sight and within the 2.15-block reach. */
    private static boolean isInSweep(ServerLevel level, LivingEntity caster, LivingEntity target) {
        // Distance is measured from the caster, not the sweep centre, against 2.15 squared.
        return caster.distanceToSqr(target) < SWEEP_RADIUS * SWEEP_RADIUS
                && Utils.hasLineOfSight(level, caster.getEyePosition(), target.getBoundingBox().getCenter(), true);
    }

    /** Reads the target's frostbite level and resets it to zero; 0 when there is none. */
    @SuppressWarnings("unchecked")
    private static int takeFrostbiteLevel(AttachmentType<?> counter, LivingEntity target) {
        // A missing attachment type or missing data yields 0 and writes nothing.
        if (counter == null || !target.hasData(counter)) {
            return 0;
        }
        // Only an Integer value is reset; any other value type is left untouched and reads as 0.
        if (target.getData(counter) instanceof Integer level) {
            AttachmentType<Integer> typed = (AttachmentType<Integer>) counter;
            target.setData(typed, 0);
            return level;
        }
        return 0;
    }

    /** The snowflake flourish. */
    private static void spawnSnowflakes(ServerLevel level, LivingEntity target) {
        MagicManager.spawnParticles(level, ParticleHelper.SNOWFLAKE, target.getX(),
                target.getY() + target.getBbHeight() * 0.5f, target.getZ(), SNOWFLAKE_COUNT,
                target.getBbWidth() * 0.5f, target.getBbHeight() * 0.5f, target.getBbWidth() * 0.5f,
                0.03, false);
    }

    /** The final swipe: a carve entity at the hit point, facing the caster's yaw, marked final. */
    private static void spawnFinalSwipe(ServerLevel level, LivingEntity caster, Vec3 hitLocation) {
        Optional<Object> created =
                AddonReflection.construct(CRYSTAL_CARVE, CRYSTAL_CARVE_CTOR, level, false);
        if (created.isEmpty()) {
            return;
        }
        // Anything not an AoeEntity is constructed but never added to the level.
        if (created.get() instanceof AoeEntity swipe) {
            swipe.moveTo(hitLocation);
            swipe.setYRot(caster.getYRot());
            AddonProjectiles.invoke(swipe, SET_IS_FINAL, true);
            level.addFreshEntity(swipe);
        }
    }
}
