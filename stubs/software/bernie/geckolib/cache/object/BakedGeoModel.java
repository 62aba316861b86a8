// Stand-in for GeckoLib (not the real code).
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
    public Optional<GeoBone> getBone(String name) {
        // Only top-level bones are searched here; GeckoLib also searches child bones.
        return topLevelBones.stream().filter(bone -> bone.getName().equals(name)).findFirst();
    }
}
