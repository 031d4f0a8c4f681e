package log;

import android.os.Bundle;

import java.util.ArrayList;

import strings.StringDecoder;

/**
 * Shows the change log of a user's information that the user information screen passes in its
 * extras.
 */
public class LogPresenterImpl implements LogPresenter {
    private final LogView view;
    /**
     * Starts empty, so start shows an empty list when the extras lack the log.
     */
    private ArrayList logs = new ArrayList();

    public LogPresenterImpl(LogView view) {
        this.view = view;
    }

    @Override
    public void loadExtras(Bundle extras) {
        // The key the user information screen stores the profile's log under.
        if (extras != null && extras.getSerializable(StringDecoder.decode(-9119821581995618960L)) != null) {
            // Reads the same key that the null check above tested.
            logs = (ArrayList) extras.getSerializable(StringDecoder.decode(-9119821581995618960L));
        }
    }

    @Override
    public void start() {
        // The layout manager is set before the adapter.
        view.setupLayoutManager();
        view.setAdapter(new LogAdapter(logs));
    }
}
