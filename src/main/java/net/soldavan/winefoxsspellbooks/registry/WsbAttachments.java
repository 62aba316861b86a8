package net.soldavan.winefoxsspellbooks.registry;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.apache.commons.lang3.mutable.MutableInt;

/** Data attachments, registered as {@code winefoxs_spellbooks:<name>}. */
public final class WsbAttachments {
    /**
     * The namespace must stay the mod id, or the attachment ids change.
     */
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "winefoxs_spellbooks");

    private WsbAttachments() {
    }

    /**
     * How many summoned maids are in a level (see SummonedMaidPresence); starts at 0. It is not
     * saved: the maids count themselves again as they join a loaded level.
     */
    public static final Supplier<AttachmentType<MutableInt>> SUMMONED_MAID_COUNT =
            ATTACHMENT_TYPES.register("summoned_maid_count", () -> AttachmentType.builder(() -> new MutableInt(0)).build());

    /**
     * Must be called once with the mod event bus during mod construction.
     */
    public static void register(IEventBus modBus) {
        // This call is what makes the registered types real; before it the holders cannot be read.
        ATTACHMENT_TYPES.register(modBus);
    }
}
