// Stand-in for GeckoLib (not the real code).
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;

/** Model, texture and animation named after one asset id. */
public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    protected final ResourceLocation assetSubpath;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) { this.assetSubpath = assetSubpath; }
}
