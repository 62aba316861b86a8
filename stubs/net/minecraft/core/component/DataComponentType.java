// Stand-in for Minecraft (not the real code).
package net.minecraft.core.component;

/** A key for a value stored on an ItemStack (compared by identity). */
public interface DataComponentType<T> {
    static <T> Builder<T> builder() { return new Builder<>(); }

    final class Builder<T> {
        public DataComponentType<T> build() { return new DataComponentType<>() { }; }
    }
}
