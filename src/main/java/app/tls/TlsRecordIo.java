/*
 * Frames a TLS handshake message for the record layer. writeRecord first builds a scratch packet
 * holding the handshake type, the length header and the payload, then hands it to
 * RecordLayer.append on the output builder. createBuffer supplies an output builder wrapped by
 * RecordLayer for this use.
 */
package app.tls;

import io.ktor.network.tls.RenderKt;
import io.ktor.network.tls.TLSHandshake;
import io.ktor.network.tls.TLSHandshakeType;
import io.ktor.utils.io.core.ByteReadPacket;
import io.ktor.utils.io.core.BytePacketBuilder;

public abstract class TlsRecordIo {

    public static final BytePacketBuilder createBuffer() {
        return RecordLayer.wrap(new BytePacketBuilder());
    }

    public static final void writeRecord(BytePacketBuilder output, TLSHandshake record) {
        // HelloRequest messages are rejected with IllegalStateException before any buffer is
        // allocated.
        if (record.getType() == TLSHandshakeType.HelloRequest)
            throw new IllegalStateException("Check failed.".toString());

        BytePacketBuilder buffer = new BytePacketBuilder();

        ByteReadPacket packet;
        try {
            // The length written is the payload's remaining byte count, truncated to int.
            RenderKt.writeTLSHandshakeType(buffer, record.getType(), (int) record.getPacket().getRemaining());
            // When the payload is empty, only the type and length header are written.
            if (record.getPacket().getRemaining() > 0) {
                buffer.writePacket(record.getPacket().copy());
            }

            packet = buffer.build();
        } catch (Throwable throwable) {
            // On failure the scratch builder is released before the throwable is rethrown, so its
            // buffers are not leaked.
            buffer.release();
            throw throwable;
        }

        RecordLayer.append(output, packet);
    }
}
