// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Unlike the library's cast data, targets aren't serialized.
 */
public class MultiTargetEntityCastData implements ICastDataSerializable {
    private final List<UUID> targets = new ArrayList<>();

    public void addTarget(UUID target) {
        if (!targets.contains(target)) targets.add(target);
    }

    public List<UUID> getTargets() { return targets; }
}
