package net.soldavan.winefoxsspellbooks.magic.recast;

import java.util.Map;

/** Scoped registrar handed to one addon's {@code contribute} method. */
public final class RecastRegistrar {
    private final String modId;
    private final Map<String, RecastHandler> handlers;

    RecastRegistrar(String modId, Map<String, RecastHandler> handlers) {
        this.modId = modId;
        this.handlers = handlers;
    }

    /** Registers a handler for this mod's spell path, keyed as "modid:path". */
    public void register(String spellPath, RecastHandler handler) {
        // Registering the same path twice keeps the last handler.
        handlers.put(modId + ":" + spellPath, handler);
    }
}
