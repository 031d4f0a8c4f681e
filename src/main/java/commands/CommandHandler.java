package commands;

import android.os.Bundle;

import app.events.BusEventType;

/**
 * A screen that takes the events posted on the app's bus: true when it consumed the event.
 */
public interface CommandHandler {

    boolean onPanelCreated(BusEventType type, Bundle extras);
}
