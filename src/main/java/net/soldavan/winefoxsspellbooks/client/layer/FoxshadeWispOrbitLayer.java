/*
 * Runs in two steps within each render pass: preRender switches matrix tracking on for both orbit
 * bones, then render reads their world positions and spawns a pair of sparks, one per bone. Render
 * therefore relies on preRender having run earlier in the same pass. Each frame yields either a
 * full pair of sparks or none, and the only thing that tells the two sparks apart is the sign of
 * the x speed handed to the particle.
 */
package net.soldavan.winefoxsspellbooks.client.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.soldavan.winefoxsspellbooks.entity.projectile.FoxshadeWispProjectile;
import net.soldavan.winefoxsspellbooks.registry.WsbParticles;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Emits spark particles at the two orbit bones of the wisp model. Both bones are
 * marked for matrix tracking before rendering so their world positions can be read.
 */
public class FoxshadeWispOrbitLayer extends GeoRenderLayer<FoxshadeWispProjectile> {

    private static final String PRIMARY_BONE = "foxshade_orbit_primary";
    private static final String HIGHLIGHT_BONE = "foxshade_orbit_highlight";

    // Passed as the particle's x speed so the spark can tell the two tracks apart.
    private static final double PRIMARY_MARKER = 0.0001D;
    /**
     * Same magnitude, opposite sign, so the sign alone identifies the track.
     */
    private static final double HIGHLIGHT_MARKER = -0.0001D;

    public FoxshadeWispOrbitLayer(GeoRenderer<FoxshadeWispProjectile> renderer) {
        super(renderer);
    }

    @Override
    public void preRender(PoseStack poseStack, FoxshadeWispProjectile animatable,
            BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource,
            VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // A bone absent from the model is skipped silently here; render then returns early for
        // that model.
        bakedModel.getBone(PRIMARY_BONE).ifPresent(bone -> bone.setTrackingMatrices(true));
        bakedModel.getBone(HIGHLIGHT_BONE).ifPresent(bone -> bone.setTrackingMatrices(true));
    }

    @Override
    public void render(PoseStack poseStack, FoxshadeWispProjectile animatable, BakedGeoModel bakedModel,
            RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
            float partialTick, int packedLight, int packedOverlay) {
        // The projectile rations how often sparks may be emitted.
        if (buffer == null || !animatable.isAlive() || !animatable.tryEmitSpark()) {
            // tryEmitSpark sits last in the short-circuit chain, so the projectile is asked for a
            // spark only when a buffer exists and it is alive.
            return;
        }
        GeoBone orbitPrimary = bakedModel.getBone(PRIMARY_BONE).orElse(null);
        GeoBone orbitHighlight = bakedModel.getBone(HIGHLIGHT_BONE).orElse(null);

        // Both bones are required, so a lone spark is never emitted; note that tryEmitSpark has
        // already returned true for this frame by now.
        if (orbitPrimary == null || orbitHighlight == null) {
            return;
        }

        addParticle(animatable, position(orbitPrimary), PRIMARY_MARKER);
        addParticle(animatable, position(orbitHighlight), HIGHLIGHT_MARKER);
    }

    private static Vec3 position(GeoBone bone) {
        // Reads the position filled in by the tracking enabled in preRender and converts the JOML
        // double vector into Minecraft's Vec3.
        Vector3d worldPosition = bone.getWorldPosition();
        return new Vec3(worldPosition.x, worldPosition.y, worldPosition.z);
    }

    private static void addParticle(FoxshadeWispProjectile animatable, Vec3 position, double marker) {
        // Spawned in the projectile's own level; only the x-speed slot carries data (the marker),
        // y and z speeds stay zero.
        animatable.level().addParticle(
                WsbParticles.FOXSHADE_SPARK.get(),
                position.x,
                position.y,
                position.z,
                marker,
                0.0D,
                0.0D
        );
    }
}
