// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.entity.spells.wall_of_fire;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AoeEntity;
import io.redspace.ironsspellbooks.registries.EntityRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** A fire wall along its anchor points: fire damage every half second to those within a block of it, for 10 seconds. */
public class WallOfFireEntity extends AoeEntity {
    private List<Vec3> anchors = new ArrayList<>();

    public WallOfFireEntity(EntityType<? extends WallOfFireEntity> type, Level level) {
        super(type, level);
        duration = 200;
    }

    public WallOfFireEntity(Level level, LivingEntity owner, List<Vec3> anchors, float damage) {
        this(EntityRegistry.WALL_OF_FIRE.get(), level);
        setOwner(owner);
        this.anchors = List.copyOf(anchors);
        setDamage(damage);
    }

    @Override
    protected AABB area() {
        double minX = Double.MAX_VALUE, minZ = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxZ = -Double.MAX_VALUE, y = anchors.get(0).y;
        for (Vec3 anchor : anchors) {
            minX = Math.min(minX, anchor.x);
            minZ = Math.min(minZ, anchor.z);
            maxX = Math.max(maxX, anchor.x);
            maxZ = Math.max(maxZ, anchor.z);
        }
        return new AABB(minX - 1, y - 0.5, minZ - 1, maxX + 1, y + 3, maxZ + 1);
    }

    /** Horizontal distance to the nearest wall segment at most 1. */
    @Override
    protected boolean isInside(LivingEntity target) {
        for (int i = 0; i < anchors.size(); i++) {
            Vec3 a = anchors.get(i), b = anchors.get(Math.min(i + 1, anchors.size() - 1));
            double dx = b.x - a.x, dz = b.z - a.z, len = dx * dx + dz * dz;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((target.getX() - a.x) * dx + (target.getZ() - a.z) * dz) / len));
            double ex = target.getX() - (a.x + t * dx), ez = target.getZ() - (a.z + t * dz);
            if (ex * ex + ez * ez <= 1) return true;
        }
        return false;
    }

    @Override
    public void applyEffect(LivingEntity target) {
        DamageSources.applyDamage(target, damage, SpellRegistry.WALL_OF_FIRE_SPELL.get().getDamageSource(this, getOwner()));
    }
}
