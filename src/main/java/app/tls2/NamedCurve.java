/*
 * Maps each named curve to its 16-bit identifier, 0x0001 through 0x0019 in declaration order, and
 * to its key size in bits. The companion's fromId turns an identifier back into its constant.
 */
package app.tls2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Named elliptic curves with their identifier and bit size.
 */
public enum NamedCurve {

    sect163k1((short) 0x0001, 163),
    sect163r1((short) 0x0002, 163),
    sect163r2((short) 0x0003, 163),
    sect193r1((short) 0x0004, 193),
    sect193r2((short) 0x0005, 193),
    sect233k1((short) 0x0006, 233),
    sect233r1((short) 0x0007, 233),
    sect239k1((short) 0x0008, 239),
    sect283k1((short) 0x0009, 283),
    sect283r1((short) 0x000A, 283),
    sect409k1((short) 0x000B, 409),
    sect409r1((short) 0x000C, 409),
    sect571k1((short) 0x000D, 571),
    sect571r1((short) 0x000E, 571),
    secp160k1((short) 0x000F, 160),
    secp160r1((short) 0x0010, 160),
    secp160r2((short) 0x0011, 160),
    secp192k1((short) 0x0012, 192),
    secp192r1((short) 0x0013, 192),
    secp224k1((short) 0x0014, 224),
    secp224r1((short) 0x0015, 224),
    secp256k1((short) 0x0016, 256),
    secp256r1((short) 0x0017, 256),
    secp384r1((short) 0x0018, 384),
    secp521r1((short) 0x0019, 521);

    public static final NamedCurveCompanion companion = new NamedCurveCompanion(null);

    /**
     * Identifiers are unique, so fromId finds at most one match.
     */
    private final short id;
    private final int bitSize;

    NamedCurve(short id, int bitSize) {
        this.id = id;
        this.bitSize = bitSize;
    }

    public final short getId() {
        return id;
    }

    public final int getBitSize() {
        return bitSize;
    }

    public static final class NamedCurveCompanion {

        public NamedCurveCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear scan over all 25 constants. For example, fromId((short) 0x17) returns secp256r1,
         * while 0 or any value above 0x19 returns null, so callers must handle null.
         */
        public final NamedCurve fromId(short v) {

            for (NamedCurve curve : NamedCurve.values()) {

                if (curve.getId() == v) {
                    return curve;
                }
            }

            return null;
        }

        private NamedCurveCompanion() {
        }

    }
}
