/*
 * Checks the parts the mod's start relies on: the server config's extra spell list for each
 * category and how the catalog merges them, the Winefox Hex school's id, color, power attribute
 * and damage type, the spell tags for every category, and the Vintner's Bomb projectile and its
 * pool. The config test deletes its file and starts another world in finally, so later tests see
 * the defaults even if an assertion fails.
 */
package net.soldavan.winefoxsspellbooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SchoolType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.Vec3;
import net.soldavan.winefoxsspellbooks.api.spell.MaidSpellAction;
import net.soldavan.winefoxsspellbooks.api.spell.SpellCategory;
import net.soldavan.winefoxsspellbooks.api.spell.SpellFlag;
import net.soldavan.winefoxsspellbooks.entity.cloud.WinePoolCloud;
import net.soldavan.winefoxsspellbooks.entity.projectile.WineBombProjectile;
import net.soldavan.winefoxsspellbooks.magic.WinefoxHexHelper;
import net.soldavan.winefoxsspellbooks.magic.catalog.MaidSpellCatalog;
import net.soldavan.winefoxsspellbooks.registry.WsbEffects;
import net.soldavan.winefoxsspellbooks.registry.WsbSchools;
import net.soldavan.winefoxsspellbooks.registry.WsbSpells;

import org.junit.jupiter.api.Test;

import winefoxhost.ExampleHost;

/** The rules the start rests on: the config, the school, the spell tags and the bomb spell. */
class StartRulesTest {

    @Test
    void configHoldsOneListPerCategoryAndTheCatalogMergesThem() throws Exception {
        // The host reads server configs from this folder at each new world, so the file is written
        // before newWorld.
        Path file = HostFixture.gameDir().resolve("serverconfig/winefoxs_spellbooks-server.toml");
        try {
            // Only two keys are written, and "Not An Id!" is not a valid resource location.
            Files.writeString(file, """
                    extraAttackSpells = ["winefoxs_spellbooks:tipsy_mist", "Not An Id!"]
                    extraSummonSpells = ["irons_spellbooks:wall_of_fire"]
                    """);
            HostFixture.newWorld();
            assertTrue(Config.isServerConfigLoaded());
            // The config returns the list exactly as written, the invalid entry included.
            assertEquals(List.of("winefoxs_spellbooks:tipsy_mist", "Not An Id!"), Config.getExtraSpells(MaidSpellAction.ATTACK));
            assertEquals(List.of("irons_spellbooks:wall_of_fire"), Config.getExtraSpells(SpellFlag.SUMMON));
            // A category with no key in the file reads as an empty list.
            assertEquals(List.of(), Config.getExtraSpells(MaidSpellAction.DEFENSE));
            // Tipsy Mist enters the attack set only through the extra list, since its tag puts it
            // under NEGATIVE.
            assertTrue(MaidSpellCatalog.spellsOf(MaidSpellAction.ATTACK).contains(WsbSpells.TIPSY_MIST_SPELL.get()));
            // An entry under the SUMMON flag marks an Iron's spell as a summon spell in the
            // catalog.
            assertTrue(MaidSpellCatalog.isSummonSpell(SpellRegistry.getSpell("irons_spellbooks:wall_of_fire")));
            // Every category is written back under its config name, with its comment.
            String written = Files.readString(file);
            // Joining the actions with the flags covers every category, and each one must be
            // written back with its key and its comment.
            for (SpellCategory category : Stream.concat(Stream.of(MaidSpellAction.ALL), Stream.of(SpellFlag.ALL)).toList()) {
                assertTrue(written.contains(category.configName() + " = ") && written.contains(category.comment()), written);
            }
        } finally {
            // Deleting the file and then starting a new world reloads the default config even
            // after a failed assertion.
            Files.deleteIfExists(file);
            HostFixture.newWorld();
        }
    }

    @Test
    void theSchoolTiesIdPowerAttributeDamageTypeAndColor() {
        ExampleHost host = HostFixture.newWorld();
        SchoolType school = WsbSchools.WINEFOX_HEX.get();
        AbstractSpell bomb = WsbSpells.VINTNERS_BOMB_SPELL.get();
        assertEquals(WinefoxHexHelper.WINEFOX_HEX_ID, school.getId());
        assertSame(school, bomb.getSchoolType());
        // The targeting color must be the vector form of the school color.
        assertEquals(WinefoxHexHelper.SCHOOL_COLOR_VEC, school.getTargetingColor());

        // Brewsurge II (+10% per stack) raises a hex spell's power through the school's attribute.
        float power = bomb.getSpellPower(1, host.player);
        // Amplifier 1 means two stacks, so the power factor is 1 + 2 × 0.1 = 1.2. For example, a
        // base power of 10 should read as 12.
        host.player.addEffect(new MobEffectInstance(WsbEffects.BREWSURGE, 200, 1));
        // The tolerance allows for float rounding in the attribute math.
        assertEquals(power * 1.2f, bomb.getSpellPower(1, host.player), 1e-4);

        // A hex spell's damage has the data-driven winefox_hex_magic type.
        DamageSource source = bomb.getDamageSource(host.player);
        assertTrue(WinefoxHexHelper.isWinefoxHexDamage(source));
        // The message id is the damage type's namespace and path joined by a dot.
        assertEquals("winefoxs_spellbooks.winefox_hex_magic", source.getMsgId());
    }

    @Test
    void spellTagsHoldTheModsSpellsAsItsDatagenAssignsThem() {
        // Tags are global registry data, so a started host is enough and no fresh world is needed.
        HostFixture.host();
        // Only categories that hold a mod spell are listed; getOrDefault below expects every other
        // category's tag to be empty.
        Map<SpellCategory, Set<String>> expected = Map.of(
                MaidSpellAction.ATTACK, Set.of("foxshade_wisps", "vintners_bomb"),
                SpellFlag.SHOULD_RECAST, Set.of("foxshade_wisps"),
                MaidSpellAction.DEFENSE, Set.of("foxshade_ambush", "crescent_mantle"),
                MaidSpellAction.SUPPORT, Set.of("decant_the_bind"),
                MaidSpellAction.NEGATIVE, Set.of("crescent_brand", "tipsy_mist"));
        for (SpellCategory category : Stream.concat(Stream.of(MaidSpellAction.ALL), Stream.of(SpellFlag.ALL)).toList()) {
            // getOrCreateTag gives an empty tag when none exists. Each tagged spell is reduced to
            // its path whatever its namespace, so any extra spell in a tag makes the sets differ.
            Set<String> tagged = SpellRegistry.REGISTRY.getOrCreateTag(category.tag()).stream()
                    .map(holder -> holder.value().getSpellResource().getPath()).collect(Collectors.toSet());
            // The category's catalog name is the failure message, to show which tag failed.
            assertEquals(expected.getOrDefault(category, Set.of()), tagged, category.catalogName());
        }
    }

    @Test
    void vintnersBombIsThrownAlongTheLookAndLeavesAPool() {
        ExampleHost host = HostFixture.newWorld();
        assertTrue(host.cast("winefoxs_spellbooks:vintners_bomb", 3, host.player).startsWith("cast"));
        // Just after the cast, the bomb is still within 3 blocks of its thrower, and it is taken
        // as the only one there.
        WineBombProjectile bomb = host.level.getEntitiesOfClass(WineBombProjectile.class, host.player.getBoundingBox().inflate(3)).get(0);
        assertSame(host.player, bomb.getOwner());
        // The bomb carries the level 3 spell power as its damage.
        assertEquals(WsbSpells.VINTNERS_BOMB_SPELL.get().getSpellPower(3, host.player), bomb.getDamage());
        Vec3 motion = bomb.getDeltaMovement();
        // The player faces +Z, so almost all of the motion is on z and x stays at zero.
        assertTrue(motion.z > 0.9 && Math.abs(motion.x) < 1e-6, motion.toString());

        // After 40 ticks the bomb must have landed and been removed, leaving exactly one pool
        // within 30 blocks.
        host.tick(40);
        assertTrue(bomb.isRemoved());
        assertEquals(1, host.level.getEntitiesOfClass(WinePoolCloud.class, host.player.getBoundingBox().inflate(30)).size());
    }
}
