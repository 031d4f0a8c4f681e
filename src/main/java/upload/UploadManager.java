package upload;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseUploadFile;

import java.util.ArrayList;
import java.util.Iterator;

import app.storage.FileUploadTask;
import app.upload.UploadResult;

/**
 * Uploads several files one after the other through FileUploadTask. Each file is sent under the
 * name given for it, with the type, category and document flag of its batch; the listener gets the
 * progress of the file being sent, the outcome of each file and, once nothing is left, the end.
 * Batches given while others are still being sent are queued behind them.
 */
public class UploadManager {

    private static final class Item {
        final Uri uri;
        final String type;
        final String name;
        final String category;
        final boolean document;

        Item(Uri uri, String type, String name, String category, boolean document) {
            this.uri = uri;
            this.type = type;
            this.name = name;
            this.category = category;
            this.document = document;
        }
    }

    private final Activity activity;
    private final String sessionId;
    private final String versionCode;
    private final UploadListener listener;
    /**
     * Files wait here in arrival order. current is the file being sent, or null when idle; task is
     * non-null exactly while current is.
     */
    private final ArrayList<Item> pending = new ArrayList<>();
    private Item current;
    private FileUploadTask task;

    public UploadManager(Activity activity, String sessionId, String versionCode, UploadListener listener) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.versionCode = versionCode;
        this.listener = listener;
    }

    /**
     * Queues the uris; names holds the server file name of each uri, in the same order (a missing
     * name lets the file keep its own).
     */
    public void upload(ArrayList uris, String type, ArrayList names, String category, boolean document) {
        for (int i = 0; i < uris.size(); i++) {
            // A null names list, or one shorter than uris, gives the remaining files no name.
            String name = names != null && i < names.size() ? (String) names.get(i) : null;
            pending.add(new Item((Uri) uris.get(i), type, name, category, document));
        }
        // If a file is already being sent, the new ones only wait behind it.
        if (current == null) {
            next();
        }
    }

    /**
     * Drops the upload of the given file, whether it is waiting or being sent.
     */
    public void cancel(ResponseUploadFile file) {
        Iterator<Item> iterator = pending.iterator();
        while (iterator.hasNext()) {
            if (matches(iterator.next(), file)) {
                iterator.remove();
            }
        }
        // After a file that is being sent is dropped, the next one starts. If nothing is waiting,
        // next() reports onUploadDone.
        if (current != null && matches(current, file)) {
            stopCurrent();
            next();
        }
    }

    /**
     * Unlike cancel, this starts nothing afterwards, so the listener gets no onUploadDone.
     */
    public void cancelAll() {
        pending.clear();
        if (current != null) {
            stopCurrent();
        }
    }

    /**
     * A queued file without a name matches any file name with the same uri. item.uri must be
     * non-null.
     */
    private static boolean matches(Item item, ResponseUploadFile file) {
        return item.uri.equals(file.getFileUri())
                && (item.name == null || TextUtils.equals(item.name, file.getFileName()));
    }

    private void stopCurrent() {
        // The cancelled task may still call back; the current != item checks in its callback drop
        // that call.
        task.cancel(true);
        task = null;
        current = null;
    }

    private void next() {
        if (pending.isEmpty()) {
            listener.onUploadDone();
            return;
        }
        current = pending.remove(0);
        final Item item = current;
        task = new FileUploadTask(activity, new FileUploadTask.UploadCallback() {
            @Override
            public void onUploadResult(UploadResult result) {
                // A result from a task that was cancelled or replaced is ignored. current then
                // points at another file or is null.
                if (current != item) {
                    return;
                }
                current = null;
                task = null;
                if (result.getUploadFile() == null) {
                    // A failed file still names what was meant to be sent, not confirmed by the
                    // server, so the listener can tell which one it was.
                    ResponseUploadFile failed = new ResponseUploadFile();
                    failed.setFileUri(item.uri);
                    failed.setFileName(item.name);
                    // The rebuilt result keeps the type and category and puts 0 in the last two
                    // values.
                    result = new UploadResult(failed, result.getType(), result.getCategory(), 0, 0);
                }
                listener.onFileUpdated(result);
                next();
            }

            @Override
            public void onUploadProgress(long progress) {
                if (current == item) {
                    listener.onUploadProgress(progress);
                }
            }
        }, sessionId, versionCode);
        task.execute(item.uri, item.type, item.category, item.name, item.document);
    }
}
