// Stand-in for GeckoLib (not the real code).
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE, STOP
}
