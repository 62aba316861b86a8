// Stand-in for Minecraft (not the real code).
package net.minecraft.core;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import java.util.*;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** Entries in registration order, by id and by value, plus the tags bound from data. */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();

    /** Also adds the new registry to BuiltInRegistries.REGISTRY (the root itself is made while that is still null). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        Registry root = BuiltInRegistries.REGISTRY;
        if (root != null) Registry.register(root, key.location(), this);
    }

    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        // Only a repeated id throws here; the real registry also rejects a repeated value and
        // writes after freezing.
        if (byId.containsKey(key.location())) throw new IllegalStateException("Duplicate id " + key.location() + " in " + this);
        Holder.Reference<T> ref = new Holder.Reference<>(key, value);
        byId.put(key.location(), ref);
        byValue.put(value, ref);
        return ref;
    }

    /** Replaces every tag of this registry (tags absent from the map become empty). */
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
        byId.values().forEach(r -> r.tags.clear());
        tags.values().forEach(set -> set.contents = List.of());
        newTags.forEach((tag, holders) -> {
            Set<Holder<T>> refs = new LinkedHashSet<>();
            holders.forEach(h -> Optional.ofNullable(byValue.get(h.value())).ifPresent(refs::add));
            refs.forEach(r -> ((Holder.Reference<T>) r).tags.add(tag));
            getOrCreateTag(tag).contents = List.copyOf(refs);
        });
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Nullable
    public T get(@Nullable ResourceLocation id) { return id == null || !byId.containsKey(id) ? null : byId.get(id).value(); }

    @Nullable
    public T get(@Nullable ResourceKey<T> key) { return key == null ? null : get(key.location()); }

    public Optional<T> getOptional(@Nullable ResourceLocation id) { return Optional.ofNullable(get(id)); }

    @Nullable
    public ResourceLocation getKey(T value) { return byValue.containsKey(value) ? byValue.get(value).key().location() : null; }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    public Set<ResourceLocation> keySet() { return new LinkedHashSet<>(byId.keySet()); }

    public Stream<T> stream() { return holders().map(Holder.Reference::value); }

    public Iterator<T> iterator() { return stream().iterator(); }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.location())); }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing " + key.location() + " in " + this));
    }

    public Holder<T> wrapAsHolder(T value) { return byValue.containsKey(value) ? byValue.get(value) : Holder.direct(value); }

    public HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) { return tags.computeIfAbsent(tag, HolderSet.Named::new); }

    public Stream<Holder.Reference<T>> holders() { return List.copyOf(byId.values()).stream(); }

    public Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.xmap(id -> getOptional(id).orElseThrow(() -> new JsonParseException("Unknown " + id + " in " + this)), this::getKey);
    }

    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
