/*
 * Elliptic-curve point encodings, each carrying its one-byte TLS point-format code: 0, 1 or 2.
 */
package app.tls2;

public enum EcPointFormat {

    UNCOMPRESSED((byte) 0x00),
    ANSIX962_COMPRESSED_PRIME((byte) 0x01),
    ANSIX962_COMPRESSED_CHAR2((byte) 0x02);

    private final byte value;

    EcPointFormat(byte value) {
        this.value = value;
    }

    public final byte getValue() {
        return value;
    }
}
