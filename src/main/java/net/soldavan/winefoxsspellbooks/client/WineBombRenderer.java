package net.soldavan.winefoxsspellbooks.client;

import net.soldavan.winefoxsspellbooks.entity.projectile.WineBombProjectile;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renders the {@link WineBombProjectile} through the stock GeckoLib {@link DefaultedEntityGeoModel}
 * for the {@code wine_bomb} assets.
 */
public class WineBombRenderer extends GeoEntityRenderer<WineBombProjectile> {

    public WineBombRenderer(EntityRendererProvider.Context context) {
        // DefaultedEntityGeoModel derives its geo, texture and animation paths from
        // winefoxs_spellbooks:wine_bomb, so all three assets must exist under that name.
        super(context, new DefaultedEntityGeoModel<>(
                ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks", "wine_bomb")));
    }
}
