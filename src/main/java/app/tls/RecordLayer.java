package app.tls;

import io.ktor.utils.io.core.ByteReadPacket;
import io.ktor.utils.io.core.BytePacketBuilder;

/**
 * The record buffer TlsRecordIo writes into, as ktor's TLS handshake digest keeps it: the buffer
 * is the builder itself, and each framed record is appended as a copy, under the buffer's lock.
 */
final class RecordLayer {

    private RecordLayer() {
    }

    static BytePacketBuilder wrap(BytePacketBuilder state) {
        // No copy is made; appends go straight into the given builder.
        return state;
    }

    static void append(BytePacketBuilder state, ByteReadPacket packet) {
        // Locking on the builder keeps concurrent appends from interleaving their bytes.
        synchronized (state) {
            // An empty record adds nothing.
            if (packet.getEndOfInput()) {
                return;
            }
            // Appending a copy leaves the caller's packet unread, so it can still be used after
            // this call.
            state.writePacket(packet.copy());
        }
    }
}
