/*
 * On construction, moves files out of a legacy folder on shared external storage, named by the
 * sanitized folder_name string resource, into the app's other storage locations, then removes the
 * legacy folders. migrateFiles walks the tree recursively and routes each plain file by its parent
 * folder's name: it saves the file to downloads through FileStorage, copies it into the external
 * cache or into external-files or media storage, saves it through MediaStorage, or simply deletes
 * it. Each route that can fail clears its own ok flag and keeps the source file.
 * deleteLegacyFolders runs last and stops if any flag is false.
 */
package app.storage;

import com.valtevel.woworker.R;

import app.util.AppLogger;
import app.util.AppUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class StorageMigrator {

    public static final String IMAGES_FOLDER = strings.StringDecoder.decode(-9120241840250565264L);
    public static final String DOWNLOADS_FOLDER = strings.StringDecoder.decode(-9120241866020369040L);
    public static final String DOCUMENTS_FOLDER = strings.StringDecoder.decode(-9120241896085140112L);
    public static final String PICTURES_FOLDER = strings.StringDecoder.decode(-9120241939034813072L);
    public static final String VIDEOS_FOLDER = strings.StringDecoder.decode(-9120241977689518736L);
    public static final String AUDIO_FOLDER = strings.StringDecoder.decode(-9120242054998930064L);
    private static final String TEMP_FOLDER = strings.StringDecoder.decode(-9120242080768733840L);

    /**
     * Compared at the media route against getFileName's result, so it has to match that tail
     * including the leading marker.
     */
    public static String legacyFolderName = strings.StringDecoder.decode(-9120242192437883536L);

    private final Context context;
    private String rootPath;
    private String folderName;
    /**
     * The flags start true; migrateFiles clears externalCacheOk, imageOk, internalOk or tempOk
     * when that route fails, and deleteLegacyFolders checks all five.
     */
    private boolean externalCacheOk = true;
    private boolean imageOk = true;
    private boolean internalOk = true;
    private boolean fileOk = true;
    private boolean tempOk = true;

    public StorageMigrator(Context context) {
        this.context = context;

        // Determine legacy folder
        folderName = context.getResources().getString(R.string.folder_name);
        // String.replace swaps every occurrence of one decoded substring for another; the result
        // is both the directory name and the parent-name match used in migrateFiles.
        folderName = sanitizeName(folderName);
        // getExternalStorageDirectory is the shared storage root, giving "<root>/<folderName>".
        rootPath = Environment.getExternalStorageDirectory() + File.separator + folderName;

        // Get legacy folder
        File root = new File(rootPath);

        // Move files and delete deprecated folders on external storage
        renameLegacyFiles();
        // Runs after renameLegacyFiles, so the renamed file is walked under its new name.
        migrateFiles(root);
        // This runs after migrateFiles; the legacy folders are kept if any ok flag records a
        // failure.
        deleteLegacyFolders();
    }

    private String sanitizeName(String path) {
        return path.replace(strings.StringDecoder.decode(-9120240599005016720L), strings.StringDecoder.decode(-9120240607594951312L));
    }

    /**
     * Returns true only if the whole copy ran without an IOException; each of the four handles is
     * closed in its own try so one failing close does not skip the rest.
     */
    private boolean copyFile(File source, File dest) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        boolean res = false;

        if (!dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }

        try {
            if (!dest.exists()) {
                dest.createNewFile();
            }

            fis = new FileInputStream(source);
            // Opening the stream truncates an existing dest, so earlier contents are replaced.
            fos = new FileOutputStream(dest);
            inChannel = fis.getChannel();
            outChannel = fos.getChannel();
            // One transferFrom call copies from position 0 for inChannel.size() bytes.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            res = true;
        } catch (IOException e) {
            //NOOP
        } finally {
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
            } catch (IOException e) {
                //NOOP
            }

            try {
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e) {
                //NOOP
            }

            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                //NOOP
            }

            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                //NOOP
            }

        }

        return res;
    }

    /**
     * Copies sourcePath into destPath under its own name, e.g. "/x/a.jpg" into "/d" gives
     * "/d/a.jpg", and a folder "/x/sub" holding b gives "/d/sub/b".
     */
    private boolean copyRecursive(String sourcePath, String destPath) {
        boolean res = false;
        try {
            File source = new File(sourcePath);
            File dest = new File(destPath, source.getName());
            if (source.isDirectory()) {
                String[] files = source.list();
                int count = files.length;
                for (int i = 0; i < count; i++) {
                    File srcDirFile = new File(source, files[i]);
                    copyRecursive(srcDirFile.getPath(), dest.getPath());
                }
                // For a directory the result is true whatever the children returned; only a plain
                // file's result comes from copyFile.
                res = true;
            } else {
                res = copyFile(source, dest);
            }
        } catch (Exception e) {
            // Any exception, such as one raised when list() returns null for an unreadable
            // directory, is logged and leaves the result false.
            AppLogger.logError(strings.StringDecoder.decode(-9120241462293443216L), strings.StringDecoder.decode(-9120241573962592912L), e);
        }

        return res;
    }

    /**
     * Deletes children depth first because File.delete fails on a non-empty directory; for a plain
     * file listFiles is null, so only the file itself is deleted.
     */
    private boolean deleteRecursive(File file) {
        File[] dirFiles = file.listFiles();
        if (dirFiles != null) {
            for (File dirFile : dirFiles) {
                deleteRecursive(dirFile);
            }
        }

        // The return value reflects only this top-level delete, not the children's.
        return file.delete();
    }

    private boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Reached only when no route failed; after the five decoded subfolders, the final call removes
     * everything left under rootPath, including files in folders that match no route and files
     * skipped for size.
     */
    private void deleteLegacyFolders() {
        if (!externalCacheOk || !imageOk || !internalOk || !fileOk || !tempOk) {
            return;
        }
        deleteRecursive(new File(rootPath + File.separator + strings.StringDecoder.decode(-9120241251840045712L)));
        deleteRecursive(new File(rootPath + File.separator + strings.StringDecoder.decode(-9120241277609849488L)));
        deleteRecursive(new File(rootPath + File.separator + strings.StringDecoder.decode(-9120241307674620560L)));
        deleteRecursive(new File(rootPath + File.separator + strings.StringDecoder.decode(-9120241350624293520L)));
        deleteRecursive(new File(rootPath + File.separator + strings.StringDecoder.decode(-9120241427933704848L)));
        deleteRecursive(new File(rootPath));
    }

    /**
     * Buffers the whole Uri content in memory through the ContentResolver in 1 KB reads, closing
     * the stream in finally.
     */
    private byte[] readUriBytes(Uri uri) {
        InputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = context.getContentResolver().openInputStream(uri);
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            int len;
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            AppLogger.logError(strings.StringDecoder.decode(-9120241659861938832L), strings.StringDecoder.decode(-9120241771531088528L), e);
            baos = null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                //NOOP
            }
        }

        // Returns null if the stream failed to open or a read failed partway.
        return (baos != null) ? baos.toByteArray() : null;
    }

    /**
     * The authority is the package name plus a decoded suffix; FileProvider throws
     * IllegalArgumentException for a file outside its configured paths, which migrateFiles catches
     * and records as a failure.
     */
    private Uri getFileUri(File file) {
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + strings.StringDecoder.decode(-9120241616912265872L), file);
    }

    /**
     * Returns the text from the last occurrence of a decoded marker, marker included; if the
     * marker is absent, lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
     */
    private String getFileName(String name) {
        return name.substring(name.lastIndexOf(strings.StringDecoder.decode(-9120241453703508624L)));
    }

    /**
     * Returns the DocumentFile display name as passed through getFileNameWithoutExtension.
     */
    private String getUriName(Uri uri) {
        String fileName = DocumentFile.fromSingleUri(context, uri).getName();
        return com.valtevel.woworker.utils.AppUtils.getFileNameWithoutExtension(fileName);
    }

    private String getUriBaseName(Uri uri) {
        String fullName = DocumentFile.fromSingleUri(context, uri).getName();
        String name = fullName;

        // Cuts only when the marker occurs after index 0, so a name lacking it or starting with it
        // is returned whole; the cut is at its last occurrence.
        if (fullName.indexOf(strings.StringDecoder.decode(-9120241823070696080L)) > 0) {
            name = fullName.substring(0, fullName.lastIndexOf(strings.StringDecoder.decode(-9120241831660630672L)));
        }

        return name;
    }

    /**
     * renameTo returns false without throwing when the source is absent, so this step is harmless
     * if there is nothing to rename.
     */
    private void renameLegacyFiles() {
        File file = new File(rootPath, strings.StringDecoder.decode(-9120240611889918608L));
        File newFile = new File(rootPath, strings.StringDecoder.decode(-9120240650544624272L));
        // A media scan is broadcast for both the old and the new path after the rename attempt,
        // whether or not it succeeded.
        file.renameTo(newFile);

        AppUtils.broadcastMediaScan(Uri.fromFile(file), context);
        AppUtils.broadcastMediaScan(Uri.fromFile(newFile), context);
    }

    /**
     * Routing depends only on the name of each file's immediate parent folder, so files in nested
     * folders are routed by their innermost folder's name.
     */
    public void migrateFiles(File file) {
        if (!file.exists()) {
            return;
        }

        // listFiles gives null for a plain file or on an I/O error, which ends this level of the
        // walk.
        File[] folderFiles = file.listFiles();
        if (folderFiles == null) {
            return;
        }

        for (File dirFile : folderFiles) {
            if (dirFile.isDirectory()) {
                migrateFiles(dirFile);
                continue;
            }

            // folderName matches files lying directly in rootPath, since their parent is the root
            // folder itself.
            String folder = dirFile.getParentFile().getName();

            // Move all directory files to internal storage and delete them
            if (folder.equals(folderName) || folder.equals(strings.StringDecoder.decode(-9120240727854035600L))) {
                // Files of 50 MB or more are deleted without being copied
                if (dirFile.length() < 50 * 1024 * 1024) {
                    try {
                        Uri originalUri = getFileUri(dirFile);
                        byte[] bytes = readUriBytes(originalUri);

                        // A failed read clears internalOk and keeps the source file, because
                        // continue skips the delete below.
                        if (bytes == null) {
                            internalOk = false;
                            continue;
                        }

                        String baseName = getUriBaseName(originalUri);
                        String name = getUriName(originalUri);
                        FileStorage fileStorage = new FileStorage(context);
                        // The saved name joins the base name and the extension-stripped name with
                        // a decoded separator.
                        String internalFileName = baseName + strings.StringDecoder.decode(-9120240770803708560L) + name;
                        boolean internalSaved = fileStorage.saveToDownloads(bytes, internalFileName);

                        if (!internalSaved) {
                            internalOk = false;
                            continue;
                        }

                    } catch (Exception e) {
                        AppLogger.logError(strings.StringDecoder.decode(-9120240779393643152L), strings.StringDecoder.decode(-9120240891062792848L), e);
                        internalOk = false;
                        continue;
                    }
                }

                // Reached both for files saved successfully and for files at or above the size
                // limit.
                deleteFile(dirFile);
                AppUtils.broadcastMediaScan(Uri.fromFile(dirFile), context);
                // Move all cache files to its directory and delete them
            } else if (folder.equals(strings.StringDecoder.decode(-9120240934012465808L))) {
                // Constructing ExternalCacheHelper already tries to create its own folder; the
                // check below covers the path getCacheDir returns.
                File dir = new ExternalCacheHelper(context).getCacheDir();

                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // copyRecursive puts the file under dir with its own name; String.valueOf(dir) is
                // the directory path.
                boolean res = copyRecursive(dirFile.getAbsolutePath(), String.valueOf(dir));

                if (res) {
                    deleteFile(dirFile);
                    AppUtils.broadcastMediaScan(Uri.fromFile(dirFile), context);
                } else {
                    externalCacheOk = false;
                }
                // Move all media files and delete them
            } else if (folder.equals(strings.StringDecoder.decode(-9120240959782269584L))) {
                File dir;
                // A file whose tail from getFileName equals legacyFolderName goes to
                // ExternalFilesStorage; every other file goes to MediaStorage.
                if (getFileName(dirFile.getAbsolutePath()).equals(legacyFolderName)) {
                    dir = new ExternalFilesStorage(context).getDirectory();
                } else {
                    dir = new MediaStorage(context).getDirectory();
                }

                if (!dir.exists()) {
                    dir.mkdirs();
                }

                boolean res = copyRecursive(dirFile.getAbsolutePath(), String.valueOf(dir));
                if (res) {
                    deleteFile(dirFile);
                    AppUtils.broadcastMediaScan(Uri.fromFile(dirFile), context);
                } else {
                    imageOk = false;
                }

                // Save these files to media storage and delete them
            } else if (folder.equals(strings.StringDecoder.decode(-9120240989847040656L))) {
                // Unlike the first route there is no size limit here, so each file is read whole
                // into memory.
                try {
                    Uri originalUri = getFileUri(dirFile);
                    byte[] bytes = readUriBytes(originalUri);

                    if (bytes == null) {
                        tempOk = false;
                        continue;
                    }

                    String baseName = getUriBaseName(originalUri);
                    String name = getUriName(originalUri);
                    MediaStorage mediaStorage = new MediaStorage(context);
                    // saveToMedia receives the base name and the extension-stripped name as
                    // separate arguments.
                    boolean fileSaved = mediaStorage.saveToMedia(bytes, baseName, name);

                    if (!fileSaved) {
                        tempOk = false;
                        continue;
                    }

                } catch (Exception e) {
                    AppLogger.logError(strings.StringDecoder.decode(-9120241067156451984L), strings.StringDecoder.decode(-9120241178825601680L), e);
                    tempOk = false;
                    continue;
                }

                deleteFile(dirFile);
                AppUtils.broadcastMediaScan(Uri.fromFile(dirFile), context);
                // Delete the files of this folder
            } else if (folder.equals(strings.StringDecoder.decode(-9120241226070241936L))) {
                // Files in this folder are removed without any copy, and this route sets no flag;
                // files in folders matching no route are left for deleteLegacyFolders.
                deleteFile(dirFile);
                AppUtils.broadcastMediaScan(Uri.fromFile(dirFile), context);
            }
        }
    }

}
