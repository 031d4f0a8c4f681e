package app.web;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.AppLogger;
import strings.StringDecoder;

/**
 * Lets a web page hand a file to the app: blob urls cannot be fetched from outside the page, so
 * the page reads the blob itself and passes it here as a data url, which is written to the
 * downloads folder.
 */
public class JavascriptBridge {
    private final Context context;

    public JavascriptBridge(Context context) {
        this.context = context;
    }

    /**
     * The script that makes the page read the blob at url and pass it, as a data url, to this
     * bridge under the name the web content fragment registers it with.
     */
    public static String buildDownloadUrl(String url, String fileName) {
        String bridge = StringDecoder.decode(-9120311895462130320L);
        return "javascript: var xhr = new XMLHttpRequest();"
                + "xhr.open('GET', '" + url + "', true);"
                + "xhr.responseType = 'blob';"
                + "xhr.onload = function() {"
                + "  if (this.status == 200) {"
                + "    var reader = new FileReader();"
                + "    reader.onloadend = function() { " + bridge + ".saveFile(reader.result, '" + fileName + "'); };"
                + "    reader.readAsDataURL(this.response);"
                + "  }"
                + "};"
                + "xhr.send();";
    }

    /** Writes the data url's content to the downloads folder under fileName. */
    @JavascriptInterface
    public void saveFile(String dataUrl, String fileName) {
        // The payload is everything after the first comma, so "data:...;base64,XYZ" gives "XYZ". A
        // null data url, or one with no comma, is dropped and nothing is written.
        int comma = dataUrl != null ? dataUrl.indexOf(',') : -1;
        if (comma < 0) {
            return;
        }
        // Base64.decode throws IllegalArgumentException on malformed input; only IOException is
        // caught below.
        byte[] content = Base64.decode(dataUrl.substring(comma + 1), Base64.DEFAULT);
        // getExternalFilesDir returns null when external storage is not available, hence the fall
        // back to internal storage.
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        // getName keeps only the last path part, so the file lands directly in folder. An existing
        // file of that name is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(folder, new File(fileName).getName()))) {
            out.write(content);
        } catch (IOException e) {
            AppLogger.logError(JavascriptBridge.class.getSimpleName(), e.getMessage(), e);
        }
    }
}
