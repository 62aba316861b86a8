// Stand-in for Minecraft (not the real code).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    static RandomSource createUnseededRandom() { return RandomSource.create(); }
    default boolean canStartSilent() { return false; }
    ResourceLocation getLocation();
    double getX();
    double getY();
    double getZ();
    float getVolume();
}
