/*
 * Static helpers for an Android app, grouped around a few flows rather than one object. Images
 * picked by Uri are decoded, scaled so their longer side fits a bound, orientation-fixed and saved
 * through MediaStorage; screenshots and copied Uris also land in storage files. Other helpers read
 * device state (network, memory, battery, screen, package version), build share, view and
 * broadcast intents, resolve named resources, derive a hashed user key from secure preferences,
 * and attach clickable text to a TextView. The static state is the display density and a log tag,
 * both fixed at class load, and the px/dp conversions use the density.
 */
package app.util;

import com.valtevel.woworker.R;
import strings.StringDecoder;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.base.BaseActivity;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.prefs.SecurePrefs;
import app.storage.ExternalFilesStorage;
import app.storage.MediaStorage;
import analytics.AnalyticsHelper;
import app.ui.tooltip.TooltipHelper;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public abstract class AppUtils {
    private static final String logTag = StringDecoder.decode(-9120238889608032912L);
    /**
     * Read once from the system resources when the class loads, not from any Activity's
     * configuration, and never refreshed afterwards.
     */
    private static final float density;

    static {
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Divides by density and rounds to the nearest int, e.g. density 2.0 and px 45 give 22.5,
     * rounded to 23.
     */
    public static int pxToDp(int px) {
        return Math.round(px / density);
    }

    /**
     * Sends a broadcast whose action comes from a decoded constant, with the given Uri as its
     * data; no receiver is named, so any receiver registered for that action can get it.
     */
    public static void broadcastMediaScan(Uri fileUri, Context context) {
        Intent mediaScanIntent = new Intent(StringDecoder.decode(-9120235917490664080L));
        mediaScanIntent.setData(fileUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Forwards the key to the process-wide AnalyticsHelper instance.
     */
    public static void trackEvent(Context context, String keyBtn) {
        AnalyticsHelper.getInstance().track(keyBtn);
    }

    /**
     * Returns null when the Uri yields no DocumentFile, or when saving gives no Uri or a Uri
     * without a path; a FileNotFoundException from reopening the Uri propagates to the caller.
     */
    public static File compressImageToFile(Context context, Uri imageUri, String imageSavePath) throws FileNotFoundException {

        File file = null;
        MediaStorage storage = new MediaStorage(context);

        androidx.documentfile.provider.DocumentFile documentFile = androidx.documentfile.provider.DocumentFile.fromSingleUri(context, imageUri);

        if (documentFile != null) {
            Uri resizedUri = null;

            String fileName = documentFile.getName();

            // An empty display name falls back to the current epoch milliseconds, so the check
            // below always passes.
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }

            if (!TextUtils.isEmpty(fileName)) {

                // When the name contains one decoded marker, only the text before the first index
                // of a second decoded marker is kept.
                if (fileName.contains(StringDecoder.decode(-9120235037022368400L))) fileName = fileName.substring(0, fileName.indexOf(StringDecoder.decode(-9120235045612302992L)));

                // The longer side is bounded to 1600 px, e.g. a 4000x3000 photo becomes 1600x1200.
                Bitmap bitmap = AppUtils.loadScaledBitmap(context, imageUri, 1600);
                // A second stream on the same Uri is opened because the orientation fix takes the
                // raw stream as well as the decoded bitmap.
                InputStream is = context.getContentResolver().openInputStream(imageUri);
                bitmap = com.valtevel.woworker.utils.AppUtils.fixOrientation(is, bitmap);

                resizedUri = storage.saveBitmap(bitmap, fileName, imageSavePath);
            }

            // The File is built from the Uri's path component alone.
            if (resizedUri != null && resizedUri.getPath() != null) {
                file = new File(resizedUri.getPath());
            }
        }

        return file;
    }

    /**
     * The shared body is text, a decoded separator and subject joined into one string; the chooser
     * title is a translated label, a separator and the text.
     */
    public static void shareText(Context context, String text, String subject) {
        Intent sharingIntent = new Intent(StringDecoder.decode(-9120236707764646544L));
        sharingIntent.setType(StringDecoder.decode(-9120236823728763536L));
        sharingIntent.putExtra(StringDecoder.decode(-9120236870973403792L), text + StringDecoder.decode(-9120236995527455376L) + subject);
        context.startActivity(Intent.createChooser(sharingIntent, LanguageManager.translate(StringDecoder.decode(-9120237004117389968L)) +
                StringDecoder.decode(-9120237107196605072L) + text));
    }

    /**
     * Because && binds tighter than ||, a trackingStatus equal to the first decoded value returns
     * true on its own; otherwise the status must be empty or equal the second value, and Wi-Fi
     * must be connected, total memory at least 1500 MB and battery above the threshold.
     */
    public static boolean isSafeToDownload(Context context, String trackingStatus) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(-9120237437909086864L));
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isAnalitycsAllowed = StringDecoder.decode(-9120237493743661712L).equals(trackingStatus) ||
                (TextUtils.isEmpty(trackingStatus) || StringDecoder.decode(-9120237502333596304L).equals(trackingStatus)) &&
                        info.isConnected() && getTotalMemoryMb(context) >= 1500 && hasEnoughBattery(context);
        return isAnalitycsAllowed;
    }

    /**
     * Multiplies by density and rounds, e.g. density 2.625 and 10 dp give 26.25, rounded to 26.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    /**
     * Unlike density, scaledDensity is read fresh on every call and includes the font scale
     * factor.
     */
    public static float spToPx(int sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    /**
     * Returns null if anything fails, since every Throwable is caught and logged.
     */
    public static Uri captureScreenshot(Activity activity, String fileName) {
        Uri screenshot = null;

        try {
            MediaStorage storage = new MediaStorage(activity);
            View rootView = activity.getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            // The drawing cache is copied into a new bitmap before the cache is disabled, because
            // disabling it releases the cached bitmap.
            Bitmap screen = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            screenshot = storage.saveBitmap(screen, fileName, StringDecoder.decode(-9120237510923530896L));
        } catch (Throwable e) {
            AppLogger.logError(StringDecoder.decode(-9120237528103400080L), StringDecoder.decode(-9120237583937974928L), e);
        }

        return screenshot;
    }

    /**
     * Copies the Uri's content into a storage file named after the Uri's last path segment; on any
     * read or write error the error is logged and the same File is still returned, holding
     * whatever was written, possibly nothing.
     */
    public static File copyUriToCacheFile(Context context, Uri uri) {
        MediaStorage storage = new MediaStorage(context);
        File customFile = storage.createFile(uri.getLastPathSegment());

        InputStream inputStream = null;
        BufferedInputStream reader = null;
        FileOutputStream outputStream = null;
        ByteArrayOutputStream baos = null;

        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            reader = new BufferedInputStream(inputStream);

            baos = new ByteArrayOutputStream();

            // Reads one byte per call through the buffered stream and keeps the whole content in
            // memory before writing, so memory use grows with the source size.
            for (int result = reader.read(); result != -1; result = reader.read()) {
                baos.write(result);
            }

            outputStream = new FileOutputStream(customFile);
            outputStream.write(baos.toByteArray());
            outputStream.flush();

        } catch (Exception e) {
            AppLogger.logError(StringDecoder.decode(-9120234903878382224L), StringDecoder.decode(-9120234959712957072L), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return customFile;
    }

    /**
     * Converts bytes to mebibytes with integer division, e.g. 4294967296 bytes give 4096.
     */
    public static long getTotalMemoryMb(Context context) {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager actManager = (ActivityManager) context.getSystemService(StringDecoder.decode(-9120237210275820176L));
        actManager.getMemoryInfo(memInfo);

        return memInfo.totalMem / 1048576;
    }

    /**
     * Registering a null receiver only returns the current sticky intent for the filter, without
     * subscribing to later changes.
     */
    public static boolean hasEnoughBattery(Context context) {
        IntentFilter ifilter = new IntentFilter(StringDecoder.decode(-9120237248930525840L));
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        // The int extra defaults to 0 when absent, and the value must be strictly above 20, so
        // exactly 20 counts as not enough.
        int level = batteryStatus.getIntExtra(StringDecoder.decode(-9120237412139283088L), 0);

        return level > 20;
    }

    public static void hideProgressDialog(Context Mcontext, ProgressDialog progressDialog) {
    }

    /**
     * The size comes from the dimensions of one decoded frame; the result is null when no frame is
     * available or the retriever throws a RuntimeException, and the retriever is released whenever
     * it was created.
     */
    public static Size getVideoSize(Context context, Uri uri) {
        Size size = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);
            Bitmap bmp = retriever.getFrameAtTime();
            if (bmp != null) {
                size = new Size(bmp.getWidth(), bmp.getHeight());
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return size;
    }

    /**
     * Performs a blocking network request, so it must run off Android's main thread; only status
     * 200 counts as reachable, and any other code or an IOException gives false.
     */
    public static boolean isUrlReachable(String urlString) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) (new URL(urlString).openConnection());
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return true;
            }
        } catch (IOException exception) {
            AppLogger.logError(StringDecoder.decode(-9120238211003200144L), StringDecoder.decode(-9120238266837774992L), exception);
        }
        return false;
    }

    /**
     * Null or empty text leaves the clipboard untouched and shows no toast.
     */
    public static void copyToClipboard(Activity context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(-9120238614730125968L));

        if (!TextUtils.isEmpty(text)) {
            ClipData clip = ClipData.newPlainText(LanguageManager.translate(StringDecoder.decode(-9120238657679798928L)), text);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(context, LanguageManager.translate(StringDecoder.decode(-9120238726399275664L)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The temp file name is a decoded prefix, a formatted timestamp and a decoded part, and
     * createTempFile inserts random characters before the suffix, so two calls in the same second
     * still get distinct files; returns null if the file cannot be created.
     */
    public static Uri createImageUri(Context context) {
        MediaStorage storage = new MediaStorage(context);

        Uri uri = null;

        String timeStamp = new SimpleDateFormat(StringDecoder.decode(-9120235311900275344L)).format(new Date());
        String imageFileName = StringDecoder.decode(-9120235380619752080L) + timeStamp + StringDecoder.decode(-9120235406389555856L);

        try {
            File imageFile = File.createTempFile(imageFileName, StringDecoder.decode(-9120235414979490448L), storage.getDirectory());

            // The FileProvider authority is the application package name plus a decoded suffix,
            // which has to match a provider declared for the app or getUriForFile fails.
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()
                    + StringDecoder.decode(-9120235436454326928L), imageFile);

        } catch (IOException e) {
            AppLogger.logError(StringDecoder.decode(-9120235479403999888L), StringDecoder.decode(-9120235535238574736L), e);
        }

        return uri;
    }

    /**
     * Follows createImageUri step for step, but places the file in ExternalFilesStorage's
     * directory instead of MediaStorage's.
     */
    public static Uri createVideoUri(Context context) {
        ExternalFilesStorage storage = new ExternalFilesStorage(context);

        Uri uri = null;

        String timeStamp = new SimpleDateFormat(StringDecoder.decode(-9120235612547986064L)).format(new Date());
        String videoFileName = StringDecoder.decode(-9120235681267462800L) + timeStamp + StringDecoder.decode(-9120235711332233872L);

        try {
            File videoFile = File.createTempFile(videoFileName, StringDecoder.decode(-9120235719922168464L), storage.getDirectory());

            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()
                    + StringDecoder.decode(-9120235741397004944L), videoFile);

        } catch (IOException e) {
            AppLogger.logError(StringDecoder.decode(-9120235784346677904L), StringDecoder.decode(-9120235840181252752L), e);
        }

        return uri;
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio with integer division;
     * smaller images are enlarged too, e.g. 800x600 with 1600 gives 1600x1200, and a square goes
     * through the else branch. Filtering is off.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap srcBmp, int maxSize) {

        // Get current dimensions
        int width = srcBmp.getWidth();
        int height = srcBmp.getHeight();
        // Landscape keeps width as the bound; the portrait branch below gives, for 3000x4000 and
        // 1600, width 3000*1600/4000 = 1200 and height 1600.
        if (width > height) {
            height = height * maxSize / width;
            width = maxSize;
        } else {
            width = width * maxSize / height;
            height = maxSize;
        }

        // Scale the bitmap
        return Bitmap.createScaledBitmap(srcBmp, width, height, false);

    }

    /**
     * Tries MediaStore first and falls back to decoding a stream when that throws IOException or
     * returns null; returns null if both fail, otherwise the scaled bitmap.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri imageUri, int maxImageSize) {

        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
        } catch (IOException ex) {
            AppLogger.logError(StringDecoder.decode(-9120234414252110480L), StringDecoder.decode(-9120234470086685328L), ex);
        }

        if (bmp == null) {
            try {
                InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
                bmp = BitmapFactory.decodeStream(inputStream);
            } catch (final FileNotFoundException e) {
                AppLogger.logError(StringDecoder.decode(-9120234538806162064L), StringDecoder.decode(-9120234594640736912L), e);
            }
        }

        if (bmp != null) {
            bmp = AppUtils.scaleBitmap(context, bmp, maxImageSize);
        }

        return bmp;
    }

    /**
     * Preference keys are per session, built by appending sessionHash to decoded prefixes. The
     * decoded default is returned unless the stored token is non-empty and differs from the hash
     * of a decoded constant; then the key is the hash of the lowercased mail followed by the
     * token.
     */
    public static String getUserKey(Context context, String sessionHash) {
        String userKey = StringDecoder.decode(-9120237115786539664L);
        String userMail = SecurePrefs.getString(context, StringDecoder.decode(-9120237120081506960L) + sessionHash);
        String token = SecurePrefs.getString(context, StringDecoder.decode(-9120237163031179920L) + sessionHash);

        if (!TextUtils.isEmpty(token) && !token.equals(com.valtevel.woworker.utils.AppUtils.hashHex(StringDecoder.decode(-9120237205980852880L)))) {
            String key = userMail.toLowerCase() + token;
            userKey = com.valtevel.woworker.utils.AppUtils.hashHex(key);
        }
        return userKey;
    }

    /**
     * Parses the login response's company id; 556 is returned when there is no stored login or the
     * id is not an integer.
     */
    public static int getLoggedUserId(Context context) {
        int userId = 556;
        ResponseLogin responseLogin = ResponseLogin.getInstance(context);
        if (responseLogin != null) {
            try {
                userId = Integer.parseInt(responseLogin.getCompany().getId());
            } catch (NumberFormatException ignored) {
                AppLogger.logError(StringDecoder.decode(-9120238838068425360L), ignored.getMessage(), ignored);
            }
        }
        return userId;
    }

    public static int getColorByName(Context context, String name) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();

        // An unknown name makes getIdentifier return 0, and getColor then throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier(name, StringDecoder.decode(-9120238812298621584L), packageName);
        return resources.getColor(resourceId);
    }

    /**
     * The label is translated from a key made of a decoded prefix and the type number. Every case
     * keeps the same first color; types 3, 2 and 6 change the second color, and any other type
     * keeps the default pair.
     */
    public static TooltipHelper.TooltipData createColorScheme(Context context, int type) {

        String notificationType = LanguageManager.translate(StringDecoder.decode(-9120238129398821520L) + type);

        TooltipHelper.TooltipData data = new TooltipHelper.TooltipData(notificationType,
                context.getResources().getColor(R.color.category_counter_selected),
                context.getResources().getColor(R.color.important_badge_background));

        switch (type) {
            case 3:
                data = new TooltipHelper.TooltipData(notificationType,
                        context.getResources().getColor(R.color.category_counter_selected),
                        context.getResources().getColor(R.color.tooltip_text_alert));
                break;
            case 2:
            case 6:
                data = new TooltipHelper.TooltipData(notificationType,
                        context.getResources().getColor(R.color.category_counter_selected),
                        context.getResources().getColor(R.color.settings_footer_link));
                break;

        }

        return data;
    }

    /**
     * The resource name is a decoded prefix followed by position; a missing resource resolves to
     * id 0, getDrawable throws NotFoundException, and null is returned.
     */
    public static Drawable loadDrawable(Context context, int position) {
        int imgRes = context.getResources().getIdentifier(StringDecoder.decode(-9120237815866208912L)
                + position, StringDecoder.decode(-9120237936125293200L), context.getPackageName());

        Drawable drawable = null;
        try {
            drawable = androidx.core.content.ContextCompat.getDrawable(context, imgRes);
        } catch (Resources.NotFoundException exception) {
            // Do nothing
        }

        return drawable;
    }

    /**
     * Same lookup as loadDrawable, with a different decoded name prefix and resource type.
     */
    public static Drawable loadSecondaryDrawable(Context context, int position) {
        int imgRes = context.getResources().getIdentifier(StringDecoder.decode(-9120237974779998864L)
                + position, StringDecoder.decode(-9120238090744115856L), context.getPackageName());

        Drawable drawable = null;
        try {
            drawable = androidx.core.content.ContextCompat.getDrawable(context, imgRes);
        } catch (Resources.NotFoundException exception) {
            // Do nothing
        }

        return drawable;
    }

    /**
     * Uris passing hasMarker take their value from the DocumentFile display name; otherwise, if
     * the Uri text contains a decoded substring, the Uri text itself is used. The value is
     * lowercased, then replaced by a decoded default when it is empty or when
     * MediaStorage.FILE_EXTENSION equals a decoded prefix plus the value.
     */
    public static String getFileExtension(Context context, Uri uri) {
        String type = StringDecoder.decode(-9120238769348948624L);
        if (com.valtevel.woworker.utils.AppUtils.hasMarker(uri.toString())) {
            androidx.documentfile.provider.DocumentFile documentFile = androidx.documentfile.provider.DocumentFile.fromSingleUri(context, uri);
            if (documentFile != null && documentFile.getName() != null) {
                type = com.valtevel.woworker.utils.AppUtils.getFileNameWithoutExtension(documentFile.getName());
            }
        } else if (uri.toString().contains(StringDecoder.decode(-9120238773643915920L))) {
            type = com.valtevel.woworker.utils.AppUtils.getFileNameWithoutExtension(uri.toString());
        }

        if (type != null) {
            type = type.toLowerCase();
        }

        if (MediaStorage.FILE_EXTENSION.equals(StringDecoder.decode(-9120238782233850512L) + type) || type.isEmpty()) {
            type = StringDecoder.decode(-9120238790823785104L);
        }

        return type;
    }

    /**
     * A null context returns the first decoded default without reading the cache; an empty stored
     * locale falls back to a second decoded default.
     */
    public static String getSavedLocale(Context context) {
        String lang = StringDecoder.decode(-9120234693424984720L);
        if (context != null) {
            lang = CacheDatabase.getInstance(context).readValue(DiagnosticMessages.localeKey());
            if (TextUtils.isEmpty(lang)) lang = StringDecoder.decode(-9120234697719952016L);
        }

        return lang;
    }

    public static String getFileName(Context context, String fileUrl) {
        String returnValue = StringDecoder.decode(-9120238808003654288L);
        // The decoded default is replaced by the display name whenever a DocumentFile is obtained,
        // so the result is null if getName returns null.
        androidx.documentfile.provider.DocumentFile documentFile = androidx.documentfile.provider.DocumentFile.fromSingleUri(context, Uri.parse(fileUrl));
        if (documentFile != null) {
            returnValue = documentFile.getName();
        }

        return returnValue;
    }

    /**
     * Deletes the picture loadBitmapFile reads under fileName, if it is there.
     */
    public static void deleteBitmapFile(Context context, String fileName) {
        Uri file = new MediaStorage(context).getFileUri(fileName, StringDecoder.decode(-9120237652657451664L));
        if (file != null) {
            // File.delete reports failure by returning false, which is ignored here.
            new File(file.getPath()).delete();
        }
    }

    /**
     * Resolves the same storage Uri as deleteBitmapFile; a missing file is logged and gives null,
     * and content that cannot be decoded also gives null from decodeStream.
     */
    public static Bitmap loadBitmapFile(Context context, String fileName) {
        MediaStorage storage = new MediaStorage(context);
        Uri myJpg = storage.getFileUri(fileName, StringDecoder.decode(-9120237652657451664L));

        InputStream image_stream = null;
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = null;

        try {
            image_stream = context.getContentResolver().openInputStream(myJpg);
            bitmap = BitmapFactory.decodeStream(image_stream);
        } catch (final FileNotFoundException e) {
            AppLogger.logError(StringDecoder.decode(-9120237669837320848L), StringDecoder.decode(-9120237725671895696L), e);
        }

        return bitmap;
    }

    /**
     * Returns "0" as text when the context is null or the package is not found.
     */
    public static String getVersionCode(Context context) {
        int versionCode = 0;
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            PackageInfo info;
            try {
                info = manager.getPackageInfo(context.getPackageName(), 0);
                versionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.logError(StringDecoder.decode(-9120234049179890320L), StringDecoder.decode(-9120234105014465168L), e);
            }
        }

        return String.valueOf(versionCode);
    }

    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logError(StringDecoder.decode(-9120234156554072720L), StringDecoder.decode(-9120234212388647568L), e);
            // A decoded fallback is returned when the package lookup fails.
            return StringDecoder.decode(-9120234268223222416L);
        }
        return info.versionName;
    }

    /**
     * Returns 0 when the window service or display is missing and a NullPointerException is
     * caught.
     */
    public static int getScreenWidth(Context context) {
        int displayWidth = 0;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(-9120234272518189712L));
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            displayWidth = size.x;
        } catch (NullPointerException e) {
            AppLogger.logError(StringDecoder.decode(-9120234302582960784L), StringDecoder.decode(-9120234358417535632L), e);
        }

        return displayWidth;
    }

    public static boolean isInstalledFromPlayStore(Context context) {
        // The package is named by a decoded string, not taken from context; the result is true
        // only when an installer is recorded and its name contains a decoded substring.
        String installer = context.getPackageManager().getInstallerPackageName(StringDecoder.decode(-9120236115059159696L));
        return installer != null && installer.contains(StringDecoder.decode(-9120236175188701840L));
    }

    /**
     * Any exception from starting the view intent shows a translated alert instead; that path
     * casts activity to BaseActivity, so callers must pass one.
     */
    public static void openUri(Activity activity, String uri) {
        try {
            activity.startActivity(new Intent(StringDecoder.decode(-9120238408571695760L), Uri.parse(uri)));
        } catch (Exception e) {
            DialogUtils.showMessageAlert((BaseActivity) activity,
                    LanguageManager.translate(StringDecoder.decode(-9120238524535812752L)),
                    LanguageManager.translate(StringDecoder.decode(-9120238550305616528L)));
        }
    }

    /**
     * Builds a helper with the date mask and '/' separator; each callback checks the listener for
     * null at call time, so a null listener gives links that do nothing. The returned helper is
     * already attached to target.
     */
    public static ClickableTextHelper attachLinks(Activity activity, TextView target, final ClickableLinkSpan.OnSpanClickListener listener) {
        ClickableTextHelper textHelper = ClickableTextHelper.Factory.create(activity, com.valtevel.woworker.utils.AppUtils.DATE_MASK, new ClickableTextHelper.Callback() {
            @Override
            public void onTextClick(String link) {
                if (listener != null) {
                    listener.onTextClick(link);
                }
            }

            @Override
            public void onItemSelected(int position) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        }, '/');
        textHelper.attachTo(target);
        return textHelper;
    }

    public static void attachLinksWithMentions(Activity activity, TextView target,
                                               final ClickableLinkSpan.OnSpanClickListener listener, ArrayList mentions) {
        // Unlike attachLinks, a null listener skips building the helper entirely, so the TextView
        // is left unchanged, and no helper is returned.
        if (listener != null) {
            ClickableTextHelper textHelper = ClickableTextHelper.Factory.create(activity, com.valtevel.woworker.utils.AppUtils.DATE_MASK, new ClickableTextHelper.Callback() {
                @Override
                public void onTextClick(String link) {
                    listener.onTextClick(link);
                }

                @Override
                public void onItemSelected(int position) {
                    listener.onItemClick(position);
                }
            }, '/');
            textHelper.setMentions(mentions);
            textHelper.attachTo(target);
        }
    }

}
