package app.tls;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Declaration order must follow the codes from 0x0300 upward, because fromCode indexes VALUES by
 * code minus 768.
 */
public enum TlsVersion {
    SSL3(0x0300),
    TLS10(0x0301),
    TLS11(0x0302),
    TLS12(0x0303);

    public static final Companion Companion = new Companion(null);
    /**
     * Cached once so lookups do not copy the array on each call.
     */
    private static final TlsVersion[] VALUES = values();
    private final int code;

    TlsVersion(int code) {
        this.code = code;
    }

    public static final TlsVersion[] getAll() {
        return VALUES;
    }

    public final int getCode() {
        return code;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Resolve TLS version by the specified code
         *
         * @param code the corresponding code
         * @return the version corresponding to the provided code
         * @throws IllegalArgumentException for unsupported or invalid version codes
         */
        public final TlsVersion fromCode(int code) {
            // Only codes 768 to 771 (0x0300 to 0x0303) are accepted. Example: 0x0303 = 771 maps to
            // index 3, which is TLS12.
            if (768 > code || code >= 772) {
                throw new IllegalArgumentException("Invalid TLS version code " + code);
            }

            return TlsVersion.getAll()[code - 768];
        }

        private Companion() {
        }
    }
}
