// Stand-in for GeckoLib (not the real code).
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public record AnimationState<T extends GeoAnimatable>(T animatable, AnimationController<T> controller) {
    public void setAnimation(RawAnimation animation) { controller.setAnimation(animation); }
}
