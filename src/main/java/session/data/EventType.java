package session.data;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum EventType implements ProtoEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    /**
     * Numeric code returned by getNumber(); each constant has its own value.
     */
    private final int code;

    EventType(int code) {
        this.code = code;
    }

    @Override // ProtoEnum
    public int getNumber() {
        return this.code;
    }
}
