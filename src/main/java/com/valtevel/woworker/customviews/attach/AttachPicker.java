/*
 * Hosts an attachment chooser as its own activity. Launcher builds the starting intent with
 * selection limits, image dimensions, camera and video flags, mime types and saved items, and it
 * stores the result Callbacks in a static field. onCreate restores any pending camera uri, reads
 * the extras into fields and builds an AttachDialogBuilder, which reports back through the Actions
 * methods. Each open method launches another activity or system picker through resultLauncher. Its
 * matching result handler passes the outcome to the static callback and then finishes this
 * activity. cameraUri is shared between the camera launchers and their result handlers, and it is
 * kept across recreation through the saved state.
 */
package com.valtevel.woworker.customviews.attach;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.callbacks.Actions;
import app.callbacks.Callbacks;

import app.util.LanguageManager;
import app.util.AppLogger;
import app.util.AppUtils;

import androidx.activity.result.ActivityResult;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.customviews.attach.gallery.GalleryPickerActivity;
import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AttachPicker extends BaseActivity implements Serializable , Actions {

    /**
     * Wraps the intent that starts AttachPicker; each setter writes or overwrites its extras
     * before start is called.
     */
    public static class Launcher implements Serializable {

        private final Context context;
        private final Intent intent;

        /**
         * With no extras, readIntent falls back to 0 for the ints, false for the flags and null
         * for the lists and mime types.
         */
        public Launcher(Context context){
            this.context = context;
            this.intent = new Intent(context, AttachPicker.class);
        }
        
        /**
         * selectedIds is read back with getIntegerArrayListExtra, so it is expected to hold
         * Integer values.
         */
        public Launcher(Context context, ArrayList selectedIds, int max, int min, int maxWidth, int maxHeight, boolean allowCamera, boolean allowVideo){
            
            this.intent = new Intent(context, AttachPicker.class);
            this.context = context;
            
            intent.putExtra(StringDecoder.decode(-9120122027842876048L), selectedIds);
            intent.putExtra(StringDecoder.decode(-9120122053612679824L), max);
            intent.putExtra(StringDecoder.decode(-9120122087972418192L), min);
            intent.putExtra(StringDecoder.decode(-9120122109447254672L), maxWidth);
            intent.putExtra(StringDecoder.decode(-9120122152396927632L), maxHeight);
            intent.putExtra(StringDecoder.decode(-9120122195346600592L), allowCamera);
            intent.putExtra(StringDecoder.decode(-9120122242591240848L), allowVideo);
        }

        /**
         * The context is cast to Activity, so a Launcher built from a non-Activity context fails
         * here; the zero arguments turn off the transition animation.
         */
        public void start() {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);
        }

        public void setSelectedIds(ArrayList selectedIds) {
            intent.putExtra(StringDecoder.decode(-9120122371440259728L), selectedIds);
        }
        
        public void setMimeTypes(String[] mimeTypes) {
            
            intent.putExtra(StringDecoder.decode(-9120122616253395600L) , mimeTypes);
        }

        public void setLimits(int max, int min) {
            intent.putExtra(StringDecoder.decode(-9120122289835881104L), max);
            intent.putExtra(StringDecoder.decode(-9120122324195619472L), min);

        }

        public void setDimensions(int maxWidth, int maxHeight) {
            
            intent.putExtra(StringDecoder.decode(-9120122435864769168L), maxWidth);
            intent.putExtra(StringDecoder.decode(-9120122478814442128L), maxHeight);
        }

        public void setCameraOptions(boolean allowCamera, boolean allowVideo){
            
            intent.putExtra(StringDecoder.decode(-9120122521764115088L), allowCamera);
            intent.putExtra(StringDecoder.decode(-9120122569008755344L), allowVideo);
        }

        /**
         * The callback goes into a static field, so it applies to whichever AttachPicker delivers
         * the next result. It returns this so calls can be chained before start.
         */
        public Launcher setCallback(Callbacks callback) {
            AttachPicker.setCallback(callback);
            return this;
        }

        public void setSavedItems(ArrayList savedItems) {
            intent.putExtra(StringDecoder.decode(-9120122345670455952L), savedItems);
        }
    }
    private ArrayList selectedIds;
    private int maxSelection;
    private int minSelection;
    private int maxWidth;
    private int maxHeight;
    private boolean allowCamera;
    private boolean allowVideo;
    /**
     * Set just before a camera or video capture launches, so the result handler knows which uri
     * was written; it is also saved in the instance state.
     */
    private Uri cameraUri;
    private ArrayList savedItems;
    private String[] mimeTypes;

    /**
     * Static, so it outlives the activity instance; every result handler checks it for null,
     * except the image-uri failure path in openCamera.
     */
    private static Callbacks callback;

    private static void assignCallback(Callbacks callback) {
        AttachPicker.callback = callback;
    }

    /**
     * Missing extras give 0 or false for the primitives and null for the lists and the mime type
     * array.
     */
    private void readIntent(Intent intent) {

        selectedIds = intent.getIntegerArrayListExtra(StringDecoder.decode(-9120127147443892880L));
        maxSelection = intent.getIntExtra(StringDecoder.decode(-9120127173213696656L),0);
        minSelection = intent.getIntExtra(StringDecoder.decode(-9120127207573435024L),0);
        maxWidth = intent.getIntExtra(StringDecoder.decode(-9120127229048271504L),0);
        maxHeight = intent.getIntExtra(StringDecoder.decode(-9120127271997944464L),0);
        allowCamera = intent.getBooleanExtra(StringDecoder.decode(-9120127314947617424L) , false);
        allowVideo = intent.getBooleanExtra(StringDecoder.decode(-9120127362192257680L) , false);
        savedItems = (ArrayList) intent.getSerializableExtra(StringDecoder.decode(-9120127409436897936L));
        mimeTypes = intent.getStringArrayExtra(StringDecoder.decode(-9120127473861407376L));
    }

    static void setCallback(Callbacks callback) {
        assignCallback(callback);
    }

    /**
     * The builder is constructed but not kept; this activity is passed as its Actions receiver.
     * The extra savedItems argument is used only when saved items were supplied.
     */
    public void initPresenter() {

        if (savedItems != null) {
            new AttachDialogBuilder(this,
                    selectedIds,
                    maxSelection,
                    minSelection,
                    maxWidth,
                    maxHeight,
                    allowCamera,
                    allowVideo,
                    this,
                    savedItems);
        } else {
            new AttachDialogBuilder(this,
                    selectedIds,
                    maxSelection,
                    minSelection,
                    maxWidth,
                    maxHeight,
                    allowCamera,
                    allowVideo,
                    this
            );
        }
    }

    @Override
    public void onDataReceived(Object obj) {

        // The dialog is expected to deliver an Integer index here; the activity finishes whether
        // or not a callback is set.
        Integer optionSelected = (Integer) obj;

        if (callback != null) {
            callback.onIndexSelected(optionSelected);
        }

        finish();
    }

    @Override
    public void close() {

        // finish comes first, and the zero-argument override then removes the closing animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void openGallery(int position, int max, boolean canOpenGallery, boolean isVideoGallery) {

        Intent intent = new Intent(this, GalleryPickerActivity.class);
        intent.putExtra(StringDecoder.decode(-9120127984962515600L), position);
        intent.putExtra(StringDecoder.decode(-9120128032207155856L), max);
        intent.putExtra(StringDecoder.decode(-9120128079451796112L), canOpenGallery);
        intent.putExtra(StringDecoder.decode(-9120128130991403664L), isVideoGallery);
        // The chosen media comes back through onGalleryResult.
        resultLauncher.launch(intent, activityResult -> onGalleryResult(activityResult));
    }

    @Override
    public void openFilePicker() {

        // The file, contact, video and camera launchers set this field before leaving; the gallery
        // and location launchers do not.
        AndroidApplication.instanceCount = 1;

        Intent intent = new Intent();
        intent.setType(StringDecoder.decode(-9120128358624670352L));

        // The mime type filter is added only when the Launcher supplied one; otherwise only the
        // single type set above applies.
        if (mimeTypes != null) {
            intent.putExtra(StringDecoder.decode(-9120128375804539536L), mimeTypes);
        }

        intent.setAction(StringDecoder.decode(-9120128513243493008L));
        intent.addCategory(StringDecoder.decode(-9120128667862315664L));
        resultLauncher.launch(intent, activityResult -> onFileResult(activityResult));
    }

    @Override
    public void openContactPicker() {

        //open contact selector
        AndroidApplication.instanceCount = 1;

        Intent intent = new Intent(StringDecoder.decode(-9120128242660553360L), ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        resultLauncher.launch(intent, activityResult -> onContactResult(activityResult));
    }

    @Override
    public void openLocationPicker() {

        // Open Location map manager
        Intent intent = new Intent(this, AddEventLocationActivity.class);
        intent.putExtra(StringDecoder.decode(-9120128182531011216L), true);
        resultLauncher.launch(intent, activityResult -> onLocationResult(activityResult));
    }

    @Override
    public void openVideoCamera() {

        AndroidApplication.instanceCount = 1;
        Intent intent = new Intent(StringDecoder.decode(-9120127804573889168L));
        final Uri uri = AppUtils.createVideoUri(getBaseContext());
        // Stored before launch so that onVideoResult and onSaveInstanceState see the same uri.
        cameraUri = uri;

        // Read and write access is granted to every activity that can handle the intent, so
        // whichever app the user picks can write to the uri.
        final List resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (Iterator it = resInfoList.iterator(); it.hasNext(); ) {

            ResolveInfo resolveInfo = (ResolveInfo) it.next();
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.putExtra(StringDecoder.decode(-9120127954897744528L), cameraUri);
        resultLauncher.launch(intent, activityResult -> onVideoResult(activityResult));
    }

    @Override
    public void openCamera() {

        AndroidApplication.instanceCount = 1;
        Intent intent = new Intent(StringDecoder.decode(-9120127538285916816L));
        Uri uri = AppUtils.createImageUri(getBaseContext());
        // If no image uri could be created, the capture is not launched; an error string goes to
        // the callback and the activity closes.
        if (uri != null) {
            cameraUri = uri;

            final List resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (Iterator it = resInfoList.iterator(); it.hasNext(); ) {

                ResolveInfo resolveInfo = (ResolveInfo) it.next();
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            intent.putExtra(StringDecoder.decode(-9120127688609772176L), cameraUri);

            resultLauncher.launch(intent, activityResult -> onCameraResult(activityResult));
        }else{
            callback.onStringResult(LanguageManager.translate(StringDecoder.decode(-9120127718674543248L)));
            close();
        }
    }

    private void onGalleryResult(ActivityResult activityResult) {

        if (callback != null) {

            // Two result codes are told apart: 126 sends the list to onItemsChanged and 133 sends
            // it to onListSelected. Any other code, or a null or empty list, reports nothing.
            if (activityResult.getResultCode() == 126) {

                if (activityResult.getData() != null) {
                    ArrayList gMediaList = activityResult.getData().getParcelableArrayListExtra(StringDecoder.decode(-9120128809596236432L));

                    if (gMediaList != null && !gMediaList.isEmpty()) {
                        callback.onItemsChanged(gMediaList);
                    }
                }

            } else if (activityResult.getResultCode() == 133 && activityResult.getData() != null) {

                ArrayList gMediaList = activityResult.getData().getParcelableArrayListExtra(StringDecoder.decode(-9120128831071072912L));

                if (gMediaList != null && !gMediaList.isEmpty()) {
                    callback.onListSelected(gMediaList);
                }
            }
        }
        // Runs for every outcome, including cancel and a missing callback, so the picker never
        // stays open after a result.
        finish();
    }

    private void onContactResult(ActivityResult activityResult) {

        if (activityResult.getResultCode() == RESULT_OK && callback != null && activityResult.getData() != null) {
            Uri uri = activityResult.getData().getData();
            // The picked contact's uri is forwarded through onImageUriSelected.
            callback.onImageUriSelected(uri);
        }
        finish();
    }

    private void onCameraResult(ActivityResult activityResult) {

        if (activityResult.getResultCode() == RESULT_OK && callback != null) {
            // The captured file is announced to the media scanner before the callback receives its
            // uri.
            AppUtils.broadcastMediaScan(cameraUri, AttachPicker.this);
            callback.onUriResult(cameraUri);
        }
        finish();
    }

    private void onLocationResult(ActivityResult activityResult) {
        // Only result code 120 with data is treated as a chosen location, and its extra is cast to
        // LocationEvent.
        if (activityResult.getResultCode() == 120 && callback != null && activityResult.getData() != null) {
            LocationEvent event = (LocationEvent) activityResult.getData().getSerializableExtra(StringDecoder.decode(-9120128852545909392L));
            callback.onLocationEvent(event);
        }
        finish();
    }

    private void onFileResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK && callback != null && activityResult.getData() != null) {
            Uri uri = activityResult.getData().getData();
            if (uri == null) {
                Toast.makeText(this, LanguageManager.translate(StringDecoder.decode(-9120128891200615056L)), Toast.LENGTH_SHORT).show();
            } else {
                // From Android R on, persistable read access is requested. A SecurityException is
                // only logged, and the uri is still forwarded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        this.getContentResolver().takePersistableUriPermission(uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (SecurityException e) {
                        AppLogger.logError(StringDecoder.decode(-9120128985689895568L), StringDecoder.decode(-9120129041524470416L), e);
                    }
                }
                callback.onFileUriSelected(uri);
            }
        }
        finish();
    }

    private void onVideoResult(ActivityResult activityResult) {

        if (activityResult.getResultCode() == RESULT_OK && callback != null) {
            AppUtils.broadcastMediaScan(cameraUri, AttachPicker.this);
            callback.onVideoUriSelected(cameraUri);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked only below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The camera uri is restored before the extras are read, so a capture that finishes after
        // recreation can still be reported.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(StringDecoder.decode(-9120127130264023696L));
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.attach_picker_background)));
        readIntent(getIntent());
        initPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The uri is written before the super call; a null uri is stored as it is.
        outState.putParcelable(StringDecoder.decode(-9120129080179176080L), cameraUri);
        super.onSaveInstanceState(outState);
    }
}
