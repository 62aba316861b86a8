/*
 * Tests each spell, effect and drink end to end in a fresh host world, and works out expected
 * numbers from what the host reports. The player stands at the origin facing +Z with full mana.
 * Mobs are placed ahead of it, and a spell reaches whatever the player looks at. A test casts at a
 * chosen level, then checks the mana the host reports, the effects and health on each entity, and
 * what happens after a set number of ticks. The static helpers are reused by SpellRulesTest, so
 * changing their spawn height, owner or search range changes both classes.
 */
package net.soldavan.winefoxsspellbooks.magic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.registries.MobEffectRegistry;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.phys.Vec3;
import net.soldavan.winefoxsspellbooks.HostFixture;
import net.soldavan.winefoxsspellbooks.entity.cloud.TipsyMistCloud;
import net.soldavan.winefoxsspellbooks.entity.cloud.WinePoolCloud;
import net.soldavan.winefoxsspellbooks.entity.projectile.FoxshadeWispProjectile;
import net.soldavan.winefoxsspellbooks.entity.summon.FoxshadeBiterEntity;
import net.soldavan.winefoxsspellbooks.entity.summon.SummonedEntityMaid;
import net.soldavan.winefoxsspellbooks.registry.WsbAttributes;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import winefoxhost.ExampleHost;

/**
 * The spells, effects and items played as the example host plays them: a player "Dev" at 0 0 0 facing +Z, a few
 * mobs ahead, spells cast at a chosen level, hits, drinks and ticks.
 */
class SpellPlayTest {
    /**
     * Damage type id that counts as a hex hit. Hits with this type detonate a brand, while
     * "minecraft:generic" hits do not.
     */
    static final String HEX = "winefoxs_spellbooks:winefox_hex_magic";
    private ExampleHost host;

    /**
     * A new world before each test gives full mana, no cooldowns and no leftover entities, so mana
     * figures can start from 100.
     */
    @BeforeEach
    void world() {
        host = HostFixture.newWorld();
    }

    /**
     * Spawns at y 0 with no owner, so the mob counts as a foe to the player and to the player's
     * maids.
     */
    static LivingEntity mob(ExampleHost host, String type, double x, double z) {
        return (LivingEntity) host.spawn("minecraft:" + type, x, 0, z, null);
    }

    /**
     * Returns the host's one-line report, either ending "mana before -> after" or starting
     * "refused" when the spell is on cooldown.
     */
    static String cast(ExampleHost host, String spell, int level, LivingEntity caster) {
        return host.cast("winefoxs_spellbooks:" + spell, level, caster);
    }

    /**
     * The maid is owned by the player, which is what exempts it from the player's hexes and lets
     * the mantle buff it.
     */
    static SummonedEntityMaid maid(ExampleHost host, double x, double z) {
        return (SummonedEntityMaid) host.spawn("winefoxs_spellbooks:summoned_maid", x, 0, z, host.player);
    }

    /**
     * Only entities within 40 blocks of the player's box are found, which covers every spawn in
     * these tests.
     */
    static <T extends Entity> List<T> all(ExampleHost host, Class<T> type) {
        return host.level.getEntitiesOfClass(type, host.player.getBoundingBox().inflate(40));
    }

    @Test
    void crescentBrandBrandsTheLookedAtMobForLevelAndPower() {
        LivingEntity zombie = mob(host, "zombie", 0, 5);
        // Level 3 costs 25 mana, from 100 down to 75.
        assertTrue(HostFixture.run("cast winefoxs_spellbooks:crescent_brand 3")
                .endsWith("cast winefoxs_spellbooks:crescent_brand level 3 by #" + host.player.getId() + ", mana 100.0 -> 75.0"));
        MobEffectInstance brand = zombie.getEffect(WsbEffects.CRESCENT_BRAND);
        assertEquals(3, brand.getAmplifier());
        // The brand lasts 280 ticks at level 3 and 240 at level 1, so it grows 20 ticks per level
        // between these two casts.
        assertEquals(280, brand.getDuration());

        // A cast at nothing brands nobody, yet costs its mana and goes on cooldown.
        zombie.discard();
        // Mana stays at 75 across these 200 ticks, so the host gives no regeneration, and the
        // level 3 cooldown has lapsed by the time of the next cast.
        host.tick(200);
        // Level 1 costs 15, so cost rises 5 per level between levels 1 and 3.
        assertTrue(cast(host, "crescent_brand", 1, host.player).endsWith("75.0 -> 60.0"));
        assertTrue(cast(host, "crescent_brand", 1, host.player).startsWith("refused"));
    }

    @Test
    void aHexHitDetonatesTheBrandOnNearbyMobsAndGivesBrewsurge() {
        LivingEntity target = mob(host, "zombie", 0, 5);
        LivingEntity near = mob(host, "zombie", 2, 5);
        LivingEntity far = mob(host, "zombie", 0, 12);
        cast(host, "crescent_brand", 3, host.player);

        // A plain hit leaves the brand alone.
        host.hit(target, host.player, "minecraft:generic", 1);
        assertTrue(target.hasEffect(WsbEffects.CRESCENT_BRAND));

        // "effects []" is the target's effect list after the hex hit: the brand was consumed by
        // the detonation.
        assertTrue(HostFixture.run("hit " + target.getId() + " " + host.player.getId() + " " + HEX + " 2")
                .contains("effects []"));
        // The nearby zombie, 2 blocks from the target, takes 13 from a level 3 brand's burst. The
        // zombie 7 blocks away and the caster take nothing.
        assertEquals(20 - 13f, near.getHealth());
        assertEquals(20f, far.getHealth());
        assertEquals(20f, host.player.getHealth());
        MobEffectInstance surge = host.player.getEffect(WsbEffects.BREWSURGE);
        // One detonation gives one stack (amplifier 0) of Brewsurge for 200 ticks.
        assertEquals(0, surge.getAmplifier());
        assertEquals(200, surge.getDuration());
    }

    @Test
    void theBrandsLastTickHurtsTheTargetAndHexEnemiesWithinTwoBlocks() {
        LivingEntity target = mob(host, "zombie", 0, 5);
        LivingEntity near = mob(host, "zombie", 1.5, 5);
        LivingEntity pig = mob(host, "pig", -1.5, 5);
        LivingEntity far = mob(host, "zombie", 0, 8);
        cast(host, "crescent_brand", 1, host.player);
        assertEquals(240, target.getEffect(WsbEffects.CRESCENT_BRAND).getDuration());
        // After 239 ticks the brand still has 1 tick left, and no damage has been dealt yet.
        host.tick(239);
        assertEquals(20f, target.getHealth());
        host.tick(1);
        assertFalse(target.hasEffect(WsbEffects.CRESCENT_BRAND));
        // The level 1 brand's expiry deals 3 to the target and to the zombie 1.5 blocks away. The
        // pig keeps its full 10 because it is not a hex enemy, and the zombie 3 blocks off is
        // beyond the 2-block reach.
        assertEquals(17f, target.getHealth());
        assertEquals(17f, near.getHealth());
        assertEquals(10f, pig.getHealth());
        assertEquals(20f, far.getHealth());
    }

    @Test
    void crescentMantleShieldsAndHidesTheCasterAndItsMaidsNearby() {
        SummonedEntityMaid near = maid(host, -1, 0);
        SummonedEntityMaid away = maid(host, 12, 0);
        LivingEntity zombie = mob(host, "zombie", 3, 0);
        // Level 3 costs 56 mana.
        assertTrue(cast(host, "crescent_mantle", 3, host.player).endsWith("100.0 -> 44.0"));
        for (LivingEntity buffed : List.of(host.player, near)) {
            assertEquals(1, buffed.getEffect(MobEffects.ABSORPTION).getAmplifier());
            assertEquals(80, buffed.getEffect(MobEffects.ABSORPTION).getDuration());
            // Absorption amplifier 1 grants (1 + 1) × 4 = 8 absorption points, as vanilla
            // absorption does.
            assertEquals(8f, buffed.getAbsorptionAmount());
            assertEquals(60, buffed.getEffect(MobEffectRegistry.TRUE_INVISIBILITY).getDuration());
        }
        // The maid 12 blocks away is out of range and the zombie is not an ally, so neither gets
        // any effect.
        assertTrue(away.getActiveEffects().isEmpty());
        assertTrue(zombie.getActiveEffects().isEmpty());
    }

    @Test
    void decantTheBindHalvesThenPurgesHarmfulEffects() {
        host.player.addEffect(new MobEffectInstance(MobEffects.POISON, 100));
        host.player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 201));
        host.player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100));
        // Level 2 costs 36 mana.
        assertTrue(cast(host, "decant_the_bind", 2, host.player).endsWith("100.0 -> 64.0"));
        assertEquals(50, host.player.getEffect(MobEffects.POISON).getDuration());
        // Halving is integer division, so 201 ticks become 100. Absorption is beneficial and keeps
        // its 100 ticks.
        assertEquals(100, host.player.getEffect(MobEffects.CONFUSION).getDuration());
        assertEquals(100, host.player.getEffect(MobEffects.ABSORPTION).getDuration());

        // Waits out the cooldown before the second cast.
        host.tick(400);
        host.player.addEffect(new MobEffectInstance(MobEffects.POISON, -1));
        host.player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100));
        cast(host, "decant_the_bind", 5, host.player);
        // At level 5 a harmful effect is purged outright, even an infinite one (duration -1). The
        // beneficial absorption stays.
        assertFalse(host.player.hasEffect(MobEffects.POISON));
        assertTrue(host.player.hasEffect(MobEffects.ABSORPTION));
    }

    @Test
    void theNextHitOnAMobSummonsABiterThatBites() {
        LivingEntity zombie = mob(host, "zombie", 0, 2);
        cast(host, "foxshade_ambush", 2, host.player);
        // A level 2 cast leaves the ambush effect on the caster at amplifier 3.
        assertEquals(3, host.player.getEffect(WsbEffects.FOXSHADE_AMBUSH).getAmplifier());

        // Hitting the zombie with the command's plain hit consumes the ambush effect and summons
        // one biter.
        HostFixture.run("hit " + zombie.getId());
        assertFalse(host.player.hasEffect(WsbEffects.FOXSHADE_AMBUSH));
        FoxshadeBiterEntity biter = all(host, FoxshadeBiterEntity.class).get(0);
        // Only horizontal distance is compared, by using the biter's own Y. The biter appears
        // exactly 5 blocks from the zombie, on the ground.
        assertEquals(5.0, Math.sqrt(biter.distanceToSqr(zombie.getX(), biter.getY(), zombie.getZ())), 1e-6);
        assertEquals(0.0, biter.getY());

        host.tick(20);
        // The command hit accounts for 1 damage and the biter's bite for 3. The biter then removes
        // itself.
        assertEquals(20 - 1 - 3f, zombie.getHealth());
        assertTrue(biter.isRemoved());
    }

    @Test
    void wispsHomeOnTheTargetOverThreeCasts() {
        LivingEntity zombie = mob(host, "zombie", 0, 6);
        // Level 3 costs 65 mana.
        assertTrue(cast(host, "foxshade_wisps", 3, host.player).endsWith("100.0 -> 35.0"));
        assertEquals(1, all(host, FoxshadeWispProjectile.class).size());
        host.tick(15);
        // A single wisp deals 8 within 15 ticks and is gone after the hit.
        assertEquals(12f, zombie.getHealth());
        assertTrue(all(host, FoxshadeWispProjectile.class).isEmpty());

        // The two recasts are free; then the spell goes on cooldown.
        assertTrue(cast(host, "foxshade_wisps", 3, host.player).endsWith("35.0 -> 35.0"));
        host.tick(15);
        // The second wisp takes another 8, from 12 down to 4.
        assertEquals(4f, zombie.getHealth());
        cast(host, "foxshade_wisps", 3, host.player);
        // The third cast is the last free recast, so the fourth is refused.
        assertTrue(cast(host, "foxshade_wisps", 3, host.player).startsWith("refused"));
    }

    @Test
    void tipsyMistMakesThoseInsideTipsyButSparesTheCasterAndItsMaid() {
        // The caster stands inside the 5-block cloud too.
        LivingEntity zombie = mob(host, "zombie", 0, 4);
        LivingEntity beside = mob(host, "zombie", 2, 4);
        LivingEntity outside = mob(host, "zombie", 0, 10);
        SummonedEntityMaid maid = maid(host, -2, 4);
        cast(host, "tipsy_mist", 4, host.player);
        // The cloud is not there at cast time and only appears after a 20-tick delay.
        assertTrue(all(host, TipsyMistCloud.class).isEmpty());
        host.tick(20);
        TipsyMistCloud cloud = all(host, TipsyMistCloud.class).get(0);
        // The cloud is centred exactly on the looked-at zombie.
        assertEquals(0.0, zombie.position().distanceTo(cloud.position()));
        host.tick(1);
        for (LivingEntity tipsy : List.of(zombie, beside)) {
            assertEquals(0, tipsy.getEffect(WsbEffects.TIPSY).getAmplifier());
            // Level 4 gives tipsy at amplifier 0 for 60 ticks.
            assertEquals(60, tipsy.getEffect(WsbEffects.TIPSY).getDuration());
        }
        assertFalse(outside.hasEffect(WsbEffects.TIPSY));
        assertFalse(maid.hasEffect(WsbEffects.TIPSY));
        // The caster and its maid stand inside the cloud but are spared.
        assertFalse(host.player.hasEffect(WsbEffects.TIPSY));
        host.tick(150);
        // The cloud is gone by 171 ticks after the cast.
        assertTrue(cloud.isRemoved());
    }

    @Test
    void theBombBurstsOnTheFirstMobAndLeavesAWinePool() {
        LivingEntity zombie = mob(host, "zombie", 0, 6);
        LivingEntity beside = mob(host, "zombie", 1.5, 6);
        LivingEntity pig = mob(host, "pig", -1.5, 6);
        cast(host, "vintners_bomb", 2, host.player);
        host.tick(10);
        // Level 2 deals 5 impact damage to the zombie it strikes first. The zombie beside it takes
        // no impact damage but is made tipsy by the pool.
        assertEquals(15f, zombie.getHealth());
        assertEquals(20f, beside.getHealth());
        WinePoolCloud pool = all(host, WinePoolCloud.class).get(0);
        assertEquals(0.0, pool.getY());
        assertEquals(0, beside.getEffect(WsbEffects.TIPSY).getAmplifier());
        assertTrue(zombie.hasEffect(WsbEffects.TIPSY));
        // The pig in the pool stays free of tipsy, so only hostile mobs are affected.
        assertFalse(pig.hasEffect(WsbEffects.TIPSY));
        host.tick(100);
        assertTrue(pool.isRemoved());
    }

    @Test
    void tipsySlowsAndSwaysAMobAndBendsItsShots() {
        Skeleton skeleton = (Skeleton) mob(host, "skeleton", 0, 10);
        skeleton.performRangedAttack(host.player, 1f);
        // An arrow shot before tipsy sets the plain aim line that the bent shots are compared
        // against.
        Arrow plain = all(host, Arrow.class).get(0);
        skeleton.addEffect(new MobEffectInstance(WsbEffects.TIPSY, 200, 2));
        // Tipsy at amplifier 2 cuts the skeleton's 0.25 base speed by 90%, down to 0.025.
        assertEquals(0.25 * (1 - 0.9), skeleton.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        float yaw = skeleton.getYRot();
        host.tick(1);
        // One tick is enough for the sway to turn the skeleton.
        assertTrue(skeleton.getYRot() != yaw);

        // At 90 degrees of spread, tipsy arrows leave well off the plain arrow's line.
        double widest = 0;
        for (int shot = 0; shot < 8; shot++) {
            Set<Arrow> before = new HashSet<>(all(host, Arrow.class));
            skeleton.performRangedAttack(host.player, 1f);
            // The new arrow is picked out as the one not in the set taken before the shot.
            Vec3 bent = all(host, Arrow.class).stream().filter(a -> !before.contains(a)).findFirst().orElseThrow()
                    .getDeltaMovement();
            // Angle in radians between the bent and plain flight directions. Over 8 shots the
            // widest must pass 0.5 rad, about 29 degrees.
            widest = Math.max(widest, Math.acos(bent.normalize().dot(plain.getDeltaMovement().normalize())));
        }
        assertTrue(widest > 0.5, "widest " + widest);

        // An arrow that is not moving has no aim to bend.
        Arrow still = (Arrow) host.spawn("minecraft:arrow", 0, 2, 10, skeleton);
        // An arrow spawned with no motion stays motionless, since there is no aim to bend.
        assertEquals(0.0, still.getDeltaMovement().length());
        skeleton.removeEffect(WsbEffects.TIPSY);
        assertEquals(0.25, skeleton.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
    }

    @Test
    void eachBrewsurgeStackAddsTenPercentHexPower() {
        for (int stacks = 1; stacks <= 2; stacks++) {
            LivingEntity target = mob(host, "zombie", 0, 5);
            target.addEffect(new MobEffectInstance(WsbEffects.CRESCENT_BRAND, 200, 0));
            host.hit(target, host.player, HEX, 1);
            target.discard();
            // After one detonation power is 1.1, and after two it is 1.2.
            assertEquals(1 + stacks / 10.0, host.player.getAttributeValue(WsbAttributes.WINEFOX_HEX_SPELL_POWER), 1e-9);
        }
        // Level 3 brand power 3 x 1.2 = 3.6 rounds to amplifier 4.
        LivingEntity next = mob(host, "zombie", 0, 5);
        cast(host, "crescent_brand", 3, host.player);
        assertEquals(4, next.getEffect(WsbEffects.CRESCENT_BRAND).getAmplifier());
        host.tick(200);
        // The second stack was added 200 ticks earlier, so Brewsurge has ended and power is back
        // at 1.0.
        assertFalse(host.player.hasEffect(WsbEffects.BREWSURGE));
        assertEquals(1.0, host.player.getAttributeValue(WsbAttributes.WINEFOX_HEX_SPELL_POWER));
    }

    @Test
    void manaDisruptionDrainsAPlayerOnePercentEveryTenTicks() {
        host.player.addEffect(new MobEffectInstance(WsbEffects.MANA_DISRUPTION, 200));
        host.tick(1);
        // The first pulse lands on the very first tick, taking 1 mana.
        assertEquals(99f, MaidMagicManager.getMana(host.player));
        host.tick(9);
        assertEquals(99f, MaidMagicManager.getMana(host.player));
        host.tick(1);
        // The next pulse comes on tick 11, ten ticks after the first.
        assertEquals(98f, MaidMagicManager.getMana(host.player));
        host.tick(199);
        // Pulses land on ticks 1, 11 and so on up to 191, twenty of them, leaving 80 when the
        // 200-tick effect ends.
        assertEquals(80f, MaidMagicManager.getMana(host.player));
        assertFalse(host.player.hasEffect(WsbEffects.MANA_DISRUPTION));
        // A mob is no mana user: it keeps its pool.
        LivingEntity zombie = mob(host, "zombie", 0, 5);
        zombie.addEffect(new MobEffectInstance(WsbEffects.MANA_DISRUPTION, 20));
        host.tick(20);
        // The mob's magic data still reads a full 100.
        assertEquals(100f, MagicData.getPlayerMagicData(zombie).getMana());
    }

    @Test
    void crescentBloodVintageRisksNauseaPoisonAndManaDisruption() {
        Set<Holder<MobEffect>> seen = new HashSet<>();
        List<Holder<MobEffect>> risks = List.of(MobEffects.CONFUSION, MobEffects.POISON, WsbEffects.MANA_DISRUPTION);
        List<Integer> durations = List.of(200, 60, 200);
        // Twenty drinks are taken so that each of the three risks is likely to appear at least
        // once.
        for (int drink = 0; drink < 20; drink++) {
            assertTrue(HostFixture.run("use winefoxs_spellbooks:crescent_blood_vintage").startsWith("drink"));
            // The effects are copied first because removeEffect changes the live collection while
            // it is being looped over.
            for (MobEffectInstance effect : List.copyOf(host.player.getActiveEffects())) {
                // Any effect outside the three risks gives index -1, and get(-1) throws, which
                // fails the test.
                int risk = risks.indexOf(effect.getEffect());
                assertEquals(durations.get(risk), effect.getDuration());
                seen.add(risks.get(risk));
                host.player.removeEffect(effect.getEffect());
            }
        }
        assertEquals(3, seen.size());
        // The drink never grants Foxfire Boost.
        assertNull(host.player.getEffect(WsbEffects.FOXFIRE_BOOST));
    }
}
