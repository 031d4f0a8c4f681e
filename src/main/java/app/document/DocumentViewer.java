package app.document;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/**
 * Opens a document in whatever app on the device views it: a downloaded copy by its uri, typed
 * from the file extension of its url, or else the url itself.
 */
public class DocumentViewer {
    private final Activity activity;

    public DocumentViewer(Activity activity) {
        this.activity = activity;
    }

    /** Opens the document's url. */
    public void open(String url) {
        // A null url opens nothing and reports nothing.
        if (url == null) {
            return;
        }
        startViewer(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the downloaded copy at fileUri, read access granted to the viewer. Without a copy, or
     * when no app views its type, the url is opened instead.
     */
    public void open(String url, Uri fileUri) {
        if (fileUri == null) {
            open(url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The type comes from the url's extension, lower-cased, e.g. "report.PDF" gives pdf; a url
        // without an extension leaves the uri untyped.
        String extension = url != null ? MimeTypeMap.getFileExtensionFromUrl(url) : null;
        String mimeType = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()) : null;
        if (mimeType != null) {
            intent.setDataAndType(fileUri, mimeType);
        } else {
            intent.setData(fileUri);
        }
        // Lets the started viewer read the file uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!startViewer(intent)) {
            open(url);
        }
    }

    /**
     * Gives false only when no app takes the intent; any other exception reaches the caller.
     */
    private boolean startViewer(Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
