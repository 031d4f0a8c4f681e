package app.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's video files, kept in its own external files folder (its Movies folder, or the internal
 * files folder when no external storage is mounted).
 */
public class ExternalFilesStorage {

    private final Context context;

    public ExternalFilesStorage(Context context) {
        this.context = context;
    }

    /**
     * The folder, created when missing.
     */
    public File getDirectory() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_MOVIES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
