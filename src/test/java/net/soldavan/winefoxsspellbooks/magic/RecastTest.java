/*
 * Tests how finished recast windows are resolved for a summoned maid and for a player: built-in
 * spells, summon spells, a handler that throws, and add-on spells chosen by id. world() gives each
 * test a new host and a maid before it runs. Most tests build a RecastInstance and pass it to
 * RecastHandlers.dispatch through finish with a chosen result and cast data; others cast through
 * the host and let the window time out. Outcomes are read as the maid's position, mob health,
 * spawned entities and whether the spell is on cooldown in the caster's own magic data.
 */
package net.soldavan.winefoxsspellbooks.magic;

import static net.soldavan.winefoxsspellbooks.magic.SpellPlayTest.all;
import static net.soldavan.winefoxsspellbooks.magic.SpellPlayTest.maid;
import static net.soldavan.winefoxsspellbooks.magic.SpellPlayTest.mob;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;
import io.redspace.ironsspellbooks.capabilities.magic.MultiTargetEntityCastData;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;
import io.redspace.ironsspellbooks.capabilities.magic.RecastResult;
import io.redspace.ironsspellbooks.capabilities.magic.SummonedEntitiesCastData;
import io.redspace.ironsspellbooks.entity.spells.fireball.SmallMagicFireball;
import io.redspace.ironsspellbooks.entity.spells.wall_of_fire.WallOfFireEntity;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.Map;

import net.fireofpower.firesenderexpansion.entities.spells.HollowCrystal.HollowCrystal;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.soldavan.winefoxsspellbooks.HostFixture;
import net.soldavan.winefoxsspellbooks.api.spell.SpellFlag;
import net.soldavan.winefoxsspellbooks.entity.summon.SummonedEntityMaid;
import net.soldavan.winefoxsspellbooks.magic.catalog.MaidSpellCatalog;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastContext;
import net.soldavan.winefoxsspellbooks.magic.recast.RecastHandlers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import winefoxhost.ExampleHost;

/** A finished recast window is resolved through RecastHandlers.dispatch. */
class RecastTest {
    private ExampleHost host;
    /**
     * Both fields are also reassigned for each entry of the add-on handler test.
     */
    private SummonedEntityMaid maid;

    @BeforeEach
    void world() {
        host = HostFixture.newWorld();
        maid = maid(host, -1, 0);
    }

    /** A spell of an add-on (whose spells are not stood in), known by its id only. */
    private static AbstractSpell spell(String id, int power) {
        // Carries only an id, an instant cast type and a config with a 5-second cooldown;
        // baseSpellPower is inherited, so it is set in an instance initializer.
        return new AbstractSpell() {
            private final DefaultConfig config = new DefaultConfig().setCooldownSeconds(5);

            {
                baseSpellPower = power;
            }

            @Override
            public ResourceLocation getSpellResource() {
                return ResourceLocation.parse(id);
            }

            @Override
            public CastType getCastType() {
                return CastType.INSTANT;
            }

            @Override
            public DefaultConfig getDefaultConfig() {
                return config;
            }
        };
    }

    private void finish(LivingEntity caster, AbstractSpell spell, RecastResult result, ICastDataSerializable data) {
        // The same cast data goes both into the instance and into the context.
        RecastInstance instance = new RecastInstance(spell.getSpellId(), 3, 3, 100, CastSource.MOB, data);
        RecastHandlers.dispatch(new RecastContext(caster, host.level, spell, instance, result, data));
    }

    private static MultiTargetEntityCastData targets(Entity... entities) {
        MultiTargetEntityCastData data = new MultiTargetEntityCastData();
        // Targets are stored by UUID, so each entity must already be in the level for a handler to
        // find it.
        for (Entity entity : entities) data.addTarget(entity.getUUID());
        return data;
    }

    private static boolean cooling(LivingEntity caster, AbstractSpell spell) {
        // Reads the caster's own cooldown store, which is why maid and player are checked
        // separately.
        return MagicData.getPlayerMagicData(caster).getPlayerCooldowns().isOnCooldown(spell);
    }

    @Test
    void aMaidsFlamingBarrageFiresAtItsMarkWhenTheWindowCloses() {
        LivingEntity zombie = mob(host, "zombie", -1, 6);
        AbstractSpell barrage = SpellRegistry.getSpell("irons_spellbooks:flaming_barrage");
        HostFixture.run("cast irons_spellbooks:flaming_barrage 3 " + maid.getId());
        RecastInstance window = maid.getMagicData().getPlayerRecasts().getRecastInstance(barrage.getSpellId());
        // The window times out on its own; the maid's recast store hands it to RecastHandlers.
        host.tick(window.getTicksRemaining());
        assertEquals(1, all(host, SmallMagicFireball.class).size());
        host.tick(10);
        // The zombie, starting at 20 health, has lost 6 ten ticks later.
        assertEquals(20 - 6f, zombie.getHealth());
        // The cooldown lands in the maid's own pool, through MaidMagicManager.
        assertTrue(cooling(maid, barrage));
        assertFalse(cooling(host.player, barrage));
    }

    @Test
    void thunderStepTakesTheMaidToItsOrbHurtingWhatIsOnTheWay() {
        AbstractSpell step = SpellRegistry.getSpell("irons_spellbooks:thunder_step");
        LivingEntity inTheWay = mob(host, "zombie", -1, 4);
        Entity orb = host.spawn("minecraft:arrow", -1, 0, 8, maid);
        // A counterspelled step leaves the maid at z 0, yet the orb is removed and the cooldown
        // still applies.
        finish(maid, step, RecastResult.COUNTERSPELL, targets(orb));
        assertEquals(0.0, maid.getZ());
        assertTrue(orb.isRemoved() && cooling(maid, step));

        orb = host.spawn("minecraft:arrow", -1, 0, 8, maid);
        finish(maid, step, RecastResult.USED_ALL_RECASTS, targets(orb));
        // Using all recasts moves the maid to the orb at z 8, and the zombie at z 4 on the path
        // loses 8 health.
        assertEquals(8.0, maid.getZ());
        assertEquals(20 - 8f, inTheWay.getHealth());
        assertTrue(orb.isRemoved());
    }

    @Test
    void wallOfFireIsBuiltBetweenItsAnchors() {
        AbstractSpell wall = SpellRegistry.getSpell("irons_spellbooks:wall_of_fire");
        host.cast(wall.getSpellId(), 1, maid);
        // One anchor only: the recast adds a second where the maid now looks (west, 20 blocks).
        maid.setYRot(90);
        RecastInstance window = maid.getMagicData().getPlayerRecasts().getRecastInstance(wall.getSpellId());
        // Dispatched by hand with the maid's own window and its stored cast data, after the yaw
        // change.
        RecastHandlers.dispatch(new RecastContext(maid, host.level, wall, window, RecastResult.TIMEOUT, window.getCastData()));
        WallOfFireEntity fire = all(host, WallOfFireEntity.class).get(0);
        // The wall's position is checked to within 0.01 on both axes.
        assertEquals(-11, fire.getX(), 0.01);
        assertEquals(10, fire.getZ(), 0.01);
    }

    @Test
    void aSummonSpellsWindowUnsummonsOrKeepsOrReopens() {
        AbstractSpell summon = spell("example:summon_guard", 1);
        // Listing the spell under SUMMON makes dispatch handle it as a summon spell.
        MaidSpellCatalog.spellsOf(SpellFlag.SUMMON).add(summon);
        SummonedEntitiesCastData summons = new SummonedEntitiesCastData();
        SummonedEntityMaid summoned = maid(host, 3, 0);
        LivingEntity zombie = mob(host, "zombie", 5, 0);
        summons.getSummons().add(summoned.getUUID());
        summons.getSummons().add(zombie.getUUID());

        // With the Greater Conjurer's Talisman at hand, a timed-out window keeps them, without cooldown.
        maid.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.GREATER_CONJURERS_TALISMAN.get()));
        finish(maid, summon, RecastResult.TIMEOUT, summons);
        // Neither summon is removed and no cooldown starts.
        assertFalse(summoned.isRemoved() || zombie.isRemoved() || cooling(maid, summon));

        finish(maid, summon, RecastResult.COUNTERSPELL, summons);
        assertTrue(maid.getMagicData().getPlayerRecasts().hasRecastForSpell(summon));
        // A counterspell reopens the recast window for the spell and starts its cooldown.
        assertTrue(cooling(maid, summon));

        finish(maid, summon, RecastResult.USER_CANCEL, summons);
        // A user cancel removes both summons, the maid as well as the zombie.
        assertTrue(summoned.isRemoved() && zombie.isRemoved());
    }

    @Test
    void aThrowingHandlerFallsBackToTheCooldown() {
        AbstractSpell summon = spell("example:summon_guard", 1);
        MaidSpellCatalog.spellsOf(SpellFlag.SUMMON).add(summon);
        // A player is no IMagicEntity: the counterspell branch throws.
        finish(host.player, summon, RecastResult.COUNTERSPELL, new SummonedEntitiesCastData());
        // Even though the handler failed, the cooldown is set and no recast stays open.
        assertTrue(cooling(host.player, summon));
        assertFalse(MagicData.getPlayerMagicData(host.player).getPlayerRecasts().hasRecastForSpell(summon));
    }

    @Test
    void addOnHandlersAreChosenBySpellId() {
        // Each add-on spell id maps to the entity type its handler is expected to spawn.
        Map<String, String> spawns = Map.of(
                "firesenderexpansion:binary_stars", "firesenderexpansion:nova_star",
                "cataclysm_spellbooks:piercing_bone", "cataclysm:blazing_bone",
                "cataclysm_spellbooks:abyss_fireball", "cataclysm:ignis_abyss_fireball",
                "ess_requiem:twilight_assault", "ess_requiem:pale_flame",
                "ess_requiem:nights_cover", "irons_spellbooks:void_tentacle",
                "ess_requiem:overwhelming_light", "irons_spellbooks:sunbeam",
                "aero_additions:updraft", "aero_additions:updraft_visual",
                "discerning_the_eldritch:crystalline_carver", "discerning_the_eldritch:crystal_carve",
                "gametechbcs_spellbooks:psychic_bolt", "gametechbcs_spellbooks:psychic_bolt");
        spawns.forEach((spellId, entityId) -> {
            // A fresh world per entry, so an entity spawned by an earlier spell cannot satisfy
            // this entry's check.
            host = HostFixture.newWorld();
            maid = maid(host, -1, 0);
            AbstractSpell spell = spell(spellId, 2);
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entityId));
            // A zombie just ahead of the maid is the single target.
            finish(maid, spell, RecastResult.USED_ALL_RECASTS, targets(mob(host, "zombie", -1, 1.5)));
            assertTrue(cooling(maid, spell), spellId);
            assertTrue(all(host, Entity.class).stream().anyMatch(e -> e.getType() == type), spellId + " " + host.list());
        });
        // An add-on spell without a handler only cools down.
        AbstractSpell other = spell("firesenderexpansion:other_spell", 2);
        int before = all(host, Entity.class).size();
        finish(maid, other, RecastResult.USED_ALL_RECASTS, targets(maid));
        assertTrue(cooling(maid, other));
        // The entity count is unchanged: nothing was spawned.
        assertEquals(before, all(host, Entity.class).size());
    }

    @Test
    void aHollowCrystalHitsForItsStacksTimesPowerAndUsesTheEffectUp() {
        AbstractSpell crystal = spell("firesenderexpansion:hollow_crystal", 10);
        finish(maid, crystal, RecastResult.USED_ALL_RECASTS, null);
        // Without the crystal effect on the maid, no crystal is spawned.
        assertTrue(all(host, HollowCrystal.class).isEmpty());

        var effect = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(BuiltInRegistries.MOB_EFFECT.get(
                ResourceLocation.parse("firesenderexpansion:hollow_crystal_effect")));
        // Amplifier 0 for 200 ticks.
        maid.addEffect(new MobEffectInstance(effect, 200, 0));
        finish(maid, crystal, RecastResult.USED_ALL_RECASTS, null);
        // One stack: 1 x 15 x 10 / 50.
        assertEquals(3f, all(host, HollowCrystal.class).get(0).getDamage());
        // The recast consumes the effect.
        assertFalse(maid.hasEffect(effect));
    }
}
