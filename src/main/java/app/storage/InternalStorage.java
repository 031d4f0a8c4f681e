/*
 * Reads and writes files under the app's internal files directory, where a relative folder
 * argument is resolved by getBasePath and created by ensureDirectory before writes. Copy, write
 * and file-text failures are logged through AppLogger and swallowed, so callers see them only as a
 * missing file or a null result. readFileBytes instead takes a full path and passes IOException
 * up. readAssetText reads from the app's assets rather than the files directory.
 */
package app.storage;

import app.util.AppLogger;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class InternalStorage {

    private final Context context;

    public InternalStorage (Context context) {
        this.context = context;
    }

    /**
     * Null or empty path yields the files directory itself; otherwise "/" and the path are
     * appended, e.g. "docs" gives "<filesDir>/docs", and "a/b" passes through unchanged.
     */
    private String getBasePath(String path) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getFilesDir().getPath());
        if (!TextUtils.isEmpty(path)) {
            sb.append("/");
            sb.append(path);
        }
        return sb.toString();
    }

    /**
     * Copies in 1 KB chunks until read returns -1; neither stream is closed here, which is left to
     * the caller.
     */
    private void copyStream(InputStream source, OutputStream dest) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        while ((len = source.read(buf)) != -1) {
            dest.write(buf, 0, len);
        }
    }

    /**
     * mkdirs creates missing parents too; its result is ignored, so a failure only shows when the
     * file is opened.
     */
    private void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()){
            dir.mkdirs();
        }
    }

    /**
     * The caller hands over the source stream, which is closed here after a successful copy; an
     * IOException is logged and the method returns without signalling failure.
     */
    public void copyStreamToFile(InputStream source, String path, String fileName) {
        try {
            String basePath = getBasePath(path);
            ensureDirectory(basePath);

            File destFile = new File(basePath, fileName);
            OutputStream dest = new FileOutputStream(destFile);
            copyStream(source, dest);
            source.close();
            dest.flush();
            dest.close();
        } catch (IOException e) {
            AppLogger.logError("InternalFiles", "Failed to copy asset file: " + fileName, e);
        }
    }

    /**
     * Resolves the path exactly as copyStreamToFile and writeFileBytes do, so the same arguments
     * check the file those methods would write.
     */
    public boolean fileExists(String path, String fileName) {
        String basePath = getBasePath(path);
        File file = new File(basePath, fileName);
        return file.exists();
    }

    /**
     * The filename is used as a complete path, not resolved through getBasePath, and the whole
     * file is buffered in memory.
     */
    public byte[] readFileBytes(String filename) throws IOException {
        File file = new File(filename);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;

        try {
            fileInputStream = new FileInputStream(file);
            byte[] buf = new byte[1024];
            int n;
            while (-1 != (n = fileInputStream.read(buf)))
                bos.write(buf, 0, n);
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        }

        return bos.toByteArray();
    }

    public String readAssetText(String path) {
        String text = null;

        // try-with-resources closes the asset stream; any IOException, including a missing asset,
        // leaves text null.
        try (InputStream is = context.getAssets().open(path)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            // new String without a charset decodes with the platform default charset, unlike
            // readFileText which uses UTF-8.
            while (is.read(buffer) > 0) {}
            text = new String(buffer);
        } catch (IOException ignored) {
        }

        return text;
    }

    public String readFileText(String path, String filename) {
        String text = null;
        String basePath = getBasePath(path);
        File file = new File(basePath, filename);
        try (InputStream is = new FileInputStream(file)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            // The String is rebuilt from the whole buffer after each positive read; for an empty
            // file the buffer has length 0, read returns 0, and text stays null.
            while (is.read(buffer) > 0) {
                text = new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            AppLogger.logError("InternalFiles", "IOException " + filename, e);
        }
        return text;
    }

    /**
     * Only builds the path string; it neither checks existence nor creates the folder.
     */
    public String getFilePath(String path, String filename) {
        String basePath = getBasePath(path);
        return basePath + "/" + filename;
    }

    /**
     * FileOutputStream replaces any existing file of that name; errors are logged and not reported
     * to the caller.
     */
    public void writeFileBytes(byte[] data, String path, String filename) {
        FileOutputStream fileOutputStream = null;
        try {
            String basePath = getBasePath(path);
            ensureDirectory(basePath);

            File file = new File(basePath, filename);
            fileOutputStream = new FileOutputStream(file.getPath());
            fileOutputStream.write(data);
            fileOutputStream.close();
        } catch (IOException e) {
            AppLogger.logError("InternalFiles", "IOException " + filename, e);
        } finally {
            // The finally close covers the case where write throws before the close in the try;
            // closing an already closed FileOutputStream again has no effect.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                //Do nothing
            }
        }
    }

}
