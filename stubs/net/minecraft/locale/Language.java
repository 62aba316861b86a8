// Stand-in for Minecraft (not the real code).
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.packs.DataFiles;

/** The en_us translations from every assets/<ns>/lang/en_us.json, read on first use. */
public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
            DataFiles.scan("assets", "lang").forEach((file, copies) -> {
                if (file.getPath().equals("en_us")) copies.forEach(json -> json.getAsJsonObject().entrySet()
                        .forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString())));
            });
        }
        return instance;
    }

    public boolean has(String key) { return entries.containsKey(key); }

    public String getOrDefault(String key) { return getOrDefault(key, key); }

    public String getOrDefault(String key, String fallback) { return entries.getOrDefault(key, fallback); }
}
