// Stand-in for GeckoLib (not the real code).
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;

    /**
     * transitionTicks is dropped in this stub; GeckoLib uses it as the blend time between
     * animations.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }
    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }
    public void setAnimation(RawAnimation animation) { currentAnimation = animation; }

    /** One step: asks the handler what to play (GeckoLib does this each frame). */
    public PlayState process() { return handler.handle(new AnimationState<>(animatable, this)); }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
