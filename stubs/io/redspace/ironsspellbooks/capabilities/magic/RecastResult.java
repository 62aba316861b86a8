// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.capabilities.magic;

/** How a recast window closed: all recasts used (success), ran out of time, or was broken (failure). */
public enum RecastResult {
    TIMEOUT, USED_ALL_RECASTS, USER_CANCEL, COUNTERSPELL, DEATH;

    public boolean isSuccess() { return this == USED_ALL_RECASTS; }

    public boolean isFailure() { return this == COUNTERSPELL || this == DEATH; }
}
