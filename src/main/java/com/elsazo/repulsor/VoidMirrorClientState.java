package com.elsazo.repulsor;

import java.util.HashSet;
import java.util.Set;

/**
 * État côté client des joueurs cachés par le Miroir de Void, par identifiant
 * d'entité.
 */
public class VoidMirrorClientState {

    /**
     * Keyed by entity id. Adding an id twice or removing an absent one changes nothing, and the
     * set is unsynchronised, so it must be used from one thread.
     */
    private static final Set<Integer> HIDDEN = new HashSet<>();

    public static void set(int entityId, boolean active) {
        if (active) {
            HIDDEN.add(entityId);
        } else {
            HIDDEN.remove(entityId);
        }
    }

    public static boolean isHidden(int entityId) {
        return HIDDEN.contains(entityId);
    }

    /** À la déconnexion. */
    public static void clear() {
        HIDDEN.clear();
    }
}
