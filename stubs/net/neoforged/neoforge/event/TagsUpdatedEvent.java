// Stand-in for NeoForge (not the real code).
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

/** Posted after tags were (re)bound; a server-side reload updates static data. */
public class TagsUpdatedEvent extends Event {
    private final boolean updateStaticData;
    public TagsUpdatedEvent(boolean updateStaticData) { this.updateStaticData = updateStaticData; }
    public boolean shouldUpdateStaticData() { return updateStaticData; }
}
