package app.tls2;

import app.runtime.NullChecks;

import app.packets.Packet;

/**
 * Pairs a packet with its type and length. The length is stored but has no getter.
 */
public final class TypedPacket {

    private final Packet packet;
    private final PacketType type;
    private final int length;

    /**
     * type and packet must be non-null. length is not checked.
     */
    public TypedPacket(PacketType type, int length, Packet packet) {
        NullChecks.checkNotNull(type, "type");
        NullChecks.checkNotNull(packet, "packet");
        this.type = type;
        this.length = length;
        this.packet = packet;
    }

    public final Packet getPacket() {
        return packet;
    }

    public final PacketType getType() {
        return type;
    }
}
