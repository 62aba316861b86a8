// Stand-in for Minecraft (not the real code).
package net.minecraft.core;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A registry entry (Reference: key, value and bound tags) or a bare value (direct). */
public interface Holder<T> {
    T value();

    boolean is(ResourceLocation id);

    boolean is(ResourceKey<T> key);

    boolean is(TagKey<T> tag);

    Optional<ResourceKey<T>> unwrapKey();

    @Nullable
    default ResourceKey<T> getKey() { return unwrapKey().orElse(null); }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        public boolean is(ResourceLocation id) { return false; }

        public boolean is(ResourceKey<T> key) { return false; }

        public boolean is(TagKey<T> tag) { return false; }

        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    }

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        final Set<TagKey<T>> tags = new HashSet<>();

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }

        /**
         * The value is always set at construction here, whereas a real Reference can be unbound
         * and throws when read.
         */
        public T value() { return value; }

        public boolean is(ResourceLocation id) { return key.location().equals(id); }

        public boolean is(ResourceKey<T> key) { return this.key.equals(key); }

        public boolean is(TagKey<T> tag) { return tags.contains(tag); }

        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
    }
}
