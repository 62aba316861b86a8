// Stand-in for Minecraft (not the real code).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

/** Keeps the playing instances; tick() ticks the tickable ones and drops those that stopped. */
public class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();
    public void play(SoundInstance sound) { playing.add(sound); }

    public void tick() {
        for (SoundInstance sound : List.copyOf(playing)) {
            if (sound instanceof AbstractTickableSoundInstance tickable && !tickable.isStopped()) tickable.tick();
        }
        playing.removeIf(s -> s instanceof AbstractTickableSoundInstance t && t.isStopped());
    }
}
