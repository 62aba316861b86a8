package net.soldavan.winefoxsspellbooks.magic.recast.addon;

import io.redspace.ironsspellbooks.capabilities.magic.RecastResult;

import java.util.Optional;

import net.soldavan.winefoxsspellbooks.magic.recast.AddonReflection;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastContext;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastRegistrar;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Cataclysm Spellbooks ({@code cataclysm_spellbooks}) recast finishers: the full-ring bone
 * shoot and the abyss fireball shot, using the {@code cataclysm} mod's projectiles through
 * {@link AddonReflection}.
 */
public final class CataclysmRecasts {

    public static final String MOD_ID = "cataclysm_spellbooks";

    private static final String CATACLYSM_MOD_ID = "cataclysm";
    private static final String BLAZING_BONE =
            "com.github.L_Ender.cataclysm.entity.projectile.Blazing_Bone_Entity";
    private static final String ABYSS_FIREBALL =
            "com.github.L_Ender.cataclysm.entity.projectile.Ignis_Abyss_Fireball_Entity";

    private CataclysmRecasts() {
    }

    /**
     * Constructor shape for the bone: level, a float argument, then owner; the call passes 3f for
     * the float.
     */
    private static final Class<?>[] BONE_CTOR = {Level.class, float.class, LivingEntity.class};
    private static final Class<?>[] FIREBALL_CTOR = {Level.class, LivingEntity.class};

    /** {@code setNoGravity(boolean)}. */
    private static final AddonProjectiles.Setter SET_NO_GRAVITY =
            new AddonProjectiles.Setter("setNoGravity", boolean.class);

    /**
     * The bone shoot {@code shoot(double xd, double yd, double zd, float speed, float
     * spread)}.
     */
    private static final AddonProjectiles.Setter BONE_SHOOT =
            new AddonProjectiles.Setter("shoot", double.class, double.class, double.class, float.class, float.class);

    /**
     * The fireball shoot {@code shootFromRotation(Entity shooter, float xRot, float
     * yRot, float zRot, float speed, float spread)}.
     */
    private static final AddonProjectiles.Setter SHOOT_FROM_ROTATION = new AddonProjectiles.Setter("shootFromRotation",
            Entity.class, float.class, float.class, float.class, float.class, float.class);

    /** The full ring of bone shots. */
    private static final int BONE_COUNT = 8;

    /** Registers the {@code piercing_bone} and {@code abyss_fireball} finishers. */
    public static void contribute(RecastRegistrar registrar) {
        // Every member used reflectively is declared here, each under the cataclysm mod id rather
        // than this addon's id.
        AddonReflection.declareClass(CATACLYSM_MOD_ID, BLAZING_BONE);
        AddonReflection.declareMethod(CATACLYSM_MOD_ID, BLAZING_BONE, "<init>", BONE_CTOR);
        AddonProjectiles.declare(CATACLYSM_MOD_ID, BLAZING_BONE, SET_NO_GRAVITY);
        AddonProjectiles.declare(CATACLYSM_MOD_ID, BLAZING_BONE, BONE_SHOOT);
        AddonReflection.declareClass(CATACLYSM_MOD_ID, ABYSS_FIREBALL);
        AddonReflection.declareMethod(CATACLYSM_MOD_ID, ABYSS_FIREBALL, "<init>", FIREBALL_CTOR);
        AddonProjectiles.declare(CATACLYSM_MOD_ID, ABYSS_FIREBALL, SHOOT_FROM_ROTATION);
        registrar.register("piercing_bone", CataclysmRecasts::bonePierce);
        registrar.register("abyss_fireball", CataclysmRecasts::abyssFireball);
    }

    /** The full-ring finisher; fires only once all recasts are used, the cooldown applies either way. */
    public static void bonePierce(RecastContext ctx) {
        // Partial recasts only spend the cooldown; the ring fires solely on the last recast.
        if (ctx.result() == RecastResult.USED_ALL_RECASTS) {
            spreadBoneShoot(ctx.level(), ctx.caster());
        }
        ctx.addCooldown();
    }

    /** The abyss fireball shot; fires only once all recasts are used, the cooldown applies either way. */
    public static void abyssFireball(RecastContext ctx) {
        if (ctx.result() == RecastResult.USED_ALL_RECASTS) {
            shootAbyssFireball(ctx.level(), ctx.caster());
        }
        ctx.addCooldown();
    }

    /** Launches a ring of bones in all directions. */
    private static void spreadBoneShoot(ServerLevel level, LivingEntity caster) {
        caster.playSound(SoundEvents.DROWNED_SHOOT, 1f, 0.75f);
        for (int i = 0; i < BONE_COUNT; i++) {
            // Steps of 2π/8, one bone every 45°, which matches the yaw of i * 45 below.
            float throwAngle = (float) (i * Math.PI / (BONE_COUNT / 2.0));

            // Spawned one block out along its throw direction, at 62% of caster height.
            double spawnX = caster.getX() + Mth.cos(throwAngle);
            double spawnY = caster.getY() + caster.getBbHeight() * 0.62;
            double spawnZ = caster.getZ() + Mth.sin(throwAngle);
            double dirX = Mth.cos(throwAngle);
            double dirZ = Mth.sin(throwAngle);
            // A failed construction aborts the rest of the ring, not just this bone.
            Optional<Object> created = AddonReflection.construct(BLAZING_BONE, BONE_CTOR, level, 3f, caster);
            if (created.isEmpty()) {
                return;
            }
            Object bone = created.get();

            Entity entity = (Entity) bone;
            entity.moveTo(spawnX, spawnY, spawnZ, i * 45f, caster.getXRot());
            AddonProjectiles.invoke(bone, SET_NO_GRAVITY, true);
            // Direction gets a small upward component of 0.2; speed 0.5 and spread 1 are the shoot
            // arguments.
            AddonProjectiles.invoke(bone, BONE_SHOOT, dirX, 0.2D, dirZ, 0.5f, 1f);
            level.addFreshEntity(entity);
        }
    }

    /** Launches an abyss fireball from the caster. */
    private static void shootAbyssFireball(ServerLevel level, LivingEntity caster) {
        Optional<Object> created = AddonReflection.construct(ABYSS_FIREBALL, FIREBALL_CTOR, level, caster);
        if (created.isEmpty()) {
            return;
        }
        Object fireball = created.get();

        Entity entity = (Entity) fireball;
        // Centres the fireball vertically on the caster's eye height by subtracting half its box
        // height.
        entity.setPos(caster.position()
                .add(0, caster.getEyeHeight() - entity.getBoundingBox().getYsize() * 0.5, 0));
        // The z rotation is 0; speed and spread are both 1.
        AddonProjectiles.invoke(fireball, SHOOT_FROM_ROTATION, caster, caster.getXRot(),
                caster.getYHeadRot(), 0f, 1f, 1f);
        level.addFreshEntity(entity);
    }
}
