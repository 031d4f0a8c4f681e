package session.data;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum LogEnvironment implements ProtoEnum {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    /**
     * Numeric value returned by getNumber(), running from 0 for unknown to 3 for prod.
     */
    private final int value;

    LogEnvironment(int value) {
        this.value = value;
    }

    @Override // ProtoEnum
    public int getNumber() {
        return value;
    }
}
