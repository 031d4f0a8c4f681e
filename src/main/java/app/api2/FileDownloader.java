package app.api2;

import android.app.Activity;
import android.net.Uri;

import app.api.WallApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.storage.FileStorage;
import app.util.UriResultListener;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;

/**
 * Downloads a file from its address (WallApi.fetchFile). The static download hands the bytes to
 * its listener; an instance saves them on the device and reports where they went.
 */
public class FileDownloader extends ApiChecker {

    public interface DownloadListener2 extends ApiFailureListener {
        void successCall(byte[] data);
    }

    private final Activity activity;
    private final UriResultListener listener;
    private final boolean toDownloads;

    /**
     * @param toDownloads true saves into the public Downloads, where other apps see the file;
     *                    false into the app's shared cache.
     */
    public FileDownloader(Activity activity, UriResultListener listener, boolean toDownloads) {
        this.activity = activity;
        this.listener = listener;
        this.toDownloads = toDownloads;
    }

    /**
     * The address is the file's own, full or relative to the server, so no session is checked.
     */
    public static void download(String url, final DownloadListener2 listener) {
        // There is no session check and no BadRequestException here. Every outcome comes from the
        // call itself, so the listener is always called later, never before download returns.
        WallApi api = ApiClient.getInstance().create(WallApi.class);
        api.fetchFile(url).enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Declared outside the try so that successCall runs after it. The catches then
                // cover only the status check and the read.
                byte[] data;
                try {
                    checkStatus(response.code());
                    // bytes() reads the whole body and closes it.
                    data = response.body().bytes();
                } catch (HappyException e) {
                    listener.failureCall(e);
                    return;
                } catch (IOException e) {
                    // A read that breaks midway is reported like a lost connection.
                    listener.failureCall(new ConnectionServiceException());
                    return;
                }
                // Reached only when both the status check and the full read succeeded.
                listener.successCall(data);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.failureCall(new ConnectionServiceException());
            }
        });
    }

    /**
     * Saves the file under the last segment of its address and reports the saved file's Uri, or
     * false and no Uri when the download or the write failed. The file keeps the name and
     * extension of its address, so the multimedia type is not needed to name it.
     */
    public void download(final String url, int type) {
        download(url, new DownloadListener2() {
            @Override
            public void successCall(byte[] data) {
                FileStorage storage = new FileStorage(activity);
                // For example, files/a/report.pdf?v=2 gives report.pdf; the query is not part of
                // the segment.
                String fileName = Uri.parse(url).getLastPathSegment();
                Uri uri = null;
                if (toDownloads) {
                    if (storage.saveToDownloads(data, fileName)) {
                        // The file is looked up by name after saving. A save whose Uri cannot be
                        // found still ends as false below.
                        uri = storage.findDownloadUri(fileName);
                    }
                } else if (storage.saveToCache(data, fileName)) {
                    // Runs only when the cache write succeeded. Otherwise uri stays null.
                    uri = storage.getSharedCacheUri(fileName);
                }
                // Success is judged by the Uri, not by the save alone.
                listener.onUriResult(uri != null, uri);
            }

            @Override
            public void failureCall(HappyException exception) {
                // The exception is dropped. The UriResultListener only learns that the download
                // failed.
                listener.onUriResult(false, null);
            }
        });
    }
}
