/*
 * Exercises the client side of the mod in a fresh host world per test: renderer registration,
 * particles built through the particle engine, the wisp's orbit render layer and the mist cloud's
 * looping sound. world() runs before each test and sets the static host and client, which every
 * helper reads, so the helpers work only after it. Tests create particles or entities in that
 * client level, advance it with tick, and read particle state by reflection through field and
 * live. Most checks compare positions, sizes, alpha and lifetimes after a counted number of ticks.
 */
package net.soldavan.winefoxsspellbooks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.soldavan.winefoxsspellbooks.HostFixture;
import net.soldavan.winefoxsspellbooks.client.layer.FoxshadeWispOrbitLayer;
import net.soldavan.winefoxsspellbooks.client.sound.TipsyMistCloudSound;
import net.soldavan.winefoxsspellbooks.entity.projectile.FoxshadeWispProjectile;
import net.soldavan.winefoxsspellbooks.magic.particle.CrescentBrandOption;
import net.soldavan.winefoxsspellbooks.magic.particle.CrescentBurstOption;
import net.soldavan.winefoxsspellbooks.magic.particle.DecantCleanseOption;
import net.soldavan.winefoxsspellbooks.magic.particle.TransferStreamOption;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

import winefoxhost.ExampleHost;

/** Client setup, the particles its providers make, the wisp's orbit layer and the mist's sound. */
class ClientTest {
    /**
     * Reassigned before every test; the static helpers read it and client instead of taking them
     * as arguments.
     */
    static ExampleHost host;
    static ClientLevel client;
    /**
     * Read once when the class loads, so every test creates and counts particles through this same
     * engine.
     */
    static final ParticleEngine ENGINE = Minecraft.getInstance().particleEngine;

    @BeforeEach
    void world() {
        host = HostFixture.newWorld();
        // Taken from the new host, since the helpers must act on that host's client level.
        client = host.clientLevel;
    }

    /** An entity of the type in the client level, at the position. */
    static Entity spawn(String type, double x, double y, double z) {
        // create builds the entity in the client level without adding it, so it is positioned
        // first and then added with addFreshEntity.
        Entity entity = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(type)).create(client);
        entity.moveTo(x, y, z, 0, 0);
        client.addFreshEntity(entity);
        return entity;
    }

    static Particle particle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        // The engine picks the provider registered for the options' type; the last three arguments
        // are the velocity handed to it. The result is null when the provider makes no particle,
        // which the brand test relies on.
        return ENGINE.createParticle(client, options, x, y, z, xd, yd, zd);
    }

    static void tick(int n) {
        // Advances only the client level, n times; the particle tests rely on this to age their
        // particles, and an n of zero or less does nothing.
        for (int i = 0; i < n; i++) client.tick();
    }

    /** A particle's protected field (x, y, alpha, lifetime...), read as a double. */
    static double field(Object particle, String name) {
        // Walks from the runtime class up through each superclass, because getDeclaredField sees
        // only the class it is called on, and fields such as x or alpha sit on a base particle
        // class.
        for (Class<?> c = particle.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The value is boxed and widened to double whatever its numeric type (float alpha,
                // int lifetime); a field that is not a Number would fail the cast.
                return ((Number) f.get(particle)).doubleValue();
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain declares the name, so a misspelled field fails
        // at once instead of reading as zero.
        throw new IllegalArgumentException(name);
    }

    static List<Particle> live(String simpleName) {
        // Matches by simple class name, so nested classes such as Shard or Flash need no import;
        // toList returns a snapshot that later ticks do not change.
        return ENGINE.particles.stream().filter(p -> p.getClass().getSimpleName().equals(simpleName)).toList();
    }

    @Test
    void clientSetupRegistersEveryRendererAndPlayOnTheServerMakesTheModsParticlesAndSoundInTheClient() {
        // Sorted by registry path, which keeps the failure message in a steady order; Map equality
        // itself ignores order.
        Map<String, String> renderers = new TreeMap<>();
        // Each registered provider is built with an empty context and reduced to the simple name
        // of the renderer it returns.
        host.renderers.forEach((type, provider) -> renderers.put(EntityType.getKey(type).getPath(),
                provider.create(new EntityRendererProvider.Context()).getClass().getSimpleName()));
        // Seven entity types; the mist cloud and the wine pool both use NoopRenderer and so draw
        // nothing themselves.
        assertEquals(Map.of("summoned_maid", "EntityMaidRenderer", "summoned_maid_broom", "EntityBroomRender",
                "foxshade_wisp", "FoxshadeWispRenderer", "foxshade_biter", "FoxshadeBiterRenderer",
                "tipsy_mist_cloud", "NoopRenderer", "wine_bomb", "WineBombRenderer", "wine_pool", "NoopRenderer"), renderers);

        // The client holds a copy of each server entity under the same id, moved each tick, gone with it.
        Entity zombie = host.spawn("minecraft:zombie", 0, 0, 4, null);
        assertInstanceOf(Player.class, client.getEntity(host.player.getId()));
        HostFixture.run("cast winefoxs_spellbooks:crescent_brand 1");
        HostFixture.run("tick 2");
        // The client report lists particle counts by type id, so a contains check on "id=" only
        // needs the type to be present.
        assertTrue(HostFixture.run("client").contains("winefoxs_spellbooks:crescent_brand="));
        HostFixture.run("hit " + zombie.getId() + " " + host.player.getId() + " winefoxs_spellbooks:winefox_hex_magic 2");
        assertTrue(HostFixture.run("client").contains("winefoxs_spellbooks:crescent_burst=1"));
        HostFixture.run("cast winefoxs_spellbooks:tipsy_mist 1");
        // 25 ticks give the cloud time to emit specks and start its loop, placed at 0, 0, 4, where
        // the zombie stands.
        HostFixture.run("tick 25");
        String mist = HostFixture.run("client");
        assertTrue(mist.contains("winefoxs_spellbooks:mist_speck="), mist);
        assertTrue(mist.contains("sound winefoxs_spellbooks:ambient.tipsy_mist at 0.00 0.00 4.00"), mist);
        HostFixture.run("cast winefoxs_spellbooks:decant_the_bind 1");
        assertTrue(HostFixture.run("client").contains("winefoxs_spellbooks:decant_cleanse=1"));
        zombie.setPos(3, 0, 4);
        HostFixture.run("tick 1");
        Entity copy = client.getEntity(zombie.getId());
        // One server tick after the move, the copy's position matches the server zombie exactly.
        assertEquals(0.0, zombie.position().distanceTo(copy.position()));
        zombie.discard();
        // The copy is removed as soon as the server entity is discarded, without another tick.
        assertTrue(copy.isRemoved());
        // Every particle and the loop end once the cloud is gone.
        HostFixture.run("tick 300");
        // 300 ticks outlast the cloud, so the report holds no particle types at all.
        assertEquals("particles: {}", HostFixture.run("client"));
    }

    @Test
    void aSparkStandsStillShrinksAndFadesAndTheGoldOneEndsFirst() {
        // The two sparks differ only in the sign of a tiny xd, which the test treats as pink
        // versus gold; the upward 0.2 is not applied, since the position is unchanged at tick 8.
        Particle pink = particle(WsbParticles.FOXSHADE_SPARK.get(), 0, 1, 0, 0.0001, 0.2, 0);
        Particle gold = particle(WsbParticles.FOXSHADE_SPARK.get(), 0, 1, 0, -0.0001, 0.2, 0);
        // Halfway (age 8 of 16): 0.675 of its size and alpha 0.9 * 0.75.
        tick(8);
        assertEquals(List.of(0.0, 1.0, 0.0), List.of(field(pink, "x"), field(pink, "y"), field(pink, "z")));
        // 0.108 is 0.675 of a starting size of 0.16.
        assertEquals(0.108, field(pink, "quadSize"), 1e-6);
        assertEquals(0.675, field(pink, "alpha"), 1e-6);
        tick(7);
        // At tick 15 the gold spark (14-tick life) has ended while the pink one (16) still lives;
        // two more ticks end that too.
        assertFalse(gold.isAlive());
        assertTrue(pink.isAlive());
        tick(2);
        assertFalse(pink.isAlive());
    }

    @Test
    void mistSpecksRiseAndFadeInAndBubblesRiseThenHoldStillOnTheirPop() {
        // Both start with a downward speed of 0.5, yet each must end higher than it began.
        Particle speck = particle(WsbParticles.MIST_SPECK.get(), 0, 1, 0, 0, -0.5, 0);
        Particle bubble = particle(WsbParticles.WINE_BUBBLE.get(), 0, 1, 0, 0, -0.5, 0);
        tick(1);
        // After one tick the speck's alpha is 0.11, the first step of its fade-in; the loop checks
        // it never passes 0.55.
        assertEquals(0.11, field(speck, "alpha"), 1e-6);
        List<Double> speckY = new ArrayList<>();
        List<Double> bubbleY = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            if (speck.isAlive()) speckY.add(field(speck, "y"));
            if (bubble.isAlive()) bubbleY.add(field(bubble, "y"));
            assertTrue(field(speck, "alpha") <= 0.55 + 1e-6);
            tick(1);
        }
        // Both particles end within 41 ticks.
        assertFalse(speck.isAlive() || bubble.isAlive());
        for (List<Double> ys : List.of(speckY, bubbleY)) {
            // A list equal to its own sorted copy means the height never fell while the particle
            // lived.
            assertEquals(ys.stream().sorted().toList(), ys);
            assertTrue(ys.getLast() > 1.1, ys.toString());
        }
        // The bubble's last two recorded heights match: it stops rising on its final tick before
        // popping.
        assertEquals(bubbleY.get(bubbleY.size() - 2), bubbleY.getLast());
    }

    @Test
    void aBurstFlashesFlingsShardsAndBubblesThenWidensItsRingForEightTicks() {
        Particle burst = particle(new CrescentBurstOption(WsbParticles.CRESCENT_BURST.get(), 4), 0, 0, 0, 0, 0, 0);
        // The children exist right after creation, before any tick: one flash, 14 shards and 3
        // bubbles.
        assertEquals(List.of(1, 14, 3), List.of(live("Flash").size(), live("Shard").size(), live("WineBubbleParticle").size()));
        // A shard falls: its own 0.035 a tick on top of no gravity.
        Particle shard = live("Shard").get(0);
        double yd = field(shard, "yd");
        tick(1);
        // For example a yd of 0.1 becomes 0.065 after one tick.
        assertEquals(yd - 0.035, field(shard, "yd"), 1e-9);
        tick(6);
        assertTrue(burst.isAlive());
        tick(1);
        // Alive after 7 ticks and gone after 8, so the ring lasts eight ticks.
        assertFalse(burst.isAlive());
    }

    @Test
    void aBrandOrbitCirclesItsTargetIsRefreshedNotStackedAndEndsWithTheTarget() {
        Entity target = spawn("minecraft:zombie", 0, 0, 4);
        CrescentBrandOption orbit = new CrescentBrandOption(WsbParticles.CRESCENT_BRAND.get(), 1, target.getId(), 200, 0);
        Particle mote = particle(orbit, 0, 0, 4, 0, 0, 0);
        tick(20);
        // A second creation with the same options while the first lives returns null instead of
        // stacking a new orbit.
        assertEquals(null, particle(orbit, 0, 0, 4, 0, 0, 0));
        // The refresh gave it 24 more ticks, so it outlives its first 24-tick life.
        tick(20);
        // At tick 40 the original mote is still the only Orbit.
        assertEquals(List.of(mote), live("Orbit"));
        // 0.45 outside the half width (0.3) of the target.
        assertEquals(0.75, Math.hypot(field(mote, "x"), field(mote, "z") - 4), 1e-6);
        target.discard();
        tick(1);
        // One tick after its target is discarded the orbit is gone.
        assertEquals(List.of(), live("Orbit"));
    }

    @Test
    void aManaBoltSteersOntoItsTargetAndEndsThereOrFliesStraightWithoutOne() {
        Entity target = spawn("minecraft:zombie", 0, 0, 8);
        // Both bolts start at 0, 1.5, 0 moving 1.2 a tick along x; only the first names a target
        // entity, the second passes -1.
        Particle bolt = particle(new TransferStreamOption(WsbParticles.MANA_BOLT.get(), -1, target.getId(), 0, 0), 0, 1.5, 0, 1.2, 0, 0);
        Particle stray = particle(new TransferStreamOption(WsbParticles.MANA_BOLT.get(), -1, -1, 0, 0), 0, 1.5, 0, 1.2, 0, 0);
        tick(15);
        assertFalse(bolt.isAlive());
        // The aim point lies 0.35 below the target's eye; the bolt must end within 0.6 of it.
        double aimY = target.getEyePosition().y - 0.35;
        assertTrue(Math.sqrt(Math.pow(field(bolt, "x"), 2) + Math.pow(field(bolt, "y") - aimY, 2)
                + Math.pow(field(bolt, "z") - 8, 2)) < 0.6);
        // The stray keeps its speed exactly: 15 ticks at 1.2 is 18 blocks along x.
        assertEquals(18, field(stray, "x"), 1e-9);
        tick(45);
        assertTrue(stray.isAlive());
        tick(1);
        // Alive at tick 60 and gone at tick 61.
        assertFalse(stray.isAlive());
    }

    @Test
    void aDecantSweepEndsWithThreeGoldCrossesWhenPurgingOneOtherwiseAndNoneWithoutItsTarget() {
        int target = spawn("minecraft:zombie", 0, 0, 4).getId();
        // Three sweeps at the target: purging, not purging, and one whose target id is -1.
        particle(new DecantCleanseOption(WsbParticles.DECANT_CLEANSE.get(), target, 3, true), 0, 0, 4, 0, 0, 0);
        particle(new DecantCleanseOption(WsbParticles.DECANT_CLEANSE.get(), target, 3, false), 0, 0, 4, 0, 0, 0);
        particle(new DecantCleanseOption(WsbParticles.DECANT_CLEANSE.get(), -1, 3, true), 0, 0, 4, 0, 0, 0);
        tick(8);
        // After 8 ticks there are no stars yet and six bubbles.
        assertEquals(List.of(0, 6), List.of(live("TwinkleStar").size(), live("WineBubbleParticle").size()));
        tick(1);
        List<Double> sizes = live("TwinkleStar").stream().map(p -> field(p, "quadSize")).toList();
        // On tick 9 four stars appear, three at 0.26 and one at 0.2 rounded to two places: three
        // for the purging sweep and one for the other, none for the targetless one.
        assertEquals(List.of(0.26, 0.26, 0.26, 0.2), sizes.stream().map(d -> Math.round(d * 100) / 100.0).toList());
        tick(1);
        // By tick 10 every emitter has ended.
        assertEquals(List.of(), live("DecantCleanseEmitter"));
    }

    @Test
    void aTransferStreamFiresTwoBoltsATickForFiveTicksTowardTheTarget() {
        int caster = spawn("minecraft:zombie", 0, 0, 0).getId();
        int target = spawn("minecraft:zombie", 0, 0, 20).getId();
        particle(new TransferStreamOption(WsbParticles.TRANSFER_STREAM.get(), caster, target, 0, 0), 0, 0, 0, 0, 0, 0);
        // The second stream has no target id, -1.
        particle(new TransferStreamOption(WsbParticles.TRANSFER_STREAM.get(), caster, -1, 0, 0), 0, 0, 0, 0, 0, 0);
        tick(4);
        // Ten bolts after four ticks, each with zd above 1, heading along +z to the target 20
        // blocks away.
        assertEquals(10, live("HomingBolt").size());
        assertTrue(live("HomingBolt").stream().allMatch(p -> field(p, "zd") > 1));
        assertFalse(live("BeamStar").isEmpty());
        tick(1);
        // The fifth tick ends every stream emitter.
        assertEquals(List.of(), live("TransferStreamEmitter"));
    }

    @Test
    void theWispRendererCarriesTheOrbitLayerWhichSparksOnceATickAtBothOrbitBones() {
        FoxshadeWispRenderer renderer = (FoxshadeWispRenderer) host.renderers.get(FoxshadeWispProjectile.TYPE)
                .create(new EntityRendererProvider.Context());
        // The orbit layer must be the first render layer.
        FoxshadeWispOrbitLayer layer = assertInstanceOf(FoxshadeWispOrbitLayer.class, renderer.getRenderLayers().get(0));
        GeoBone primary = new GeoBone("foxshade_orbit_primary");
        GeoBone highlight = new GeoBone("foxshade_orbit_highlight");
        primary.setWorldPosition(1, 2, 3);
        highlight.setWorldPosition(-1, 2, 3);
        BakedGeoModel model = new BakedGeoModel(List.of(primary, highlight));
        FoxshadeWispProjectile wisp = new FoxshadeWispProjectile(FoxshadeWispProjectile.TYPE, client);
        VertexConsumer buffer = new VertexConsumer() {
        };
        // preRender runs first and turns on matrix tracking for both orbit bones, which render
        // needs to read their world positions.
        layer.preRender(null, wisp, model, null, null, buffer, 0, 0, 0);
        assertTrue(primary.isTrackingMatrices() && highlight.isTrackingMatrices());
        layer.render(null, wisp, model, null, null, buffer, 0, 0, 0);
        // Rendering twice within one tick still spawns only one pair of sparks.
        layer.render(null, wisp, model, null, null, buffer, 0, 0, 0);
        // Two sparks, once per tick: the pink one (16 ticks) at the primary bone, the gold one (14) at the highlight.
        assertEquals(2, ENGINE.particles.size());
        assertEquals(List.of(1.0, 16.0, -1.0, 14.0), List.of(field(ENGINE.particles.get(0), "x"),
                field(ENGINE.particles.get(0), "lifetime"), field(ENGINE.particles.get(1), "x"), field(ENGINE.particles.get(1), "lifetime")));
    }

    @Test
    void theMistSoundStartsWhenACloudJoinsTheClientLevelFollowsItAndFadesOutAfterIt() {
        // One loop for a server cloud: its client copy's join starts it, the server's does not.
        Entity cloud = host.spawn("winefoxs_spellbooks:tipsy_mist_cloud", 2, 0, 5, null);
        assertEquals(1, Minecraft.getInstance().getSoundManager().playing.size());
        AbstractTickableSoundInstance sound = assertInstanceOf(TipsyMistCloudSound.class,
                Minecraft.getInstance().getSoundManager().playing.get(0));
        // The loop starts at the cloud's x and z with volume 0.
        assertEquals(List.of(2.0, 5.0, 0.0), List.of(sound.getX(), sound.getZ(), (double) sound.getVolume()));
        // Fades in by 0.06 a tick up to 0.6, at the cloud's place.
        host.tick(5);
        // Five steps of 0.06 give 0.3.
        assertEquals(0.3f, sound.getVolume(), 1e-6);
        cloud.setPos(7, 1, -4);
        host.tick(5);
        assertEquals(List.of(7.0, 1.0, -4.0), List.of(sound.getX(), sound.getY(), sound.getZ()));
        // After ten ticks the loop has reached its 0.6 cap and moved to the cloud's new place.
        assertEquals(0.6f, sound.getVolume(), 1e-6);
        host.tick(3);
        // Three more ticks leave the volume at the cap.
        assertEquals(0.6f, sound.getVolume(), 1e-6);
        // Once the cloud is gone the loop stays where it was and fades out over 10 ticks, then stops.
        cloud.discard();
        host.tick(9);
        // Nine of the ten fade steps leave one step, 0.06, above zero.
        assertEquals(0.06f, sound.getVolume(), 1e-6);
        assertFalse(sound.isStopped());
        host.tick(1);
        assertTrue(sound.isStopped());
        assertEquals(List.of(), Minecraft.getInstance().getSoundManager().playing);
        // The stopped loop keeps the last position it took from the cloud.
        assertEquals(7.0, sound.getX());
    }
}
