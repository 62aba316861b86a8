// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;

/** An open recast window of one spell. */
public class RecastInstance {
    protected String spellId;
    protected int spellLevel;
    protected int remainingRecasts;
    protected int remainingTicks;
    protected CastSource castSource;
    protected ICastDataSerializable castData;

    public RecastInstance(String spellId, int spellLevel, int totalRecasts, int ticksToLive, CastSource castSource,
                          ICastDataSerializable castData) {
        this.spellId = spellId;
        this.spellLevel = spellLevel;
        this.remainingRecasts = totalRecasts;
        this.remainingTicks = ticksToLive;
        this.castSource = castSource;
        this.castData = castData;
    }

    public String getSpellId() { return spellId; }
    public int getSpellLevel() { return spellLevel; }
    public int getRemainingRecasts() { return remainingRecasts; }
    public int getTicksRemaining() { return remainingTicks; }
    public CastSource getCastSource() { return castSource; }
    public ICastDataSerializable getCastData() { return castData; }
}
