/*
 * Registers a renderer for the mod's entity types and a provider for its particle types, on the
 * client side of the mod event bus. NeoForge calls each handler once during client startup.
 * Particles registered with registerSpriteSet get a factory that receives the sprite set loaded
 * for that type. The three emitter types are registered with registerSpecial and get a single
 * provider instance instead. Limiting the subscriber to Dist.CLIENT keeps the class from loading
 * on a dedicated server, where the client renderer classes do not exist.
 */
package net.soldavan.winefoxsspellbooks.client;

import com.github.tartaricacid.touhoulittlemaid.client.renderer.entity.EntityBroomRender;
import com.github.tartaricacid.touhoulittlemaid.client.renderer.entity.EntityMaidRenderer;

import net.soldavan.winefoxsspellbooks.client.particle.CrescentBrandParticle;
import net.soldavan.winefoxsspellbooks.client.particle.CrescentBurstEmitter;
import net.soldavan.winefoxsspellbooks.client.particle.DecantCleanseEmitter;
import net.soldavan.winefoxsspellbooks.client.particle.FoxshadeSparkParticle;
import net.soldavan.winefoxsspellbooks.client.particle.ManaStreamParticle;
import net.soldavan.winefoxsspellbooks.client.particle.MistSpeckParticle;
import net.soldavan.winefoxsspellbooks.client.particle.TransferStreamEmitter;
import net.soldavan.winefoxsspellbooks.client.particle.WineBubbleParticle;
import net.soldavan.winefoxsspellbooks.entity.cloud.TipsyMistCloud;
import net.soldavan.winefoxsspellbooks.entity.cloud.WinePoolCloud;
import net.soldavan.winefoxsspellbooks.entity.projectile.FoxshadeWispProjectile;
import net.soldavan.winefoxsspellbooks.entity.projectile.WineBombProjectile;
import net.soldavan.winefoxsspellbooks.entity.summon.FoxshadeBiterEntity;
import net.soldavan.winefoxsspellbooks.entity.summon.SummonedEntityMaid;
import net.soldavan.winefoxsspellbooks.entity.summon.SummonedMaidBroom;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/**
 * Client-only registration: entity renderers and particle providers.
 */
@EventBusSubscriber(modid = "winefoxs_spellbooks", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * Each call pairs an entity type with a factory that receives the renderer context and builds
     * one renderer, which every entity of that type then shares.
     */
    @SubscribeEvent
    public static void onEntityRenderers(EntityRenderersEvent.RegisterRenderers evt) {
        // The summoned maid and broom reuse TTLM's stock renderers.
        evt.registerEntityRenderer(SummonedEntityMaid.TYPE, EntityMaidRenderer::new);
        // The broom reuses the stock broom renderer directly, so no custom model or texture
        // handling is needed here.
        evt.registerEntityRenderer(SummonedMaidBroom.TYPE, EntityBroomRender::new);
        // The wisp and the biter use this mod's own renderers instead of stock ones.
        evt.registerEntityRenderer(FoxshadeWispProjectile.TYPE, FoxshadeWispRenderer::new);
        evt.registerEntityRenderer(FoxshadeBiterEntity.TYPE, FoxshadeBiterRenderer::new);
        // Clouds render nothing themselves.
        evt.registerEntityRenderer(TipsyMistCloud.TYPE, NoopRenderer::new);
        evt.registerEntityRenderer(WineBombProjectile.TYPE, WineBombRenderer::new);
        // WinePoolCloud is given the same empty renderer as TipsyMistCloud.
        evt.registerEntityRenderer(WinePoolCloud.TYPE, NoopRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterParticles(RegisterParticleProvidersEvent evt) {
        // MANA_BOLT and GOLD_CROSS share the ManaStreamParticle class but go through different
        // nested providers. Each sprite-set registration expects a particle definition with
        // textures for that type.
        evt.registerSpriteSet(WsbParticles.MANA_BOLT.get(), ManaStreamParticle.BoltProvider::new);
        evt.registerSpriteSet(WsbParticles.GOLD_CROSS.get(), ManaStreamParticle.CrossProvider::new);
        evt.registerSpriteSet(WsbParticles.WINE_BUBBLE.get(), WineBubbleParticle.Provider::new);
        evt.registerSpriteSet(WsbParticles.MIST_SPECK.get(), MistSpeckParticle.Provider::new);
        evt.registerSpriteSet(WsbParticles.FOXSHADE_SPARK.get(), FoxshadeSparkParticle.Provider::new);
        evt.registerSpriteSet(WsbParticles.CRESCENT_BRAND.get(), CrescentBrandParticle.Provider::new);
        // Emitter particles use special providers.
        evt.registerSpecial(WsbParticles.TRANSFER_STREAM.get(), new TransferStreamEmitter.Provider());
        // The providers here receive no sprite set, so one shared instance is passed instead of a
        // constructor reference.
        evt.registerSpecial(WsbParticles.CRESCENT_BURST.get(), new CrescentBurstEmitter.Provider());
        evt.registerSpecial(WsbParticles.DECANT_CLEANSE.get(), new DecantCleanseEmitter.Provider());
    }
}
