/*
 * Streams a file as an OkHttp request body and reports upload progress as a percentage to a
 * listener on the main thread. writeTo copies the file to the sink in 2048-byte chunks and, after
 * each chunk, posts a ProgressRunnable holding the running byte count and the length read at the
 * start. The runnable converts that pair to a percentage and calls the listener through
 * getListener. contentLength and writeTo each call file.length() when invoked.
 */
package app.storage;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class FileRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private File file;
    private String mimeType;
    private ProgressListener listener;

    public FileRequestBody(File file, String mimeType, ProgressListener listener) {
        this.mimeType = mimeType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mimeType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Captured once, so every progress update in this upload divides by the same total even if
        // the file grows meanwhile.
        long fileLength = file.length();
        byte[] buffer = new byte[2048];
        FileInputStream in = new FileInputStream(file);
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            long uploaded = 0;

            int read = in.read(buffer);
            while (read != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);

                // Each post carries its own snapshot of the count, so the listener sees increasing
                // values in order even after the upload has finished. For a 5000-byte file read in
                // full chunks the posts give 40, 81, then 100.
                handler.post(new ProgressRunnable(uploaded, fileLength));
                read = in.read(buffer);
            }
        } finally {
            in.close();
        }
    }

    private class ProgressRunnable implements Runnable {
        private long current;
        private long total;

        public ProgressRunnable(long current, long total) {
            this.current = current;
            this.total = total;
        }

        @Override
        public void run() {
            // Multiplying by 100 before dividing keeps integer precision, and doing it in long
            // arithmetic avoids overflow for large files before the int cast; e.g. 2048 of 5000
            // gives 204800 / 5000 = 40.
            getListener(FileRequestBody.this).onProgress((int)(100 * current / total));
        }
    }

    /**
     * The listener is read when the runnable executes on the main thread, not when it is posted.
     */
    static ProgressListener getListener(FileRequestBody body) {
        return body.listener;
    }
}
