// Stand-in for GeckoLib (not the real code).
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
}
