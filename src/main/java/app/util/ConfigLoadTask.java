package app.util;

import android.os.AsyncTask;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.api.WallApi;
import app.base.ApiChecker;
import app.network.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads the server's configuration file (the default server experiments) in the background.
 * The listener hears the download's progress in percent, receives the file's bytes to keep
 * (cacheResponse, still on the background thread), and then onConfigLoaded, or onError when the
 * download fails.
 */
public class ConfigLoadTask extends AsyncTask<ConfigLoadTask.ConfigLoadListener, Integer, HappyException> {

    public interface ConfigLoadListener {

        void cacheResponse(byte[] response);

        void onConfigLoaded();

        void onStatusChanged(int progress);

        void onError(HappyException e);
    }

    private ConfigLoadListener listener;

    @Override
    protected HappyException doInBackground(ConfigLoadListener... listeners) {
        // Only the first listener is used. It is kept in a field because onProgressUpdate and
        // onPostExecute run later on the main thread and need it.
        listener = listeners[0];
        try {
            Response<ResponseBody> response = ApiClient.getInstance().create(WallApi.class)
                    .getDefaultExperiments().execute();
            ApiChecker.checkStatus(response.code());
            // try-with-resources closes the body and frees the connection. A null body is allowed
            // here, but read then throws NullPointerException, which ends as a
            // ConnectionServiceException.
            try (ResponseBody body = response.body()) {
                listener.cacheResponse(read(body));
            }
            return null;
        } catch (HappyException e) {
            return e;
        } catch (IOException | RuntimeException e) {
            AppLogger.logError(ConfigLoadTask.class.getSimpleName(), String.valueOf(e.getMessage()), e);
            return new ConnectionServiceException();
        }
    }

    /**
     * Reads the whole body, publishing the share read so far when the length is known.
     */
    private byte[] read(ResponseBody body) throws IOException {
        long total = body.contentLength();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = body.byteStream();
        byte[] buffer = new byte[8192];
        long done = 0;
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            done += count;
            // contentLength is -1 when the length is unknown, and then no progress is published.
            // For example, 4096 of 16384 bytes publishes 25. The multiplication is done in long.
            if (total > 0) {
                publishProgress((int) (done * 100 / total));
            }
        }
        return out.toByteArray();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onStatusChanged(values[0]);
    }

    @Override
    protected void onPostExecute(HappyException error) {
        // doInBackground returns null only on success.
        if (error == null) {
            listener.onConfigLoaded();
        } else {
            listener.onError(error);
        }
    }
}
