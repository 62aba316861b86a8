// Stand-in for Minecraft (not the real code).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Named values; a missing key reads as 0. */
public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }

    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
}
