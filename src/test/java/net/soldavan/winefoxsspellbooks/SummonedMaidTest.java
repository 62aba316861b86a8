/*
 * Tests the summoned maid from its summon command through casting, the rebuild of the spell
 * catalog when tags reload, and the goal that makes a mob flee while a maid is present.
 * MaidRulesTest shares the summon helper. The catalog test writes a config file and registers an
 * event listener, then undoes both in finally and starts another world, so later tests see
 * neither.
 */
package net.soldavan.winefoxsspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.soldavan.winefoxsspellbooks.api.event.RegisterSpellTypeEvent;
import net.soldavan.winefoxsspellbooks.api.spell.MaidSpellAction;
import net.soldavan.winefoxsspellbooks.entity.MagicMaidDelegate;
import net.soldavan.winefoxsspellbooks.entity.SummonedMaidPresence;
import net.soldavan.winefoxsspellbooks.entity.ai.goal.AvoidSummonedMaidGoal;
import net.soldavan.winefoxsspellbooks.entity.summon.SummonedEntityMaid;
import net.soldavan.winefoxsspellbooks.magic.MaidMagicManager;
import net.soldavan.winefoxsspellbooks.magic.MaidSpellDataHolder;
import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.magic.catalog.MaidSpellCatalog;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.soldavan.winefoxsspellbooks.registry.WsbSpells;

import org.junit.jupiter.api.Test;

import winefoxhost.ExampleHost;

/** The summoned maid, its magic, the spell catalog and the fleeing goal. */
class SummonedMaidTest {

    /** Runs /wsb summon as the player; the maid stands one block to the player's right. */
    static SummonedEntityMaid summon(ExampleHost host) {
        // A result of 1 from the command means it succeeded; a failed summon stops the test here.
        assertEquals(1, host.command(host.player.createCommandSourceStack(), "/wsb summon"));
        // Inflating by 2 reaches the maid standing one block from the player.
        List<SummonedEntityMaid> maids = host.level.getEntitiesOfClass(SummonedEntityMaid.class,
                host.player.getBoundingBox().inflate(2));
        // The last maid in the returned list is the one used, for tests that spawned other maids
        // nearby first.
        return maids.get(maids.size() - 1);
    }

    @Test
    void summonBringsAMaidThePlayerOwnsAndANonPlayerIsRefused() {
        ExampleHost host = HostFixture.newWorld();
        // Running the command through HostFixture captures the chat, and the output ends with the
        // command's result.
        String out = HostFixture.run("/wsb summon");
        assertTrue(out.contains("[Dev] A maid answers the summons") && out.endsWith("returned 1"), out);
        SummonedEntityMaid maid = host.level.getEntitiesOfClass(SummonedEntityMaid.class,
                host.player.getBoundingBox().inflate(2)).get(0);
        // Exactly one block, within 1e-6.
        assertEquals(1.0, maid.distanceTo(host.player), 1e-6);
        assertSame(host.player, maid.getSummoner());
        assertTrue(WinefoxHexHelper.isMaidOwnedBy(maid, host.player));
        assertTrue(SummonedMaidPresence.isPresentIn(host.level));
        // A new maid starts with its mana full at 100.
        assertEquals(100f, MaidMagicManager.getMana(maid));

        // The "console" prefix runs the command from the server itself. It returns 0, and a
        // 50-block search still finds only the first maid.
        out = HostFixture.run("console /wsb summon");
        assertTrue(out.contains("[Server] Only a player can summon a maid") && out.endsWith("returned 0"), out);
        assertEquals(1, host.level.getEntitiesOfClass(SummonedEntityMaid.class, maid.getBoundingBox().inflate(50)).size());
    }

    @Test
    void aMaidCastsThroughItsDelegatePayingManaAndTheManagerReadsBothPools() {
        ExampleHost host = HostFixture.newWorld();
        // Typing the maid as its delegate casts through MagicMaidDelegate; it is cast back to
        // LivingEntity wherever the manager needs an entity.
        MagicMaidDelegate maid = summon(host);
        // The zombie stands 6 blocks ahead and one block to the side, so the brand has a target to
        // hit.
        LivingEntity zombie = (LivingEntity) host.spawn("minecraft:zombie", -1, 0, 6, null);
        AbstractSpell brand = WsbSpells.CRESCENT_BRAND_SPELL.get();
        // For example, a level 3 cost of c leaves 100 - c after one cast.
        float afterCast = 100 - brand.getManaCost(3);

        maid.initiateCastSpell(brand, 3);
        assertTrue(zombie.hasEffect(WsbEffects.CRESCENT_BRAND));
        assertEquals(afterCast, maid.winefoxsSpellbooks$getMana());
        // On cooldown now, so a second cast neither casts nor costs.
        zombie.removeEffect(WsbEffects.CRESCENT_BRAND);
        // The first cast put the spell on cooldown, so this one neither brands nor spends mana.
        maid.initiateCastSpell(brand, 3);
        assertFalse(zombie.hasEffect(WsbEffects.CRESCENT_BRAND));
        assertEquals(afterCast, MaidMagicManager.getMana((LivingEntity) maid));

        // Short of mana, nothing is cast.
        MaidMagicManager.setMana((LivingEntity) maid, 1);
        // 1 mana is below the mantle's cost, so the cast is refused: the maid gets no absorption
        // and keeps its 1 mana.
        maid.initiateCastSpell(WsbSpells.CRESCENT_MANTLE_SPELL.get(), 3);
        assertFalse(((LivingEntity) maid).hasEffect(MobEffects.ABSORPTION));
        // getMagicData reads the same pool as winefoxsSpellbooks$getMana.
        assertEquals(1f, maid.getMagicData().getMana());

        // A player's mana is its Iron's MagicData, up to its MAX_MANA.
        MaidMagicManager.setMana(host.player, 30);
        // For a player, setMana writes to Iron's MagicData instead of a maid pool.
        assertEquals(30f, MagicData.getPlayerMagicData(host.player).getMana());
        // The maximum comes from the player's MAX_MANA attribute, which is 100 here.
        assertEquals(100.0, MaidMagicManager.getMaxMana(host.player));
    }

    @Test
    void theCatalogJoinsTagsListenersAndConfigOnReloadThenRefreshesLoadedMaids() throws Exception {
        Path config = HostFixture.gameDir().resolve("serverconfig/winefoxs_spellbooks-server.toml");
        AbstractSpell thunderStep = SpellRegistry.getSpell("irons_spellbooks:thunder_step");
        AbstractSpell wallOfFire = SpellRegistry.getSpell("irons_spellbooks:wall_of_fire");
        // The listener is kept in a variable so that unregister receives the same object that was
        // added.
        Consumer<RegisterSpellTypeEvent> listener =
                event -> event.getByAction().get(MaidSpellAction.DEFENSE).add(wallOfFire);
        try {
            // thunder_step is a valid id; "bad id!" is not.
            Files.writeString(config, "extraMovementSpells = [\"irons_spellbooks:thunder_step\", \"bad id!\"]\n");
            ExampleHost host = HostFixture.newWorld();
            SummonedEntityMaid maid = summon(host);
            // The spells a maid knows come from the scrolls in its hands.
            maid.setItemInHand(InteractionHand.MAIN_HAND, scroll(WsbSpells.DECANT_THE_BIND_SPELL.get()));
            maid.setItemInHand(InteractionHand.OFF_HAND, scroll(thunderStep));
            MaidSpellDataHolder spells = maid.winefoxsSpellbooks$getSpellDataHolder();
            // Before the reload, the held spells are not yet sorted into categories, so SUPPORT is
            // empty.
            assertEquals(List.of(), spells.spellsOf(MaidSpellAction.SUPPORT));

            NeoForge.EVENT_BUS.addListener(listener);
            // Posting TagsUpdatedEvent rebuilds the catalog. The rebuild runs the listener and
            // reads the config, then refreshes the maids that are loaded.
            NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(true));
            assertTrue(MaidSpellCatalog.spellsOf(MaidSpellAction.DEFENSE).containsAll(
                    List.of(wallOfFire, WsbSpells.CRESCENT_MANTLE_SPELL.get())));
            // Decant the Bind falls under SUPPORT through its tag, and Thunder Step falls under
            // MOVEMENT through the config list.
            assertEquals(WsbSpells.DECANT_THE_BIND_SPELL.get(), spells.spellsOf(MaidSpellAction.SUPPORT).get(0).getSpell());
            assertEquals(thunderStep, spells.spellsOf(MaidSpellAction.MOVEMENT).get(0).getSpell());

            // A reload clears what the listener added once it is gone.
            NeoForge.EVENT_BUS.unregister(listener);
            // The second reload starts from scratch, so Wall of Fire, which came only from the
            // listener, is gone.
            NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(true));
            assertFalse(MaidSpellCatalog.spellsOf(MaidSpellAction.DEFENSE).contains(wallOfFire));
        } finally {
            // This unregister also runs when an assertion fails before the one in the try block.
            NeoForge.EVENT_BUS.unregister(listener);
            Files.deleteIfExists(config);
            HostFixture.newWorld();
        }
        // With the file deleted and a new world loaded, the config no longer adds Thunder Step to
        // MOVEMENT.
        assertFalse(MaidSpellCatalog.spellsOf(MaidSpellAction.MOVEMENT).contains(thunderStep));
    }

    private static ItemStack scroll(AbstractSpell spell) {
        // The scroll holds the spell at its minimum level.
        ItemStack stack = new ItemStack(ItemRegistry.SCROLL.get());
        ISpellContainer.createScrollContainer(spell, spell.getMinLevel(), stack);
        return stack;
    }

    @Test
    void aMobWithTheGoalFleesOnlyWhileASummonedMaidIsPresent() {
        ExampleHost host = HostFixture.newWorld();
        PathfinderMob zombie = (PathfinderMob) host.spawn("minecraft:zombie", 0, 0, 5, null);
        // The goal is built directly and not added to the zombie's goal selector, so the test
        // calls canUse and start itself.
        AvoidSummonedMaidGoal goal = new AvoidSummonedMaidGoal(zombie, 8, 1.0, 1.2);
        // With no maid present, the goal does not start.
        assertFalse(goal.canUse());

        SummonedEntityMaid maid = summon(host);
        assertTrue(goal.canUse());
        goal.start();
        // The zombie started at z 5 and must pass z 6 within 10 ticks, moving away from the player
        // and the maid.
        host.tick(10);
        assertTrue(zombie.getZ() > 6, host.describe(zombie));

        // Unsummoning removes the maid and clears its presence, so the goal turns off again.
        maid.onUnSummon();
        assertTrue(maid.isRemoved());
        assertFalse(goal.canUse());
    }
}
