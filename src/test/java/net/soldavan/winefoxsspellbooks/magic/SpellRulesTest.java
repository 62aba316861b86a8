/*
 * Tests the rules beneath the spells by setting up each case directly. These cases are hex power
 * rounding, burst radius, chaining and Brewsurge stacking, plus decant halving and layered
 * effects, ambush triggers, wisp targeting and wine pools on a disrupted maid. It shares
 * SpellPlayTest's helpers, HEX id and world layout, with a fresh world for each test. Brands are
 * placed straight onto zombies by the branded helper, and hits are sent through the host, so each
 * rule is checked apart from the crescent brand spell.
 */
package net.soldavan.winefoxsspellbooks.magic;

import static net.soldavan.winefoxsspellbooks.magic.SpellPlayTest.HEX;
import static net.soldavan.winefoxsspellbooks.magic.SpellPlayTest.all;
import static net.soldavan.winefoxsspellbooks.magic.SpellPlayTest.cast;
import static net.soldavan.winefoxsspellbooks.magic.SpellPlayTest.maid;
import static net.soldavan.winefoxsspellbooks.magic.SpellPlayTest.mob;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.soldavan.winefoxsspellbooks.HostFixture;
import net.soldavan.winefoxsspellbooks.entity.cloud.WinePoolCloud;
import net.soldavan.winefoxsspellbooks.entity.summon.FoxshadeBiterEntity;
import net.soldavan.winefoxsspellbooks.entity.summon.SummonedEntityMaid;
import net.soldavan.winefoxsspellbooks.registry.WsbAttributes;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import winefoxhost.ExampleHost;

/** The rules the spells and effects rest on. */
class SpellRulesTest {
    private ExampleHost host;

    /**
     * A fresh world for each test resets mana, cooldowns and attribute base values.
     */
    @BeforeEach
    void world() {
        host = HostFixture.newWorld();
    }

    /**
     * Applies a 200-tick amplifier 0 brand directly, so no cast, mana or cooldown is involved.
     */
    private LivingEntity branded(double x, double z) {
        LivingEntity zombie = mob(host, "zombie", x, z);
        zombie.addEffect(new MobEffectInstance(WsbEffects.CRESCENT_BRAND, 200, 0));
        return zombie;
    }

    @Test
    void theBrandAmplifierIsTheRoundedHexPowerNeverBelowZero() {
        LivingEntity zombie = mob(host, "zombie", 0, 5);
        // With power 0.5, a level 3 cast gives 3 × 0.5 = 1.5, which rounds up to amplifier 2.
        host.player.getAttribute(WsbAttributes.WINEFOX_HEX_SPELL_POWER).setBaseValue(0.5);
        cast(host, "crescent_brand", 3, host.player);
        assertEquals(2, zombie.getEffect(WsbEffects.CRESCENT_BRAND).getAmplifier());
        zombie.removeEffect(WsbEffects.CRESCENT_BRAND);
        // Waits out the cooldown before the second cast.
        host.tick(200);
        host.player.getAttribute(WsbAttributes.WINEFOX_HEX_SPELL_POWER).setBaseValue(0.1);
        cast(host, "crescent_brand", 3, host.player);
        // With power 0.1, 3 × 0.1 = 0.3 rounds down to amplifier 0.
        assertEquals(0, zombie.getEffect(WsbEffects.CRESCENT_BRAND).getAmplifier());
    }

    @Test
    void aMaidDetonatesFiveBlocksWideOnceItsCommanderHoldsThreeStacks() {
        LivingEntity target = branded(0, 5);
        LivingEntity inFive = mob(host, "zombie", 4.7, 5);
        LivingEntity outside = mob(host, "zombie", 5.7, 5);
        SummonedEntityMaid maid = maid(host, -1, 0);
        // Brewsurge amplifier 2 means three stacks held by the maid's commander, the player.
        host.player.addEffect(new MobEffectInstance(WsbEffects.BREWSURGE, 200, 2));
        host.hit(target, maid, HEX, 1);
        // The zombie 4.7 blocks from the target takes 15. The one at 5.7 blocks is outside the
        // 5-block burst.
        assertEquals(20 - 15f, inFive.getHealth());
        assertEquals(20f, outside.getHealth());
    }

    @Test
    void aPlayersBurstIsThreeBlocksWideAndDoesNotChainIntoAnotherBrand() {
        LivingEntity first = branded(0, 5);
        LivingEntity second = branded(3, 5);
        LivingEntity pastThree = mob(host, "zombie", -3.7, 5);
        host.hit(first, host.player, HEX, 1);
        assertFalse(first.hasEffect(WsbEffects.CRESCENT_BRAND));
        // The zombie 3 blocks away takes 10 but keeps its brand, since a player's burst does not
        // detonate it.
        assertEquals(20 - 10f, second.getHealth());
        assertTrue(second.hasEffect(WsbEffects.CRESCENT_BRAND));
        // At 3.7 blocks the zombie is past the 3-block radius and takes nothing.
        assertEquals(20f, pastThree.getHealth());
        assertEquals(0, host.player.getEffect(WsbEffects.BREWSURGE).getAmplifier());
    }

    @Test
    void aMaidsBurstChainsOneBrandDeeperAndNoFurther() {
        LivingEntity first = branded(0, 5);
        LivingEntity second = branded(3.5, 5);
        LivingEntity third = branded(7, 5);
        host.hit(first, maid(host, -1, 0), HEX, 1);
        // The second brand, 3.5 blocks away, was detonated in turn by the maid's burst.
        assertFalse(second.hasEffect(WsbEffects.CRESCENT_BRAND));
        assertEquals(20 - 15f, third.getHealth());
        // The third zombie is hit by that second burst but keeps its brand, so the chain stops one
        // step deep.
        assertTrue(third.hasEffect(WsbEffects.CRESCENT_BRAND));
        // Two detonations give the commander two stacks (amplifier 1).
        assertEquals(1, host.player.getEffect(WsbEffects.BREWSURGE).getAmplifier());
    }

    @Test
    void brewsurgeStopsAtThreeStacksAndRefreshesItsDuration() {
        for (int detonation = 0; detonation < 4; detonation++) {
            LivingEntity target = branded(0, 5);
            host.hit(target, host.player, HEX, 1);
            target.discard();
            // Each detonation is 50 ticks after the one before, so the earlier stacks have not yet
            // expired.
            host.tick(50);
        }
        MobEffectInstance surge = host.player.getEffect(WsbEffects.BREWSURGE);
        assertEquals(2, surge.getAmplifier());
        // The fourth detonation adds no stack but resets Brewsurge to 200 ticks, which becomes 150
        // after the final 50 ticks.
        assertEquals(150, surge.getDuration());
        // Three stacks give 1 + 3 × 0.1 = 1.3 hex power.
        assertEquals(1.3, host.player.getAttributeValue(WsbAttributes.WINEFOX_HEX_SPELL_POWER), 1e-9);
    }

    @Test
    void tipsyMistGivesTipsyTwoFromLevelFive() {
        LivingEntity zombie = mob(host, "zombie", 0, 6);
        cast(host, "tipsy_mist", 5, host.player);
        // 21 ticks covers the 20-tick cloud delay plus the first pulse.
        host.tick(21);
        assertEquals(1, zombie.getEffect(WsbEffects.TIPSY).getAmplifier());
    }

    @Test
    void belowLevelFiveDecantSkipsEndlessEffectsAndHalvesWhatIsHiddenBehind() {
        host.player.addEffect(new MobEffectInstance(MobEffects.POISON, -1));
        host.player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 0));
        host.player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 1));
        host.player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 1));
        cast(host, "decant_the_bind", 4, host.player);
        // Below level 5 an infinite effect is left untouched.
        assertTrue(host.player.getEffect(MobEffects.POISON).isInfiniteDuration());
        MobEffectInstance slowness = host.player.getEffect(MobEffects.MOVEMENT_SLOWDOWN);
        // The visible slowness at amplifier 1 is halved from 40 to 20 ticks.
        assertEquals(20, slowness.getDuration());
        assertEquals(1, slowness.getAmplifier());
        // The hidden amplifier 0 slowness underneath is halved too, from 200 to 100 ticks.
        assertEquals(100, slowness.hiddenEffect.getDuration());
        // A 1-tick effect halves to 0 and is removed.
        assertFalse(host.player.hasEffect(MobEffects.CONFUSION));
        host.tick(21);
        // Once the 20-tick top layer runs out, the hidden amplifier 0 layer takes its place.
        assertEquals(0, host.player.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
    }

    @Test
    void anAmbushWaitsForAHitOnAFoeNotOnTheCastersOwnMaid() {
        SummonedEntityMaid maid = maid(host, 0, 2);
        LivingEntity zombie = mob(host, "zombie", 3, 2);
        cast(host, "foxshade_ambush", 1, host.player);
        // A hit with no damage type and 0 damage on the caster's own maid does not trigger the
        // ambush.
        host.hit(maid, host.player, null, 0);
        assertTrue(all(host, FoxshadeBiterEntity.class).isEmpty());
        assertTrue(host.player.hasEffect(WsbEffects.FOXSHADE_AMBUSH));
        host.hit(zombie, host.player, null, 0);
        assertEquals(1, all(host, FoxshadeBiterEntity.class).size());
        // The hit on the zombie triggers the ambush and consumes it.
        assertNull(host.player.getEffect(WsbEffects.FOXSHADE_AMBUSH));
    }

    @Test
    void aMobCastersWispHomesOnTheBrandedFoeBeforeANearerOne() {
        SummonedEntityMaid maid = maid(host, -1, 0);
        // This zombie is about 4.2 blocks from the maid, while the branded one is about 9.8 blocks
        // away.
        LivingEntity nearer = mob(host, "zombie", -4, 3);
        LivingEntity branded = branded(3, 9);
        cast(host, "foxshade_wisps", 3, maid);
        host.tick(30);
        assertEquals(20f, nearer.getHealth());
        // The wisp's hex hit also detonated the brand.
        assertFalse(branded.hasEffect(WsbEffects.CRESCENT_BRAND));
        // The loss is more than the 8 a level 3 wisp dealt in SpellPlayTest, so the extra comes
        // from the brand's burst.
        assertTrue(branded.getHealth() < 20 - 8);
    }

    @Test
    void aWinePoolNeitherRefillsADisruptedMaidNorMakesItTipsy() {
        SummonedEntityMaid maid = maid(host, 1.5, 7);
        // Starting at 40 makes any refill from the pool show up in the mana figure.
        MaidMagicManager.setMana(maid, 40);
        maid.addEffect(new MobEffectInstance(WsbEffects.MANA_DISRUPTION, 200));
        mob(host, "zombie", 0, 7);
        // The bomb bursts on the zombie, leaving the maid 1.5 blocks away inside the pool.
        cast(host, "vintners_bomb", 3, host.player);
        host.tick(30);
        assertEquals(1, all(host, WinePoolCloud.class).size());
        assertFalse(maid.hasEffect(WsbEffects.TIPSY));
        // Three pulses of 1% each; the pool adds nothing.
        assertEquals(37f, maid.winefoxsSpellbooks$getMana());
    }
}
