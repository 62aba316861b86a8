// Stand-in for NeoForge (not the real code).
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public final class AttachmentType<T> {
    final Supplier<T> defaultValue;
    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    /**
     * Offers only build(), unlike NeoForge's builder, which also sets serialization.
     */
    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
    }
}
