package app.tls;

import app.io.Packet;
import app.io.PacketBuilder;

/**
 * Helpers that frame handshake messages into a record buffer.
 */
public abstract class TlsRecordIo {

    public static final PacketBuilder createBuffer() {
        return RecordLayer.wrap(new PacketBuilder(null, 1, null));
    }

    public static final void writeRecord(PacketBuilder output, RecordFragment record) {
        // HelloRequest cannot be written through this path.
        if (record.getType() == HandshakeType.HelloRequest)
            throw new IllegalStateException("Check failed.".toString());

        PacketBuilder buffer = new PacketBuilder(null, 1, null);

        Packet packet;
        try {
            // The header length comes from the remaining bytes, so the payload must not be read
            // before this point.
            HandshakeEncoder.writeHeader(buffer, record.getType(), (int) record.getPacket().getRemaining());
            if (record.getPacket().getRemaining() > 0) {
                // A copy is written so the caller's packet keeps its read position.
                buffer.writePacket(record.getPacket().copy());
            }

            packet = buffer.build();
        } catch (Throwable throwable) {
            // The buffer is released on failure to avoid leaking it; on success ownership passes
            // to the built packet.
            buffer.release();
            throw throwable;
        }

        RecordLayer.append(output, packet);
    }
}
