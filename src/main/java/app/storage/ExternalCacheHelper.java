/*
 * Builds paths under the app's external cache directory by appending StringDecoder suffixes to its
 * absolute path. The constructor creates one such folder, getCacheDir returns a File from its own
 * pair of suffixes without creating anything, and getCacheUri returns a Uri for a named entry.
 * Each method calls getExternalCacheDir() again rather than storing it, and returns early or
 * returns null when that call gives null.
 */
package app.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class ExternalCacheHelper {

    private final Context context;

    public static final String CACHE_FOLDER = strings.StringDecoder.decode(-9120247032866026128L);

    public ExternalCacheHelper(Context context) {
        this.context = context;
        // Runs on every construction, so any caller that makes a helper also triggers the folder
        // creation.
        createCacheDir();
    }

    private void createCacheDir() {
        // Like getCacheUri, nothing is done when there is no external cache dir.
        File externalDir = context.getExternalCacheDir();
        if (externalDir == null) {
            return;
        }
        // The folder path is plain string concatenation, so the decoded suffixes must carry any
        // separator the result needs.
        File cacheDir = new File(externalDir.getAbsolutePath()
                + strings.StringDecoder.decode(-9120246921196876432L)
                + strings.StringDecoder.decode(-9120246929786811024L));

        // mkdirs also creates missing parents; its result is not checked, so a failed creation
        // goes unnoticed here.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public File getCacheDir() {

        File externalDir = context.getExternalCacheDir();
        if (externalDir == null) {
            return null;
        }
        // Only builds the File; callers such as StorageMigrator check exists() and call mkdirs
        // themselves before writing into it.
        return new File (externalDir.getAbsolutePath()
                + strings.StringDecoder.decode(-9120246998506287760L)
                + strings.StringDecoder.decode(-9120247007096222352L));
    }

    public Uri getCacheUri(String name) {
        Uri uri = null;
        File path = context.getExternalCacheDir();
        if (path != null) {
            // Uri.parse on a bare absolute path gives a Uri with no scheme whose text is that path
            // plus three decoded pieces and name, with name appended unencoded.
            uri = Uri.parse(path.getAbsolutePath()
                    + strings.StringDecoder.decode(-9120246955556614800L)
                    + strings.StringDecoder.decode(-9120246964146549392L)
                    + strings.StringDecoder.decode(-9120246989916353168L)
                    + name);
        }
        return uri;
    }

}
