// Stand-in for Minecraft (not the real code).
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    /** The entries of one tag, (re)filled when the registry's tags are bound. */
    final class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        List<Holder<T>> contents = List.of();

        Named(TagKey<T> key) { this.key = key; }

        public TagKey<T> key() { return key; }

        public Stream<Holder<T>> stream() { return contents.stream(); }

        public Iterator<Holder<T>> iterator() { return contents.iterator(); }
    }
}
