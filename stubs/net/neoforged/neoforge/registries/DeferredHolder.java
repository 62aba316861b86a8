// Stand-in for NeoForge (not the real code).
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A holder for a registry entry that is bound once registration has run. */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private Holder<R> holder;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    void bind(Holder<R> registered) { this.holder = registered; }
    public boolean isBound() { return holder != null; }

    @Override
    public R value() {
        // Binding here happens only through DeferredRegister; NeoForge's holder instead looks its
        // entry up in the registry on first access, so there a holder bound nowhere else still
        // resolves.
        if (holder == null) throw new NullPointerException("Trying to access unbound value: " + key.location());
        return holder.value();
    }

    @SuppressWarnings("unchecked")
    @Override public T get() { return (T) value(); }
    public ResourceLocation getId() { return key.location(); }
    @Override public ResourceKey<R> getKey() { return key; }
    public Holder<R> getDelegate() { return holder != null ? holder : this; }
    @Override public boolean is(ResourceLocation id) { return key.location().equals(id); }
    @Override public boolean is(ResourceKey<R> other) { return key.equals(other); }
    @Override public boolean is(TagKey<R> tag) { return holder != null && holder.is(tag); }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    @Override public boolean equals(Object o) { return o instanceof DeferredHolder<?, ?> other && key.equals(other.key); }
    @Override public int hashCode() { return key.hashCode(); }
}
