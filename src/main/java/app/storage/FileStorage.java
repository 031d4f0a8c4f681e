/*
 * Reads, writes, finds and deletes files in three places: the app's external Documents folder, a
 * subfolder of its external cache, and the shared Downloads collection. Each Downloads method
 * branches on the API level. From Android 10 (Q) it queries the MediaStore Downloads table through
 * the ContentResolver, matching rows on the given name and one derived alternate name. Below that
 * it uses plain File access on the public Downloads directory. findDownloadUri is the shared
 * lookup that moveDocumentToDownloads and saveToDownloads call first, and they insert a new
 * MediaStore row only when it returns null. The only instance state is the Context passed to the
 * constructor.
 */
package app.storage;

import strings.StringDecoder;
import app.util.AppLogger;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Gestiona operaciones de almacenamiento de archivos de la app
 * (documentos, caché y descargas).
 */
public class FileStorage {

    /**
     * Public so other classes can use the same subfolder name; the methods below decode their own
     * path pieces inline instead of reading this field.
     */
    public static final String cacheSubdirName = StringDecoder.decode(-9120245478087864976L);
    private static final String documentsSubdirName = StringDecoder.decode(-9120245576872112784L);

    public static final String downloadsSubdirName = StringDecoder.decode(-9120245551102309008L);

    private static final String mediaPathSuffix = StringDecoder.decode(-9120245688541262480L);

    /**
     * Every path lookup, ContentResolver query and FileProvider call goes through this Context,
     * which is held for the object's whole lifetime.
     */
    private final Context appContext;

    /**
     * Construction does disk I/O, because it creates the subfolder under the external files
     * directory before returning.
     */
    public FileStorage(Context context) {
        this.appContext = context;
        ensureFilesDir();
    }

    /**
     * Crea el subdirectorio dentro de los archivos externos de la app si no existe.
     */
    private void ensureFilesDir(){
        File folder = new File(appContext.getExternalFilesDir(null) + StringDecoder.decode(-9120244915447149200L) + StringDecoder.decode(-9120244924037083792L));
        // The exists check makes repeated construction cheap, and mkdirs also creates any missing
        // parent folders; its result is not checked.
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Removes one entry directly under the app's Documents folder and returns false if it is
     * missing or cannot be removed. A non-empty directory also gives false, since File.delete does
     * not recurse; deleteRecursively handles that case.
     */
    public boolean deleteDocument(String fileName) {
        File baseDir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File target = new File(baseDir, fileName);
        return target.delete();
    }

    /**
     * Works depth-first: children go before their parent because File.delete fails on a non-empty
     * directory. listFiles returns null for a plain file or an unreadable directory, so the loop
     * is skipped and dir is deleted directly. Only the result for dir is returned, so a failed
     * child shows up as dir.delete returning false.
     */
    public boolean deleteRecursively(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return dir.delete();
    }

    public boolean deleteDownload(String fileName) {
        boolean downloadDeleted = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A second candidate name is derived by string replacement. If fileName contains no
            // match, both entries are equal and the query matches the same name twice.
            String alternateFileName = fileName.replace(StringDecoder.decode(-9120243996324147856L), StringDecoder.decode(-9120244004914082448L));
            // These two names fill the selection's placeholders in this order.
            String[] searchFileNames = {fileName, alternateFileName};

            ContentResolver resolver = appContext.getContentResolver();
            String[] projection = {StringDecoder.decode(-9120244030683886224L), StringDecoder.decode(-9120244090813428368L)};
            String selection = StringDecoder.decode(-9120244107993297552L);
            String sortOrder = StringDecoder.decode(-9120244284086956688L);

            Cursor cursor = resolver.query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    searchFileNames,
                    sortOrder
            );

            if (cursor != null) {
                // Every matching row is deleted, not just the first; the result becomes true once
                // any delete removes at least one row.
                while (cursor.moveToNext()) {
                    String deleteSelection = StringDecoder.decode(-9120244352806433424L);
                    Uri deleteUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                    // The second projected column is the single argument of the delete selection,
                    // so each row is deleted by that value.
                    String[] selectionArgs = {cursor.getString(1)};
                    int deletedRows = appContext.getContentResolver().delete(deleteUri, deleteSelection, selectionArgs);
                    if (deletedRows > 0) {
                        downloadDeleted = true;
                    }
                }
                cursor.close();
            }

        } else {
            // Android 9 hacia abajo - usar acceso directo al archivo
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            // Below Android 10 only the given name is tried against the public Downloads
            // directory, not the alternate name.
            File file = new File(path, fileName);
            downloadDeleted = file.delete();
        }

        return downloadDeleted;
    }

    public boolean downloadExists(String fileName){
        boolean downloadExists = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String alternateFileName = fileName.replace(StringDecoder.decode(-9120243631251927696L), StringDecoder.decode(-9120243639841862288L));
            String[] searchFileNames = {fileName, alternateFileName};

            ContentResolver resolver = appContext.getContentResolver();
            String[] projection = {StringDecoder.decode(-9120243665611666064L), StringDecoder.decode(-9120243725741208208L)};
            String selection = StringDecoder.decode(-9120243742921077392L);
            String sortOrder = StringDecoder.decode(-9120243919014736528L);

            Cursor cursor = resolver.query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    searchFileNames,
                    sortOrder
            );

            if (cursor != null) {
                // Unlike deleteDownload, a matching row is not enough: each row's content Uri is
                // checked with DocumentFile.exists, and the loop stops at the first true.
                while (cursor.moveToNext() && !downloadExists) {
                    // The content Uri is the Downloads collection Uri, a decoded separator and the
                    // row's second projected column, joined as text.
                    Uri uri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + StringDecoder.decode(-9120243987734213264L) + cursor.getString(1));
                    if (uri != null) {
                        DocumentFile downloadFile = DocumentFile.fromSingleUri(appContext, uri);
                        if (downloadFile != null) {
                            downloadExists = downloadFile.exists();
                        }
                    }
                }
                cursor.close();
            }

        } else {
            // Android 9 hacia abajo - usar acceso directo al archivo
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File file = new File(path, fileName);
            downloadExists = file.exists();
        }

        return downloadExists;
    }

    /**
     * Returns a FileProvider content Uri for a Documents file, or null if the folder is
     * unavailable or the file is missing. Here the authority is a fixed decoded string, while
     * findDownloadUri and getSharedCacheUri prefix the package name. getUriForFile throws
     * IllegalArgumentException for a file outside the paths configured for that authority.
     */
    public Uri getDocumentUri(String fileName) {
        File baseDir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (baseDir != null) {
            File file = new File(baseDir, fileName);
            if (file.exists()) {
                return FileProvider.getUriForFile(appContext, StringDecoder.decode(-9120244966986756752L), file);
            }
        }
        return null;
    }

    /**
     * Only builds the File for the cache subfolder and does not create it; saveToCache is where
     * the folder is made.
     */
    public File getCacheDir() {
        return new File(appContext.getExternalCacheDir().getAbsolutePath() + StringDecoder.decode(-9120242218207687312L) + StringDecoder.decode(-9120242226797621904L));
    }

    /**
     * On Android 10 and up, returns the Uri of the first Downloads row matching fileName or its
     * alternate, in sortOrder order, or null if none match. Below that, it returns a FileProvider
     * Uri for the public Downloads path without checking that the file exists, so callers there
     * never see null.
     */
    public Uri findDownloadUri(String fileName) {
        Uri result = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String alternateFileName = fileName.replace(StringDecoder.decode(-9120244382871204496L), StringDecoder.decode(-9120244391461139088L));
            String[] searchFileNames = {fileName, alternateFileName};

            String[] projection = {StringDecoder.decode(-9120244417230942864L), StringDecoder.decode(-9120244477360485008L)};
            String selection = StringDecoder.decode(-9120244494540354192L);
            String sortOrder = StringDecoder.decode(-9120244670634013328L);


            if (appContext != null) {
                Cursor cursor = appContext.getContentResolver().query(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        searchFileNames,
                        sortOrder
                );

                if (cursor != null) {
                    // The loop ends once result is set, so the first row the cursor yields decides
                    // the returned Uri.
                    while (cursor.moveToNext() & result == null) {
                        result = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + StringDecoder.decode(-9120244739353490064L) + cursor.getString(1));
                    }
                    cursor.close();
                }
            }
        } else {
            // Android 9 hacia abajo - usar acceso directo al archivo
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            File file = new File(path, fileName);

            if (appContext != null) {
                // The authority is the package name plus a decoded suffix, so a provider must be
                // declared with exactly that authority.
                result = FileProvider.getUriForFile(appContext, appContext.getApplicationContext().getPackageName() + StringDecoder.decode(-9120244747943424656L), file);
            }
        }

        return result;
    }

    /**
     * Builds a content Uri for a file in the cache subfolder so it can be handed to other apps.
     * The file is neither checked nor created here.
     */
    public Uri getSharedCacheUri(String fileName) {
        File cacheDir = new File(appContext.getExternalCacheDir().getAbsolutePath() + StringDecoder.decode(-9120244790893097616L) + StringDecoder.decode(-9120244799483032208L));
        File file = new File(cacheDir, fileName);
        return FileProvider.getUriForFile(
                appContext,
                appContext.getApplicationContext().getPackageName() + StringDecoder.decode(-9120244872497476240L),
                file
        );
    }

    /**
     * Copies a Documents file into Downloads, then deletes the original if an output stream was
     * opened. Any exception is logged, not thrown, so the caller cannot tell whether the move
     * happened.
     */
    public void moveDocumentToDownloads(String fileName) {
        OutputStream outputStream = null;
        FileInputStream inputStream = null;

        try {
            File sourceFile = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName);
            inputStream = new FileInputStream(sourceFile);

            // The extension chooses the MIME type below, but only when a new MediaStore row is
            // inserted.
            String extension = AppUtils.lastPart(fileName);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (appContext != null) {
                    ContentResolver resolver = appContext.getContentResolver();
                    // An existing Downloads entry with the same or alternate name is reused and
                    // overwritten, so no duplicate row is added.
                    Uri uri = findDownloadUri(fileName);

                    if (uri == null) {
                        ContentValues values = new ContentValues();
                        values.put(StringDecoder.decode(-9120245065771004560L), fileName);
                        values.put(StringDecoder.decode(-9120245125900546704L), sourceFile.length());
                        // Only three cases set a MIME type: two exact extension matches and a
                        // group recognised by AppUtils. Any other extension inserts the row
                        // without one.
                        if (StringDecoder.decode(-9120245151670350480L).equals(extension)) {
                            values.put(StringDecoder.decode(-9120245168850219664L), StringDecoder.decode(-9120245211799892624L));
                        } else if (AppUtils.isKnownMimeGroup(extension)) {
                            values.put(StringDecoder.decode(-9120245246159630992L), StringDecoder.decode(-9120245289109303952L));
                        } else if (StringDecoder.decode(-9120245323469042320L).equals(extension)) {
                            values.put(StringDecoder.decode(-9120245340648911504L), StringDecoder.decode(-9120245383598584464L));
                        }
                        uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                    }

                    if (uri != null) {
                        outputStream = resolver.openOutputStream(uri);
                    }
                }

            } else {
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                File targetFile = new File(path, fileName);
                outputStream = new FileOutputStream(targetFile);
            }

            // Copies in 1 KB chunks until read returns -1 at end of file.
            byte[] buffer = new byte[1024];
            int length;
            // If no output stream could be opened, no bytes are copied and the original is kept.
            if (outputStream != null) {
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }

            File originalFile = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + StringDecoder.decode(-9120245452318061200L) + fileName);
            // Deletion is inside the try, so an exception while opening or copying skips it and
            // the source file stays.
            if (outputStream != null) {
                originalFile.delete();
            }

        } catch (Exception e) {
            Log.e(StringDecoder.decode(-9120245460907995792L), e.getMessage());
        } finally {
            // Both streams are closed in finally on success and failure alike; output is flushed
            // before it is closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes a byte array to Downloads and returns true only if the bytes were written and the
     * stream then closed cleanly. Unlike moveDocumentToDownloads, the MIME type comes from
     * MimeTypeMap for the extension and is left unset when unknown.
     */
    public boolean saveToDownloads(byte[] data, String fileName){
        boolean ok = false;
        OutputStream out = null;
        Uri uri = null;

        String extension = AppUtils.lastPart(fileName);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (appContext != null) {
                    ContentResolver resolver = appContext.getContentResolver();
                    uri = findDownloadUri(fileName);

                    if (uri == null) {
                        ContentValues values = new ContentValues();
                        values.put(StringDecoder.decode(-9120242922582323856L), fileName);
                        // On Android 10 and up, a null data throws here, and the catch below turns
                        // that into a false result.
                        values.put(StringDecoder.decode(-9120242982711866000L), data.length);

                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        if (mimeType != null){
                            values.put(StringDecoder.decode(-9120243008481669776L), mimeType);
                        }

                        uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                    }

                    if (uri != null) {
                        out = resolver.openOutputStream(uri);
                    }
                }
            } else {
                // Android 9 hacia abajo - usar acceso directo al archivo
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                File file = new File(path, fileName);
                out = new FileOutputStream(file);
            }

            // On the older path a null data still leaves an empty file, since the FileOutputStream
            // is opened before this check.
            if (data != null && out != null) {
                out.write(data);
                out.flush();
                ok = true;
            }

        } catch (Exception e) {
            // On an exception the stream is still closed and a media scan is broadcast for the Uri
            // before false is returned.
            try {
                if (out != null) {
                    out.close();
                    if (uri != null) {
                        app.util.AppUtils.broadcastMediaScan(uri, appContext);
                    }
                }
            } catch (Exception closeError) {
                AppLogger.logError(StringDecoder.decode(-9120243244704871056L), StringDecoder.decode(-9120243356374020752L), closeError);
            }
            return false;
        } catch (Throwable t) {
            // Errors and other throwables get the same close-and-scan treatment and are then
            // rethrown unchanged.
            try {
                if (out != null) {
                    out.close();
                    if (uri != null) {
                        app.util.AppUtils.broadcastMediaScan(uri, appContext);
                    }
                }
            } catch (Exception closeError) {
                AppLogger.logError(StringDecoder.decode(-9120243437978399376L), StringDecoder.decode(-9120243549647549072L), closeError);
            }
            throw t;
        }

        // Closing happens outside the try, so a close failure turns an otherwise successful write
        // into false.
        try {
            if (out != null) {
                out.close();
                if (uri != null) {
                    app.util.AppUtils.broadcastMediaScan(uri, appContext);
                }
            }
        } catch (Exception e) {
            AppLogger.logError(StringDecoder.decode(-9120243051431342736L), StringDecoder.decode(-9120243163100492432L), e);
            return false;
        }

        return ok;
    }

    /**
     * Writes bytes into the cache subfolder, creating the folder first if needed. A null data
     * leaves an empty file behind and returns false.
     */
    public boolean saveToCache(byte[] data, String fileName){
        boolean ok = false;

        File cacheDirectory = new File(appContext.getExternalCacheDir().getAbsolutePath() + StringDecoder.decode(-9120242299812065936L) + StringDecoder.decode(-9120242308402000528L));
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }

        OutputStream out = null;

        try {
            // Writing under an existing name replaces that file, since FileOutputStream truncates
            // it.
            File file = new File(cacheDirectory, fileName);

            out = new FileOutputStream(file);

            if (data != null) {
                out.write(data);
                out.flush();
                ok = true;
            }

        } catch (IOException e) {
            // An IOException while opening or writing closes whatever was opened and reports false
            // instead of throwing.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException closeError) {
                AppLogger.logError(StringDecoder.decode(-9120242561805070992L), StringDecoder.decode(-9120242673474220688L), closeError);
            }
            return false;
        } catch (Throwable t) {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException closeError) {
                AppLogger.logError(StringDecoder.decode(-9120242742193697424L), StringDecoder.decode(-9120242853862847120L), closeError);
            }
            throw t;
        }

        try {
            // out is non-null here, because any failure to open it was already handled by the
            // catches above, which return or rethrow.
            out.close();
        } catch (IOException e) {
            AppLogger.logError(StringDecoder.decode(-9120242381416444560L), StringDecoder.decode(-9120242493085594256L), e);
            return false;
        }

        return ok;
    }

    /**
     * Guarda un archivo en la carpeta Documents de la app.
     * @param data Contenido del archivo en bytes.
     * @param fileName Nombre del archivo con extensión.
     */
    public void saveToDocuments(byte[] data, String fileName) throws IOException {
        // Unlike the other save methods, errors reach the caller as IOException instead of a false
        // result, and an existing file with the same name is overwritten.
        File documentFile = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName);
        FileOutputStream fos = new FileOutputStream(documentFile);
        fos.write(data);
        fos.flush();
        fos.close();

        // Runs only after a successful write, since any IOException above leaves the method first.
        ServerExperiments.resetInstance(appContext);

        try {
            fos.close();
        } catch (IOException ignored) {}

    }
}
