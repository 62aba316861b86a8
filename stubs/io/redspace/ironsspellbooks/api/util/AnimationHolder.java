// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.util;

public record AnimationHolder(String path) {
    public static final AnimationHolder NONE = new AnimationHolder("none");
}
