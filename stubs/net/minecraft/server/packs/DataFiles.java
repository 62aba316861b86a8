// Stand-in for Minecraft (not the real code).
package net.minecraft.server.packs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads JSON files <top>/<ns>/<dir>/<path>.json (top "data" or "assets") from every class-path root (folders and jars),
 * then from the pack folders the host added; a later root overrides an earlier one.
 */
public final class DataFiles {
    private static final List<Path> PACK_FOLDERS = new ArrayList<>();

    /** Host hook: a datapack folder (it holds data/ directly). */
    public static void addPackFolder(Path folder) { PACK_FOLDERS.add(folder); }

    /** data/<ns>/<kind>/<path>.json by id ns:path; the last root wins. */
    public static Map<ResourceLocation, JsonElement> list(String kind) {
        Map<ResourceLocation, JsonElement> out = new LinkedHashMap<>();
        scan("data", kind).forEach((id, copies) -> out.put(id, copies.get(copies.size() - 1)));
        return out;
    }

    /** Every copy of each file, in root order. */
    public static Map<ResourceLocation, List<JsonElement>> scan(String top, String dir) {
        Map<ResourceLocation, List<JsonElement>> out = new LinkedHashMap<>();
        try {
            List<Path> bases = new ArrayList<>();
            for (URL url : Collections.list(DataFiles.class.getClassLoader().getResources(top))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        // opened by an earlier scan
                    }
                }
                bases.add(Path.of(uri));
            }
            PACK_FOLDERS.forEach(p -> bases.add(p.resolve(top)));
            for (Path base : bases) {
                if (!Files.isDirectory(base)) continue;
                try (Stream<Path> namespaces = Files.list(base)) {
                    for (Path ns : namespaces.sorted().toList()) read(ns.getFileName().toString().replace("/", ""), ns.resolve(dir), out);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + top + "/*/" + dir, e);
        }
        return out;
    }

    private static void read(String namespace, Path dir, Map<ResourceLocation, List<JsonElement>> out) throws Exception {
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : files.sorted().toList()) {
                String rel = dir.relativize(file).toString().replace('\\', '/');
                ResourceLocation id = ResourceLocation.tryParse(namespace + ":" + rel.replaceAll("\\.json$", ""));
                if (!rel.endsWith(".json") || id == null) continue;
                try (Reader reader = Files.newBufferedReader(file)) {
                    out.computeIfAbsent(id, k -> new ArrayList<>()).add(JsonParser.parseReader(reader));
                }
            }
        }
    }
}
