package app.events;

/**
 * The events that travel the app's action bus between screens and services.
 */
public enum BusEventType {
    /**
     * ordinal() follows this order, so reordering changes ordinals and compareTo results.
     */
    CHAT_NOTIFICATION,
    CONFIG_LOADED,
    CONFIG_PENDING,
    LOGIN_REFRESHED,
    PUSH_RECEIVED,
    RELOAD,
    SESSION_READY,
    SESSION_RESET,
    SYNC_PENDING,
    WALL_REFRESH,
    WHATSUP_BLOCKED,
    WHATSUP_DEFERRED,
    WORKING_HOURS_DIALOG,
    WORKING_HOURS_DIALOG_CLOSED
}
