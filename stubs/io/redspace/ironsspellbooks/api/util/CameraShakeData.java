// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.util;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record CameraShakeData(Level level, int duration, Vec3 origin, float radius) {
}
