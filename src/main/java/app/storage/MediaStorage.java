package app.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's picture files, kept in its own external files folder (its Pictures folder, or the
 * internal files folder when no external storage is mounted), one sub-folder per use. Bitmaps are
 * saved as JPEG with FILE_EXTENSION.
 */
public class MediaStorage {

    public static final String DEFAULT_FOLDER = Environment.DIRECTORY_PICTURES;
    public static final String FILE_EXTENSION = ".jpg";

    private final Context context;

    public MediaStorage(Context context) {
        this.context = context;
    }

    /**
     * The root folder of the pictures, created when missing.
     */
    public File getDirectory() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getDirectory(String folder) {
        File dir = new File(getDirectory(), folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new file of the given name in the root folder (the caller writes it).
     */
    public File createFile(String name) {
        return new File(getDirectory(), name);
    }

    /**
     * Saves the bitmap as folder/name + FILE_EXTENSION; null when it could not be written.
     */
    public Uri saveBitmap(Bitmap bitmap, String name, String folder) {
        File file = new File(getDirectory(folder), name + FILE_EXTENSION);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            out.flush();
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The Uri of a bitmap saved as folder/name, or null when there is none.
     */
    public Uri getUri(String name, String folder) {
        File file = new File(getDirectory(folder), name + FILE_EXTENSION);
        return file.exists() ? Uri.fromFile(file) : null;
    }

    /**
     * The Uri of folder/name whether or not it is there; opening a missing one throws
     * FileNotFoundException, which loadBitmapFile handles.
     */
    public Uri getFileUri(String name, String folder) {
        return createImageUri(name, folder);
    }

    /**
     * The Uri under which a new picture is to be written as folder/name (the caller writes it).
     */
    public Uri createImageUri(String name, String folder) {
        return Uri.fromFile(new File(getDirectory(folder), name + FILE_EXTENSION));
    }

    /**
     * The Uri of a media file saved as folder/name (with or without the given type as its
     * extension), or null when it was never saved.
     */
    public Uri findMediaUri(String name, int type, String folder) {
        File dir = getDirectory(folder);
        File file = new File(dir, name);
        if (!file.exists()) {
            file = new File(dir, name + "." + type);
        }
        return file.exists() ? Uri.fromFile(file) : null;
    }

    /**
     * Writes the bytes of a media file under fileName in the root folder; true when written.
     */
    public boolean saveToMedia(byte[] data, String fileName, String title) {
        File file = new File(getDirectory(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
