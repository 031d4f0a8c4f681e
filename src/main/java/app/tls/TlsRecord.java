/*
 * Value holder for one TLS record, with its content type, protocol version and payload packet,
 * each exposed through a getter. The second constructor swaps in defaults for arguments flagged in
 * a bit mask.
 */
package app.tls;

import io.ktor.network.tls.TLSRecordType;
import io.ktor.utils.io.core.ByteReadPacket;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TlsRecord {

    private final TLSRecordType type;
    private final TlsVersion version;
    private final ByteReadPacket packet;

    public TlsRecord(TLSRecordType type, TlsVersion version, ByteReadPacket packet) {
        this.type = type;
        this.version = version;
        this.packet = packet;
    }

    public final ByteReadPacket getPacket() {
        return this.packet;
    }

    public final TLSRecordType getType() {
        return this.type;
    }

    public final TlsVersion getVersion() {
        return this.version;
    }

    // Bits set in defaults replace the matching argument with its default value
    public TlsRecord(TLSRecordType type, TlsVersion version, ByteReadPacket packet, int defaults, DefaultConstructorMarker marker) {
        // Bit 1 sets Handshake, bit 2 sets TLS12 and bit 4 sets an empty packet. For example,
        // defaults=5 yields a Handshake record with an empty packet and keeps the given version.
        // The marker is never read.
        this((defaults & 1) != 0 ? TLSRecordType.Handshake : type,
                (defaults & 2) != 0 ? TlsVersion.TLS12 : version,
                (defaults & 4) != 0 ? ByteReadPacket.Companion.getEmpty() : packet);
    }
}
