// Stand-in for Iron's Spells 'n Spellbooks (not the real code).
package io.redspace.ironsspellbooks.api.util;

public class CameraShakeManager {
    /** Camera shake is a client visual: nothing happens. */
    public static void addCameraShake(CameraShakeData data) {
    }
}
