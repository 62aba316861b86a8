// Stand-in for Minecraft (not the real code).
package net.minecraft.world.entity.ai.sensing;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;

/** The visible ones of the nearby living entities, nearest first. */
public class NearestVisibleLivingEntities {
    private final List<LivingEntity> visible;

    public NearestVisibleLivingEntities(LivingEntity self, List<LivingEntity> nearby) {
        visible = nearby.stream().filter(self::hasLineOfSight).toList();
    }

    public Iterable<LivingEntity> findAll(Predicate<LivingEntity> filter) { return visible.stream().filter(filter).toList(); }
}
