/*
 * Checks the rules the summoned maid lives by: who counts as its ally, the level's maid count, its
 * mana drain and refill, which hex spells reach it, and how its hex hit sets off a brand. Each
 * test starts from HostFixture.newWorld, with the player at 0 0 0 facing +Z. Entities are placed
 * by x and z, so every distance the asserts rely on comes from those coordinates.
 */
package net.soldavan.winefoxsspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.soldavan.winefoxsspellbooks.entity.SummonedMaidPresence;
import net.soldavan.winefoxsspellbooks.entity.summon.SummonedEntityMaid;
import net.soldavan.winefoxsspellbooks.magic.MaidAllyHelper;
import net.soldavan.winefoxsspellbooks.magic.MaidMagicManager;
import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.registry.WsbAttachments;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;

import org.junit.jupiter.api.Test;

import winefoxhost.ExampleHost;

/** The rules the summoned maid rests on, and its part in the brand, the mantle, Decant the Bind, the wine pool,
 * Mana Disruption and Crescent Blood Vintage. */
class MaidRulesTest {

    /**
     * The maid is placed at y 0 with the given owner. A null owner gives the unowned maids that
     * the stray and stranger cases use.
     */
    private static SummonedEntityMaid spawnMaid(ExampleHost host, double x, double z, LivingEntity owner) {
        return (SummonedEntityMaid) host.spawn("winefoxs_spellbooks:summoned_maid", x, 0, z, owner);
    }

    @Test
    void maidsAreAlliedWithTheirOwnerAndEachOtherButNoOneElse() {
        ExampleHost host = HostFixture.newWorld();
        // The second player is built directly and added to the level, so some maids can have an
        // owner other than the test player.
        ServerPlayer other = new ServerPlayer(host.level, "Other");
        host.level.addFreshEntity(other);
        SummonedEntityMaid mine = SummonedMaidTest.summon(host);
        // Having the same owner is what makes mine and alsoMine allies. theirs belongs to other,
        // so it is allied with neither the test player nor the player's maids.
        SummonedEntityMaid alsoMine = spawnMaid(host, 3, 0, host.player);
        SummonedEntityMaid theirs = spawnMaid(host, 5, 0, other);
        LivingEntity zombie = (LivingEntity) host.spawn("minecraft:zombie", 0, 0, 5, null);

        assertTrue(MaidAllyHelper.isAllied(mine, host.player) && MaidAllyHelper.isAllied(host.player, mine));
        assertTrue(MaidAllyHelper.isAllied(mine, alsoMine));
        assertFalse(MaidAllyHelper.isAllied(mine, theirs) || MaidAllyHelper.isAllied(mine, other));
        assertFalse(MaidAllyHelper.isAllied(mine, zombie) || MaidAllyHelper.isAllied(host.player, other));
        // Faction hostility goes by owner: a maid is not hostile to its own owner, but another
        // player's maid is hostile to the test player.
        assertFalse(WinefoxHexHelper.isFactionHostile(mine, host.player));
        assertTrue(WinefoxHexHelper.isFactionHostile(theirs, host.player));

        // An owner who is away is still claimed, but is no ally to find.
        SummonedEntityMaid stray = spawnMaid(host, 7, 0, null);
        // The random UUID matches no entity in the level, so the maid claims an owner but no owner
        // can be found.
        stray.setOwnerUUID(UUID.randomUUID());
        assertTrue(MaidAllyHelper.claimsOwner(stray));
        assertNull(MaidAllyHelper.getSummonerOrOwner(stray));
        // With no owner given and no UUID set, the maid claims no owner at all.
        assertFalse(MaidAllyHelper.claimsOwner(spawnMaid(host, 9, 0, null)));
    }

    @Test
    void thePresenceCountFollowsTheMaidsAndNeverGoesNegative() {
        ExampleHost host = HostFixture.newWorld();
        SummonedEntityMaid first = SummonedMaidTest.summon(host);
        SummonedEntityMaid second = spawnMaid(host, 3, 0, host.player);
        // One maid from the command and one from spawn both raise the level's count, giving 2.
        assertEquals(2, host.level.getData(WsbAttachments.SUMMONED_MAID_COUNT).intValue());
        first.onUnSummon();
        second.discard();
        // The second discard and the explicit onRemoved below add removals beyond the two maids.
        // The count must still end at 0, not at a negative number.
        second.discard();
        SummonedMaidPresence.onRemoved(host.level);
        assertEquals(0, host.level.getData(WsbAttachments.SUMMONED_MAID_COUNT).intValue());
        assertFalse(SummonedMaidPresence.isPresentIn(host.level));
    }

    @Test
    void manaDisruptionDrainsAMaidOnePercentAPulseDownToZero() {
        ExampleHost host = HostFixture.newWorld();
        SummonedEntityMaid maid = SummonedMaidTest.summon(host);
        maid.addEffect(new MobEffectInstance(WsbEffects.MANA_DISRUPTION, 200));
        // In 20 ticks the mana drops from 100 to 98, so two pulses ran, each taking 1 percent of a
        // 100 maximum.
        host.tick(20);
        assertEquals(98f, maid.winefoxsSpellbooks$getMana(), 1e-4);
        // 0.5 is less than one pulse's drain of 1, so the drain has to clamp at 0 instead of
        // reaching -0.5.
        MaidMagicManager.setMana(maid, 0.5f);
        host.tick(10);
        assertEquals(0f, MaidMagicManager.getMana(maid));
    }

    @Test
    void aWinePoolRefillsItsThrowersMaidUpToMax() {
        ExampleHost host = HostFixture.newWorld();
        // Beside the bomb's path, inside the pool where it lands (about 7 blocks ahead).
        SummonedEntityMaid maid = spawnMaid(host, 1.5, 7, host.player);
        MaidMagicManager.setMana(maid, 40);
        // The level 3 bomb flies along +Z from the player, past the maid at x 1.5.
        host.cast("winefoxs_spellbooks:vintners_bomb", 3, host.player);
        host.tick(40);
        float refilled = maid.winefoxsSpellbooks$getMana();
        // On failure, host.list() prints the world's entities, which shows whether the pool formed
        // near the maid.
        assertTrue(refilled > 40, host.list());
        // At 99, a refill with no cap would go past 100, so the exact 100 after 60 ticks shows the
        // pool stops at the maximum.
        MaidMagicManager.setMana(maid, 99);
        host.tick(60);
        assertEquals(100f, maid.winefoxsSpellbooks$getMana());
    }

    @Test
    void crescentMantleAndDecantTheBindReachTheOwnersMaid() {
        ExampleHost host = HostFixture.newWorld();
        // The owned maid stands 3 blocks ahead. The stranger has no owner and stands 3 blocks to
        // the side, so distance alone does not separate the two cases.
        SummonedEntityMaid maid = spawnMaid(host, 0, 3, host.player);
        SummonedEntityMaid stranger = spawnMaid(host, 3, 0, null);
        host.cast("winefoxs_spellbooks:crescent_mantle", 3, host.player);
        assertTrue(maid.hasEffect(MobEffects.ABSORPTION));
        assertFalse(stranger.hasEffect(MobEffects.ABSORPTION));

        maid.addEffect(new MobEffectInstance(MobEffects.POISON, 200));
        // The player's mana is filled first so the cast cannot be refused for cost. The host
        // reports a successful cast with a result that starts with "cast".
        MaidMagicManager.setMana(host.player, 100);
        assertTrue(host.cast("winefoxs_spellbooks:decant_the_bind", 5, host.player).startsWith("cast"));
        assertFalse(maid.hasEffect(MobEffects.POISON), host.describe(maid));
    }

    @Test
    void crescentBloodVintageGivesAMaidFoxfireBoostOnly() {
        ExampleHost host = HostFixture.newWorld();
        SummonedEntityMaid maid = SummonedMaidTest.summon(host);
        host.use("winefoxs_spellbooks:crescent_blood_vintage", maid);
        // Duration 200 ticks, and a single active effect in total, so the item gave the maid
        // nothing but Foxfire Boost.
        assertEquals(200, maid.getEffect(WsbEffects.FOXFIRE_BOOST).getDuration());
        assertEquals(1, maid.getActiveEffects().size());
    }

    @Test
    void aMaidsHexHitDetonatesABrandWiderAndGivesItsOwnerBrewsurge() {
        ExampleHost host = HostFixture.newWorld();
        SummonedEntityMaid maid = SummonedMaidTest.summon(host);
        LivingEntity target = (LivingEntity) host.spawn("minecraft:zombie", 0, 0, 5, null);
        // Outside the player's 3-block burst, inside a maid's 4-block one.
        LivingEntity near = (LivingEntity) host.spawn("minecraft:zombie", 3.7, 0, 5, null);
        // The brand is applied directly at amplifier 0 for 200 ticks, so the test does not depend
        // on casting Crescent Brand.
        target.addEffect(new MobEffectInstance(WsbEffects.CRESCENT_BRAND, 200, 0));
        // One point of winefox_hex_magic damage from the maid is the hex hit that sets off the
        // brand.
        host.hit(target, maid, "winefoxs_spellbooks:winefox_hex_magic", 1);
        assertFalse(target.hasEffect(WsbEffects.CRESCENT_BRAND));
        // near stands 3.7 blocks from target on x. A zombie starts at 20 health, so 20 - 15 means
        // the burst dealt it 15.
        assertEquals(20 - 15f, near.getHealth(), 1e-4);
        // Amplifier 0 is Brewsurge I. It goes to the owner, the player, even though the maid made
        // the hit.
        assertEquals(0, host.player.getEffect(WsbEffects.BREWSURGE).getAmplifier());
    }
}
