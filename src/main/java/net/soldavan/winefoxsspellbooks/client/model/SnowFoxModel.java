/*
 * Snow fox GeckoLib model: the one namespaced key goes to the defaulted parent, which derives
 * model, texture and animation paths from it.
 */
package net.soldavan.winefoxsspellbooks.client.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class SnowFoxModel<T extends GeoAnimatable> extends DefaultedEntityGeoModel<T> {
    private static final ResourceLocation ASSET = ResourceLocation.fromNamespaceAndPath("winefoxs_spellbooks",
            "snow_fox");

    public SnowFoxModel() {
        super(ASSET);
    }
}
