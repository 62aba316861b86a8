// Stand-in for NeoForge (not the real code).
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
public abstract class AttachmentHolder implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @Override
    public <T> T getData(AttachmentType<T> type) {
        // Absent data is created from the type's default and kept.
        return (T) attachments.computeIfAbsent(type, t -> t.defaultValue.get());
    }

    @Override public <T> @Nullable T getExistingDataOrNull(AttachmentType<T> type) { return (T) attachments.get(type); }
    /**
     * Null data is stored here, unlike NeoForge, which rejects null.
     */
    @Override public <T> @Nullable T setData(AttachmentType<T> type, T data) { return (T) attachments.put(type, data); }
    @Override public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }
}
