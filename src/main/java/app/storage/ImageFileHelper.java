/*
 * Delegates image lookup and saving to MediaStorage in its DEFAULT_FOLDER, creating a new
 * MediaStorage for each call and turning the resulting Uri into a File.
 */
package app.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class ImageFileHelper {

    private final Context context;

    public ImageFileHelper(Context context) {
        this.context = context;
    }

    public Uri getImageUri(String name) {
        return new MediaStorage(context).getUri(name, MediaStorage.DEFAULT_FOLDER);
    }

    public File getImageFile(String name) {
        Uri uri = getImageUri(name);

        // A decoded fallback path is used when MediaStorage gives no Uri; otherwise the File comes
        // from the Uri's path component.
        String path = strings.StringDecoder.decode(-9120242213912720016L);
        if (uri != null) {
            path = uri.getPath();
        }

        return new File (path);
    }

    public void saveImage(String name, Bitmap bitmap) {
        new MediaStorage(context).saveBitmap(bitmap, name, MediaStorage.DEFAULT_FOLDER);
    }

}
