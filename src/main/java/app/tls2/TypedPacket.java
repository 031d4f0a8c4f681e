/*
 * Pairs a TLS extension type with its declared length and a packet that holds its body. A null
 * type or packet is rejected. length is stored as given, with no check against the packet's size.
 */
package app.tls2;

import io.ktor.network.tls.extensions.TLSExtensionType;
import io.ktor.utils.io.core.ByteReadPacket;

import kotlin.jvm.internal.Intrinsics;

public final class TypedPacket {

    private final ByteReadPacket packet;
    private final TLSExtensionType type;
    private final int length;

    public TypedPacket(TLSExtensionType type, int length, ByteReadPacket packet) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(packet, "packet");
        this.type = type;
        this.length = length;
        this.packet = packet;
    }

    public final ByteReadPacket getPacket() {
        return packet;
    }

    public final TLSExtensionType getType() {
        return type;
    }
}
