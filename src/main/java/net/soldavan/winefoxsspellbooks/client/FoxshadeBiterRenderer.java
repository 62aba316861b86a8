/*
 * Renders the snow-fox minion through GeckoLib, taking geometry, texture and animation from
 * SnowFoxModel. Before each render pass it fixes the width and height scale at 1.0 and then hands
 * control to the stock GeckoLib render path.
 */
package net.soldavan.winefoxsspellbooks.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.soldavan.winefoxsspellbooks.client.model.SnowFoxModel;
import net.soldavan.winefoxsspellbooks.entity.summon.FoxshadeBiterEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renders the snow-fox minion ({@link FoxshadeBiterEntity}) with a GeckoLib model.
 */
public class FoxshadeBiterRenderer extends GeoEntityRenderer<FoxshadeBiterEntity> {
    public FoxshadeBiterRenderer(EntityRendererProvider.Context context) {
        super(context, new SnowFoxModel<>());
    }

    /**
     * GeckoLib calls this before drawing each frame. Since one renderer instance serves every
     * biter, the scale fields are reset here on every call, so no earlier value carries over
     * between entities or frames.
     */
    @Override
    public void preRender(PoseStack poseStack, FoxshadeBiterEntity animatable, BakedGeoModel model,
                          MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
                          int packedLight, int packedOverlay, int colour) {
        // Render the model at its unscaled size.
        this.scaleWidth = 1.0f;
        this.scaleHeight = 1.0f;
        // The scale fields are set before delegating so the base pre-render step sees the 1.0
        // values.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }
}
