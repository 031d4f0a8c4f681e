package app.cache;

/**
 * The cache keys of the OpenID sign-in: the stored authorization state and the profile, per
 * sign-in state. Built like the other keys of {@link DiagnosticMessages}.
 */
public final class SecurityValues {

    private SecurityValues() {
    }

    public static String authStateKey(String state) {
        return DiagnosticMessages.key("authStateKey", state);
    }

    /**
     * Same kind as DiagnosticMessages.profileKey, so a state and that part of equal text give one
     * key.
     */
    public static String profileKey(String state) {
        return DiagnosticMessages.key("profileKey", state);
    }
}
