// Stand-in for NeoForge (not the real code).
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

/**
 * Has no removeData or Optional-returning getExistingData, unlike NeoForge's interface.
 */
public interface IAttachmentHolder {
    <T> T getData(AttachmentType<T> type);

    <T> @Nullable T getExistingDataOrNull(AttachmentType<T> type);

    <T> @Nullable T setData(AttachmentType<T> type, T data);

    boolean hasData(AttachmentType<?> type);
    default <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

    default <T> @Nullable T getExistingDataOrNull(Supplier<AttachmentType<T>> type) {
        return getExistingDataOrNull(type.get());
    }

    default <T> @Nullable T setData(Supplier<AttachmentType<T>> type, T data) { return setData(type.get(), data); }
    default boolean hasData(Supplier<? extends AttachmentType<?>> type) { return hasData(type.get()); }
}
