package commands;

import android.os.Bundle;

import app.events.EventType2;

/**
 * A screen that takes the events posted on the app's bus: true when it consumed the event.
 */
public interface CommandHandler {

    boolean onPanelCreated(EventType2 type, Bundle extras);
}
