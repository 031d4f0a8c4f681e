package session.data;

import r4.f_2;

public enum EventType implements f_2 {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    /**
     * Numeric code returned by b(); each constant has its own value.
     */
    private final int code;

    EventType(int i) {
        this.code = i;
    }

    @Override // r4.f_2
    public int b() {
        return this.code;
    }
}
