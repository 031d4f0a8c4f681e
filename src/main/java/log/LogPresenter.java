package log;

import android.os.Bundle;

/**
 * Presenter of the information change log screen.
 */
public interface LogPresenter {
    /**
     * Reads the log entries handed over by the opening screen.
     */
    void loadExtras(Bundle extras);

    /**
     * Shows the entries read.
     */
    void start();
}
