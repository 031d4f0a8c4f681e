package app.util;

import android.app.Activity;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.events.DownloadListener;
import app.storage.FileStorage;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a document's file in the background and saves it in the public Downloads under the
 * document's cache name, where FileStorage.downloadExists finds it. The listener hears, on the
 * main thread, when the download starts and ends, or the connection error when it fails.
 */
public class DocumentDownloadTask {
    private final Activity activity;
    private final Document document;
    private final DownloadListener listener;
    private final int timeoutSeconds;

    public DocumentDownloadTask(Activity activity, Document document, DownloadListener listener, int timeoutSeconds) {
        this.activity = activity;
        this.document = document;
        this.listener = listener;
        this.timeoutSeconds = timeoutSeconds;
    }

    public void start() {
        // Called on the caller's thread before the worker starts, so the listener always hears the
        // start before any end or error.
        listener.onDownloadStarted(document);
        // execute() blocks until the whole file is read, so the download runs on its own thread
        // and never on the main one.
        new Thread(this::download).start();
    }

    private void download() {
        // A client per download lets each task set its own read timeout; connect and write
        // timeouts keep OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        boolean saved = false;
        // try-with-resources closes the response, and with it the connection, whether or not the
        // body was read.
        try (Response response = client.newCall(new Request.Builder().url(document.getUrl()).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx answer or a missing body leaves saved false, so the listener gets the
            // error, not a finish.
            if (response.isSuccessful() && body != null) {
                saved = new FileStorage(activity).saveToDownloads(body.bytes(), document.getNameCache());
            }
        } catch (IOException | IllegalArgumentException e) {
            AppLogger.logError(DocumentDownloadTask.class.getSimpleName(), e.getMessage(), e);
        }
        // The lambda below needs an effectively final copy of the result.
        final boolean done = saved;
        // Both callbacks touch the screen, so they are posted to the main thread.
        activity.runOnUiThread(() -> {
            if (done) {
                listener.onDownloadFinished(document);
            } else {
                // Every failure gives this one connection message: an HTTP error, no body, a
                // caught exception, or a false from saveToDownloads.
                listener.showError(new ConnectionServiceException().getMessage());
            }
        });
    }
}
