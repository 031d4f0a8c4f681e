package session.data;

import r4.f_2;

public enum LogEnvironment implements f_2 {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    /**
     * Numeric value returned by b(), running from 0 for unknown to 3 for prod.
     */
    private final int value;

    LogEnvironment(int value) {
        this.value = value;
    }

    @Override // r4.f_2
    public int b() {
        return value;
    }
}
