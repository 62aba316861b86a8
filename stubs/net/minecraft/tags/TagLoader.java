// Stand-in for Minecraft (not the real code).
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.DataFiles;

/**
 * Reads data/<ns>/tags/<dir>/<name>.json (dir = the registry path for minecraft: registries, else "<ns>/<path>").
 * Entries: "id", "#tag" or {"id": ..., "required": false}; ids naming no entry are skipped; "replace": true drops
 * what earlier roots listed.
 */
public final class TagLoader {
    /** Host hook: (re)binds the tags of every registry in BuiltInRegistries.REGISTRY. */
    public static void bindAll() {
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) bind((MappedRegistry<?>) registry);
    }

    private static <T> void bind(MappedRegistry<T> registry) {
        ResourceLocation id = registry.key().location();
        String dir = id.getNamespace().equals("minecraft") ? id.getPath() : id.getNamespace() + "/" + id.getPath();
        Map<ResourceLocation, List<JsonElement>> files = DataFiles.scan("data", "tags/" + dir);
        Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();
        files.keySet().forEach(tag -> resolve(registry, files, tag, tags, new HashSet<>()));
        registry.bindTags(tags);
    }

    private static <T> List<Holder<T>> resolve(MappedRegistry<T> registry, Map<ResourceLocation, List<JsonElement>> files,
                                               ResourceLocation id, Map<TagKey<T>, List<Holder<T>>> done, Set<ResourceLocation> visiting) {
        TagKey<T> key = TagKey.create(registry.key(), id);
        if (done.containsKey(key)) return done.get(key);
        Set<Holder<T>> entries = new LinkedHashSet<>();
        if (files.containsKey(id) && visiting.add(id)) {
            for (JsonElement file : files.get(id)) {
                JsonObject o = file.getAsJsonObject();
                if (o.has("replace") && o.get("replace").getAsBoolean()) entries.clear();
                for (JsonElement e : o.getAsJsonArray("values")) {
                    // The "required" flag is ignored, so a missing required id is skipped like an
                    // optional one, unlike Minecraft, which then fails to load the tag.
                    String s = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                    ResourceLocation ref = ResourceLocation.tryParse(s.replace("#", ""));
                    if (ref != null && s.startsWith("#")) entries.addAll(resolve(registry, files, ref, done, visiting));
                    else if (ref != null) registry.getHolder(ResourceKey.create(registry.key(), ref)).ifPresent(entries::add);
                }
            }
        }
        done.put(key, List.copyOf(entries));
        return done.get(key);
    }
}
