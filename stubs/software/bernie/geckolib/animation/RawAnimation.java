// Stand-in for GeckoLib (not the real code).
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

/** Names of the looping animations to play, in order. */
public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    /**
     * Keeps only the name; GeckoLib stores each stage with its loop type.
     */
    public RawAnimation thenLoop(String animationName) {
        stages.add(animationName);
        return this;
    }

    public List<String> getAnimationStages() { return stages; }
}
