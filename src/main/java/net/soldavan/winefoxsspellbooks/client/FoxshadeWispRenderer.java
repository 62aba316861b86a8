package net.soldavan.winefoxsspellbooks.client;

import net.soldavan.winefoxsspellbooks.client.layer.FoxshadeWispOrbitLayer;
import net.soldavan.winefoxsspellbooks.entity.projectile.FoxshadeWispProjectile;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renders the {@link FoxshadeWispProjectile} through the stock GeckoLib {@link DefaultedEntityGeoModel}
 * for the {@code foxshade_wisp} assets, with the {@link FoxshadeWispOrbitLayer} emitting its orbit sparks.
 */
public class FoxshadeWispRenderer extends GeoEntityRenderer<FoxshadeWispProjectile> {

    /**
     * One renderer instance serves every wisp of the registered type, built from the provider
     * context.
     */
    public FoxshadeWispRenderer(EntityRendererProvider.Context context) {
        // The orbit bones the layer reads come from this model, so the geo asset must hold them.
        super(context, new DefaultedEntityGeoModel<>(
                ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "foxshade_wisp")));
        // The layer gets this renderer, so it works on the same model and bones each frame.
        addRenderLayer(new FoxshadeWispOrbitLayer(this));
    }
}
