// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/** The summons one cast brought; a summon spell adds to getSummons(). */
public class SummonedEntitiesCastData implements ICastDataSerializable {
    private final Set<UUID> summons = new LinkedHashSet<>();

    public Set<UUID> getSummons() { return summons; }
}
