package app.tls;

import app.io.Packet;
import app.runtime.ConstructorMarker;

/**
 * Immutable TLS record: content type, protocol version and payload packet.
 */
public final class TlsRecord {

    private final ContentType type;
    private final TlsVersion version;
    private final Packet packet;

    public TlsRecord(ContentType type, TlsVersion version, Packet packet) {
        this.type = type;
        this.version = version;
        this.packet = packet;
    }

    public final Packet getPacket() {
        return this.packet;
    }

    public final ContentType getType() {
        return this.type;
    }

    public final TlsVersion getVersion() {
        return this.version;
    }

    // Bits set in defaults replace the matching argument with its default value
    public TlsRecord(ContentType type, TlsVersion version, Packet packet, int defaults, ConstructorMarker marker) {
        // Example: defaults = 3 gives a Handshake record with TLS12 while keeping the given
        // packet.
        this((defaults & 1) != 0 ? ContentType.Handshake : type,
                (defaults & 2) != 0 ? TlsVersion.TLS12 : version,
                (defaults & 4) != 0 ? Packet.Companion.empty() : packet);
    }
}
