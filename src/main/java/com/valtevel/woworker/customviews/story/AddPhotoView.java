/*
 * Lays out a horizontal strip of attachments where the user picks either several images or one
 * video, plus one optional document. Picker callbacks send each choice to processImages,
 * replaceVideo or uploadDocument, which add entries to the shared files list and hand the URIs to
 * an UploadManager. The manager reports back through onUploadProgress, onFileUpdated and
 * onUploadDone, which swap in upload results and redraw the strip. dataType records whether files
 * holds images or a video, and it chooses both the renderer and the removal path. Names of dropped
 * files build up in filesToRemove until submitFilesToRemove sends them in one request, and setup
 * must run before uploads or cancels, because it creates uploadManager.
 */
package com.valtevel.woworker.customviews.story;

import app.photo.AddPhotoListener;

import upload.UploadListener;
import upload.UploadManager;
import app.upload.UploadResult;

import app.base.BaseActivity;

import app.callbacks.DefaultCallbacks;

import app.databinding.AddPhotoBinding;

import app.util.AppUtils;
import app.util.AppLogger;
import app.util.ImageRequests;
import app.util.ImageUrls;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;

import androidx.activity.result.ActivityResult;
import androidx.documentfile.provider.DocumentFile;

import app.media.ImageLoader;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.customviews.OptionItem;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.dto.response.ResponseUploadFile;
import com.valtevel.woworker.ui.cropper.image_editor.ImageEditorActivity;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import upload.UploadedFileRemover;

import strings.StringDecoder;

/**
 * Passes itself to UploadManager in setup as the UploadListener, so progress, per-file results and
 * completion arrive in the override methods further down.
 */
public class AddPhotoView extends LinearLayout implements UploadListener {

    private static final String tag = StringDecoder.decode(-9120089149868225168L);
    /**
     * Upload folders indexed by deliveryType in processImages and submitFilesToRemove, so
     * deliveryType must stay in 0..3 or those lookups throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] folders = {StringDecoder.decode(-9120089205702800016L), StringDecoder.decode(-9120089240062538384L), StringDecoder.decode(-9120089274422276752L), StringDecoder.decode(-9120089300192080528L)};

    private ViewHolder views;
    private UploadManager uploadManager;
    /**
     * Collects the names of images, videos and the document dropped locally, until
     * submitFilesToRemove sends them and clears it; removeUploadedFiles can take names back out
     * before that.
     */
    DataRemoveFiles filesToRemove = new DataRemoveFiles();
    private DocumentItem document;

    /**
     * Current attachments in display order: the images when dataType is 0, or the single video at
     * index 0 when dataType is 1. Upload results replace entries matched by both URI and file
     * name.
     */
    private ArrayList<ResponseUploadFile> files;

    private Activity activity;
    private AddPhotoListener addPhotoListener;

    private boolean alwaysVisible = false;
    /**
     * Set when an upload starts and cleared on onUploadDone or on a cancel; hasPendingUpload
     * reports it.
     */
    private boolean uploading = false;
    /**
     * Set by hasPendingUpload when it is asked during an upload, so that the next onUploadDone
     * sends onPendingUploadsFinished once and then resets it.
     */
    private boolean pendingFinish = false;

    /**
     * When false, nothing is sent to the manager and refreshItems draws local bitmaps from the
     * URIs instead of loading remote URLs.
     */
    private boolean uploadManagerEnabled = true;

    /**
     * Caps image batches through exceedsLimit and hides the add tile once files reaches this
     * count.
     */
    private int maxImages = 6;
    private int maxVideos = 1;
    // -1: nothing selected, 0: images, 1: video
    private int dataType;

    /**
     * These flags go to the picker launcher and to buildPickerTypes to choose which sources are
     * offered.
     */
    private boolean activeImages = true;
    private boolean activeVideos = true;
    private boolean activeDocuments = false;

    /**
     * Used for image views with forView(view), then setDrawable for local bitmaps or load(url) for
     * remote ones.
     */
    private final ImageLoader imageLoader;
    /**
     * Index into folders for image uploads and removal requests.
     */
    private int deliveryType = 0;
    private String entityId;
    /**
     * Chooses between two destination folders for video uploads in replaceVideo.
     */
    private boolean isRequest;

    /**
     * Inflates the binding inside the constructor, so views is ready before any setter or render
     * call.
     */
    public AddPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = new ImageLoader(context);
        files = new ArrayList<>();
        initView();
    }

    private void initView() {
        // The system service fetched here is cast to LayoutInflater, so the key has to name that
        // service or the cast throws ClassCastException.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120086731801637520L));
        // Attaching to this view makes the bound layout a child of the LinearLayout itself, which
        // is what updateVisibility later shows or hides as a whole.
        AddPhotoBinding binding = AddPhotoBinding.inflate(inflater,this, true);
        views = new ViewHolder(binding);

        // Starts with no media type, so the first selection never triggers the
        // replace-confirmation dialog.
        dataType = -1;
    }

    /**
     * Creates the UploadManager for the given entity and the app version code; it must run before
     * any upload or cancel path uses uploadManager.
     */
    public void setup(Activity activity, String entityId) {
        this.activity = activity;
        this.entityId = entityId;
        uploadManager = new UploadManager(activity, entityId, AppUtils.getVersionCode(getContext()), this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setIAddPhoto(AddPhotoListener addPhotoListener) {
        this.addPhotoListener = addPhotoListener;
    }

    public void setAlwaysVisible(boolean alwaysVisible) {
        this.alwaysVisible = alwaysVisible;
    }

    public void setUploadManagerEnabled(boolean uploadManagerEnabled) {
        this.uploadManagerEnabled = uploadManagerEnabled;
    }

    /**
     * Offers the document source when activeDocuments is set, unlike the add tile, which always
     * passes false.
     */
    public void showAttachPicker() {
        openAttachPicker(activeDocuments);
    }

    public void setIsRequest(boolean request) {
        isRequest = request;
    }

    public void setActiveDocuments(boolean active) {
        activeDocuments = active;
    }

    /**
     * The picker gets the source list from buildPickerTypes, then the values 3 and 1 as they
     * stand, and after them the current image and video limits and the enabled flags.
     */
    private void openAttachPicker(boolean includeDocuments) {
        new AttachPicker.Launcher(activity,
                buildPickerTypes(includeDocuments),
                3,
                1,
                maxImages,
                maxVideos,
                activeImages,
                activeVideos)
                .setCallback(new DefaultCallbacks() {
                    @Override
                    public void onListSelected(ArrayList listSelected) {
                        // When images are held (dataType 0), a chosen video replaces them only
                        // after confirmation; otherwise the first URI goes straight to
                        // replaceVideo.
                        if (dataType == 0) {
                            showConfirmDialog((dialog, which) -> onVideoListConfirmed(listSelected, dialog, which));
                        } else {
                            replaceVideo((Uri) listSelected.get(0));
                        }
                    }

                    // Runs after onConfirmUpload has already dropped the held media, then clears
                    // files once more before the video replaces them.
                    private void onVideoListConfirmed(ArrayList<Uri> listSelected, DialogInterface dialog, int which) {
                        files.clear();
                        replaceVideo(listSelected.get(0));
                    }

                    @Override
                    public void onVideoUriSelected(Uri videoUri) {
                        if (dataType == 0) {
                            showConfirmDialog((dialog, which) -> onSingleVideoConfirmed(videoUri, dialog, which));
                        } else {
                            replaceVideo(videoUri);
                        }
                    }

                    // Empties files of images before the single video is set, so replaceVideo
                    // starts from an empty list.
                    private void onSingleVideoConfirmed(Uri videoUri, DialogInterface dialog, int which) {
                        removeImages(-1);
                        replaceVideo(videoUri);
                    }

                    @Override
                    public void onItemsChanged(ArrayList listSelected) {
                        // Images that would replace a held video (dataType 1) need confirmation;
                        // otherwise processImages merges them into the current list.
                        if (dataType == 1) {
                            showConfirmDialog((dialog, which) -> onImageListConfirmed(listSelected, dialog, which));
                        } else {
                            processImages(listSelected);
                        }
                    }

                    // Queues the held video for removal before the new images are processed.
                    private void onImageListConfirmed(ArrayList<Uri> listSelected, DialogInterface dialog, int which) {
                        removeVideos();
                        processImages(listSelected);
                    }

                    @Override
                    public void onStringResult(String message) {
                        // Shows the picker's text result in a message alert with a translated
                        // title; getContext() must be a BaseActivity for the cast to succeed.
                        DialogUtils.showMessageAlert(
                                (BaseActivity) getContext(),
                                LanguageManager.translate(
                                        StringDecoder.decode(-9120089502055543440L)),
                                message);
                    }

                    @Override
                    public void onUriResult(Uri removeImage) {
                        // Wraps a single picked image in a one-item list so it takes the same
                        // processImages path as a batch; a held video is confirmed away first.
                        if (dataType == 1) {
                            showConfirmDialog((dialog, which) -> onSingleImageConfirmed(removeImage, dialog, which));
                        } else {
                            ArrayList<Uri> images = new ArrayList<>();
                            images.add(removeImage);
                            processImages(images);
                        }
                    }

                    private void onSingleImageConfirmed(Uri image, DialogInterface dialog, int which) {
                        removeVideos();
                        ArrayList<Uri> images = new ArrayList<>();
                        images.add(image);
                        processImages(images);
                    }

                    @Override
                    public void onFileUriSelected(Uri uriSelected) {
                        // A second document asks before it replaces the held one, while the first
                        // document is uploaded at once.
                        if (document != null) {
                            DialogUtils.showCancelableDialog(
                                    (BaseActivity) getContext(),
                                    StringDecoder.decode(-9120089338846786192L),
                                    LanguageManager.translate(StringDecoder.decode(-9120089343141753488L)),
                                    LanguageManager.translate(StringDecoder.decode(-9120089441926001296L)),
                                    LanguageManager.translate(StringDecoder.decode(-9120089471990772368L)),
                                    (dialog, which) -> onReplaceConfirmed(uriSelected, dialog, which),
                                    false);
                        } else {
                            uploadDocument(uriSelected);
                        }
                    }

                    private void onReplaceConfirmed(Uri uriSelected, DialogInterface dialog, int which) {
                        // Cancels a running upload and clears uploading before the replacement
                        // starts, so hasPendingUpload no longer reports the old transfer.
                        if (uploading) {
                            uploading = false;
                            uploadManager.cancelAll();
                        }

                        uploadDocument(uriSelected);
                    }
                })
                .start();
    }

    /**
     * Adds one image under a random name and uploads it at once, without the exceedsLimit check
     * that processImages applies; dataType becomes 0 whatever was held before.
     */
    public void addImage(Uri addImage) {
        if (addImage != null) {
            dataType = 0;

            ArrayList<String> nameImages = new ArrayList<>();
            ResponseUploadFile item = new ResponseUploadFile();
            item.setFileUri(addImage);
            item.setFileName(com.valtevel.woworker.utils.AppUtils.randomString());

            nameImages.add(item.getFileName());
            files.add(item);

            ArrayList<Uri> pathImages = new ArrayList<>();
            pathImages.add(addImage);

            if (uploadManagerEnabled) {
                // The last argument is false here and for image and video uploads, and true only
                // in uploadDocument.
                uploadManager.upload(pathImages, StringDecoder.decode(-9120087947277382288L), nameImages, StringDecoder.decode(-9120087973047186064L), false);
            }

            refreshItems();
        }
    }

    /**
     * Loads images that are already on the server: the name is the URL's last path segment and
     * fileUrl is set, so renderItems loads the URL and findDisplayName skips these entries. No
     * upload starts.
     */
    public void addImageUrls(ArrayList<String> addImageUrls) {
        for (String url : addImageUrls) {
            ResponseUploadFile item = new ResponseUploadFile();
            item.setFileUri(Uri.parse(url));
            item.setFileName(com.valtevel.woworker.utils.AppUtils.afterLastSlash(url));
            item.setFileUrl(url);

            files.add(item);
        }
        refreshItems();

        // Set after rendering, so an empty list still ends with dataType 0 even though the
        // renderer has just reset it to -1.
        dataType = 0;
    }

    public void addImages(ArrayList<Uri> addImages) {
        // Empty input is ignored, which avoids a useless upload call and a redraw.
        if (addImages.size() > 0) {
            processImages(addImages);
        }
    }

    private void processImages(ArrayList<Uri> addImages) {
        ArrayList<String> nameImages = new ArrayList<>();
        // With maxImages 6 and 4 files held, adding 3 gives 6 - 4 = 2 < 3, so every held image is
        // queued for removal and the 3 new ones replace them instead of being appended.
        if (exceedsLimit(addImages.size())) {
            removeImages(-1);
            files = new ArrayList<>();
        }

        for (int i = 0; i < addImages.size(); i++) {
            ResponseUploadFile item = new ResponseUploadFile();
            item.setFileUri(addImages.get(i));
            item.setFileName(com.valtevel.woworker.utils.AppUtils.randomString());
            // Looks for a held, not yet uploaded entry with the same URI, which is how a URI
            // already in the list is recognised.
            String fileName = findDisplayName(addImages.get(i));
            // With no match, a new entry with a random name is added; with a match, no duplicate
            // is added, and the existing entry's name is sent so onFileUpdated can still match the
            // result by URI and name.
            if (TextUtils.isEmpty(fileName)) {
                nameImages.add(item.getFileName());
                files.add(item);
            } else {
                nameImages.add(fileName);
            }
        }

        if (uploadManagerEnabled) {
            uploading = true;
            // Every URI in the batch is sent along with the name list, index by index, into the
            // folder chosen by deliveryType.
            uploadManager.upload(addImages, StringDecoder.decode(-9120087680989409936L), nameImages, folders[deliveryType], false);
        }
        refreshItems();
        // Set after refreshItems, since the renderer resets dataType to -1 when files is empty.
        dataType = 0;
    }

    public void setVideoUri(Uri videoUri) {
        if (videoUri != null) {
            replaceVideo(videoUri);
        }
    }

    private void replaceVideo(Uri videoUri) {

        // A video is already held: the user is told, the old video is queued for removal and
        // running uploads are cancelled before the new one takes its place.
        if (dataType == 1) {
            DialogUtils.showMessageAlert(
                    (BaseActivity) getContext(),
                    StringDecoder.decode(-9120087711054181008L),
                    LanguageManager.translate(StringDecoder.decode(-9120087715349148304L)));

            if (uploadManager != null) {
                uploading = false;
                removeVideos();
                uploadManager.cancelAll();
            }
        }

        // Clears files whatever the previous type was, so only the new video remains at index 0.
        files.clear();

        ArrayList<String> videoNames = new ArrayList<>();
        ResponseUploadFile videoItem = new ResponseUploadFile();
        videoItem.setFileUri(videoUri);
        videoItem.setFileName(com.valtevel.woworker.utils.AppUtils.randomString());
        videoNames.add(videoItem.getFileName());
        files.add(videoItem);

        ArrayList<Uri> videoUris = new ArrayList<>();
        videoUris.add(videoUri);

        // Draws the new entry before its upload starts; onFileUpdated redraws it through
        // renderFirstItem once a result arrives.
        renderFirstItem();

        if (uploadManagerEnabled) {
            uploading = true;
            uploadManager.upload(videoUris,
                    StringDecoder.decode(-9120087839903199888L),
                    videoNames,
                    StringDecoder.decode(isRequest ? -9120087865673003664L : -9120087900032742032L),
                    false);
        }

        // Set last, so the check at the top of the method sees the type that was held before this
        // call.
        dataType = 1;
    }

    private boolean exceedsLimit(int size) {
        // True when the free slots are fewer than the batch: with maxImages 6, 5 files held and 2
        // new images, 6 - 5 = 1 < 2, so it returns true.
        return (maxImages - files.size()) < size;
    }

    /**
     * Picks the local renderer when uploads are off, because entries then have no fileUrl to load.
     */
    public void refreshItems() {
        if (uploadManagerEnabled) {
            renderItems();
        } else {
            renderLocalItems();
        }
    }

    /**
     * Each entry is decoded to a bitmap scaled to 76dp and corrected for orientation from its
     * content stream. If opening the stream throws FileNotFoundException, the error is logged and
     * that tile is skipped; position is taken from i, so later tiles still point at the right
     * index in files.
     */
    public void renderLocalItems() {
        views.imagesContainer.removeAllViews();
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                final ResponseUploadFile item = files.get(i);
                ImageView imageView = new ImageView(getContext());
                Bitmap bitmap = AppUtils.loadScaledBitmap(getContext(), item.getFileUri(), AppUtils.dpToPx(76));
                try {
                    InputStream inputStream = activity.getContentResolver().openInputStream(item.getFileUri());
                    bitmap = com.valtevel.woworker.utils.AppUtils.fixOrientation(inputStream, bitmap);

                    final int position = i;
                    imageLoader.forView(imageView).setDrawable(new BitmapDrawable(getResources(), bitmap));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(76), AppUtils.dpToPx(76));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.leftMargin = 5;
                    params.rightMargin = 5;
                    imageView.setLayoutParams(params);
                    imageView.setOnClickListener(view -> onLocalImageClick(position, view));
                    views.imagesContainer.addView(imageView);
                } catch (FileNotFoundException e) {
                    AppLogger.logError(StringDecoder.decode(-9120087285852418704L), StringDecoder.decode(-9120087341686993552L), e);
                }
            }
        } else {
            // An empty list resets dataType, so the next pick is not treated as replacing
            // anything.
            dataType = -1;
        }
        addAddButton();
        updateVisibility();
    }

    private void onLocalImageClick(int position, View view) {
        showImageOptions(position);
    }

    /**
     * Returns the name of the first held entry with the same URI and no fileUrl yet, or a fixed
     * default string when none matches.
     */
    private String findDisplayName(Uri contentUri) {
        String name = StringDecoder.decode(-9120087706759213712L);
        for (ResponseUploadFile item : files) {
            if (item.getFileUri().equals(contentUri) && TextUtils.isEmpty(item.getFileUrl())) {
                name = item.getFileName();
                break;
            }
        }

        return name;
    }

    /**
     * Entries still uploading become 60dp DonutProgress tiles that offer deletion; finished ones
     * load their fileUrl through ImageUrls.build into 76dp tiles that open the image options.
     */
    private void renderItems() {
        views.imagesContainer.removeAllViews();
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                final ResponseUploadFile item = files.get(i);
                if (item.isUploading()) {
                    DonutProgress progress = new DonutProgress(getContext());
                    progress.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(60), AppUtils.dpToPx(60)));
                    progress.setTextColor(ContextCompat.getColor(views.imagesContainer.getContext(), R.color.color_white));
                    progress.setFinishedStrokeColor(ContextCompat.getColor(views.imagesContainer.getContext(), R.color.color_white));
                    progress.setTextSize(21);
                    progress.setUnfinishedStrokeWidth(10);
                    progress.setFinishedStrokeWidth(10);
                    views.imagesContainer.addView(progress);
                    final int position = i;
                    progress.setOnClickListener(view -> onProgressClick(position, view));
                } else {
                    ImageView imageView = new ImageView(getContext());
                    imageLoader
                            .forView(imageView)
                            .load(ImageUrls.build(item.getFileUrl(),
                                    StringDecoder.decode(-9120087388931633808L)));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(76), AppUtils.dpToPx(76));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.leftMargin = 5;
                    params.rightMargin = 5;
                    imageView.setLayoutParams(params);
                    final int position = i;
                    imageView.setOnClickListener(view -> onImageClick(position, view));
                    views.imagesContainer.addView(imageView);
                }
            }
        } else {
            // An empty list resets dataType, so the next pick skips the replace confirmation.
            dataType = -1;
        }
        addAddButton();
        updateVisibility();
    }

    private void onImageClick(int position, View view) {
        showImageOptions(position);
    }

    /**
     * Asks before removing an image whose tile is still showing progress; on confirm that position
     * is removed and the strip is redrawn.
     */
    private void onProgressClick(int position, View view) {
        DialogUtils.showTwoButtonsDialog(
                (BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9120088497033196176L)),
                LanguageManager.translate(StringDecoder.decode(-9120088527097967248L)),
                LanguageManager.translate(StringDecoder.decode(-9120088600112411280L)),
                LanguageManager.translate(StringDecoder.decode(-9120088630177182352L)),
                (dialog, which) -> onDeleteImageConfirmed(position, dialog, which));
    }

    private void onDeleteImageConfirmed(int position, DialogInterface dialog, int which) {
        removeImages(position);
        refreshItems();
    }

    /**
     * A position of -1 removes every entry, and any other value removes that index; each removed
     * name is queued in filesToRemove. The listener hears only when the list ends up empty: with
     * files [a, b], removeImages(0) queues a, leaves [b] and sends no callback.
     */
    private void removeImages(int position) {
        if (position == -1) {
            for (ResponseUploadFile item : files) {
                filesToRemove.addImage(item.getFileName());
            }
            files.clear();
        } else {
            filesToRemove.addImage(files.get(position).getFileName());
            files.remove(position);
        }

        if (files.isEmpty() && addPhotoListener != null)
            addPhotoListener.onFilesRemoved();
    }

    /**
     * Video renderer: only index 0 is drawn. A tile still uploading becomes a progress donut that
     * offers to cancel; otherwise a frame is taken from fileUrl, and any Throwable is logged,
     * which leaves the ImageView with a null bitmap.
     */
    private void renderFirstItem() {
        views.imagesContainer.removeAllViews();
        if (files.size() > 0) {
            final ResponseUploadFile item = files.get(0);
            if (item.isUploading()) {
                DonutProgress progress = new DonutProgress(getContext());
                progress.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(60), AppUtils.dpToPx(60)));
                progress.setTextColor(ContextCompat.getColor(views.imagesContainer.getContext(), R.color.color_white));
                progress.setFinishedStrokeColor(ContextCompat.getColor(views.imagesContainer.getContext(), R.color.color_white));
                progress.setTextSize(21);
                progress.setUnfinishedStrokeWidth(10);
                progress.setFinishedStrokeWidth(10);
                views.imagesContainer.addView(progress);
                progress.setOnClickListener(view -> confirmRemoveUpload(item, view));
            } else {
                Bitmap currentFrame = null;
                try {
                    currentFrame = com.valtevel.woworker.utils.AppUtils.getVideoFrame(item.getFileUrl());
                } catch (Throwable throwable) {
                    AppLogger.logError(StringDecoder.decode(-9120087062514119312L), StringDecoder.decode(-9120087118348694160L), throwable);
                }

                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(currentFrame);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(76), AppUtils.dpToPx(76));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                params.gravity = Gravity.CENTER_VERTICAL;
                params.leftMargin = 5;
                params.rightMargin = 5;
                imageView.setLayoutParams(params);
                imageView.setOnClickListener(view -> onVideoClick(view));
                views.imagesContainer.addView(imageView);
            }
        } else {
            // No video left, so dataType goes back to -1 and the next pick needs no confirmation.
            dataType = -1;
        }
        addAddButton();
        updateVisibility();
    }

    private void onVideoClick(View view) {
        DialogUtils.showTwoButtonsDialog(
                (BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9120088823450710672L)),
                LanguageManager.translate(StringDecoder.decode(-9120088853515481744L)),
                LanguageManager.translate(StringDecoder.decode(-9120088926529925776L)),
                LanguageManager.translate(StringDecoder.decode(-9120088956594696848L)),
                (dialog, which) -> onVideoDeleteConfirmed(dialog, which));
    }

    /**
     * Queues the video for removal and redraws, which leaves only the add tile.
     */
    private void onVideoDeleteConfirmed(DialogInterface dialog, int which) {
        removeVideos();
        renderFirstItem();
    }

    /**
     * Unlike the image progress tile, confirming here also cancels this item's upload in the
     * manager before the video is dropped.
     */
    private void confirmRemoveUpload(ResponseUploadFile item, View view) {
        DialogUtils.showTwoButtonsDialog(
                (BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9120088986659467920L)),
                LanguageManager.translate(StringDecoder.decode(-9120089016724238992L)),
                LanguageManager.translate(StringDecoder.decode(-9120089089738683024L)),
                LanguageManager.translate(StringDecoder.decode(-9120089119803454096L)),
                (dialog, which) -> onRemoveVideoConfirmed(item, dialog, which));
    }

    private void onRemoveVideoConfirmed(ResponseUploadFile item, DialogInterface dialog, int which) {
        uploadManager.cancel(item);
        removeVideos();
        renderFirstItem();
    }

    /**
     * Queues every held name as a video, clears files and notifies the listener on each call, even
     * when the list was already empty.
     */
    private void removeVideos() {
        for (ResponseUploadFile item : files) {
            filesToRemove.addVideo(item.getFileName());
        }

        files.clear();
        if (addPhotoListener != null)
            addPhotoListener.onFilesRemoved();
    }

    private void addAddButton() {
        // The add tile appears while files holds fewer than maxImages entries, in video mode too;
        // with maxImages 6 and 6 images held, no tile is added. Tapping it opens the picker
        // without documents.
        if (files.size() < maxImages) {
            ImageView ivLast = new ImageView(getContext());
            ivLast.setImageResource(R.drawable.ic_add_photo);
            ivLast.setOnClickListener(v -> onAddClick(v));
            views.imagesContainer.addView(ivLast);
        }
    }

    private void onAddClick(View view) {
        openAttachPicker(false);
    }

    /**
     * The root view is shown when either the media strip or the document row is visible, and
     * hidden when both are gone.
     */
    public void updateVisibility() {
        boolean visible = false;
        // More than one child or any held file is needed, because the add tile alone is one child
        // and an empty strip should stay hidden.
        if (alwaysVisible || views.imagesContainer.getChildCount() > 1 || !files.isEmpty()) {
            visible = true;
            views.imagesContainer.setVisibility(VISIBLE);
        } else {
            views.imagesContainer.setVisibility(GONE);
        }

        if (document != null) {
            visible = true;
            views.documentContainer.setVisibility(VISIBLE);
        } else {
            views.documentContainer.setVisibility(GONE);
        }

        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Builds the options on each call; the value of the option picked comes back as an Object and
     * is read as an Integer.
     */
    private void showImageOptions(final int position) {
        ArrayList<OptionItem> options = buildOptions();
        DialogUtils.showOptionsMessageDialog((BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9120087423291372176L)),
                StringDecoder.decode(-9120087483420914320L),
                StringDecoder.decode(-9120087487715881616L),
                LanguageManager.translate(StringDecoder.decode(-9120087492010848912L)),
                com.valtevel.woworker.utils.AppUtils.primaryColor,
                options,
                item -> onImageOptionSelected(position, item));
    }

    // option values: 1 removes the image, 2 opens the image editor
    private ArrayList<OptionItem> buildOptions() {
        ArrayList<OptionItem> items = new ArrayList<>();
        items.add(new OptionItem(LanguageManager.translate(StringDecoder.decode(-9120087629449802384L)), 1));
        items.add(new OptionItem(LanguageManager.translate(StringDecoder.decode(-9120087659514573456L)), 2));
        return items;
    }

    private void onImageOptionSelected(int position, Object item) {
        // Any value other than 1 opens the image editor for this position.
        int itemValue = (Integer) item;
        if (itemValue == 1) {
            DialogUtils.showTwoButtonsDialog(
                    (BaseActivity) activity,
                    LanguageManager.translate(StringDecoder.decode(-9120088226450256528L)),
                    LanguageManager.translate(StringDecoder.decode(-9120088256515027600L)),
                    LanguageManager.translate(StringDecoder.decode(-9120088329529471632L)),
                    LanguageManager.translate(StringDecoder.decode(-9120088359594242704L)),
                    (dialog, which) -> onDeleteImageAccepted(position, dialog, which));
        } else {
            Intent openImageEditor = new Intent(activity, ImageEditorActivity.class);
            ResponseUploadFile file = files.get(position);

            // The URI and position are sent as extras so that handleActivityResult can read the
            // position back and replace the right entry.
            openImageEditor.putExtra(StringDecoder.decode(-9120088389659013776L), file.getFileUri());
            openImageEditor.putExtra(StringDecoder.decode(-9120088441198621328L), position);

            ((BaseActivity) activity).activityLauncher.launch(
                    openImageEditor,
                    (ActivityResult result) -> handleActivityResult(result));
        }
    }

    /**
     * On RESULT_OK with data, the image at the returned position is queued for removal and the
     * edited URI goes through processImages, which appends it at the end. With no position extra
     * the default is -1, so nothing is removed and the edited image is simply added.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                Uri imageUri = result.getData().getParcelableExtra(StringDecoder.decode(-9120087522075619984L));
                int imagePosition = result.getData().getIntExtra(StringDecoder.decode(-9120087573615227536L), -1);
                if (imagePosition != -1) {
                    removeImages(imagePosition);
                }

                ArrayList<Uri> newImages = new ArrayList<>();
                newImages.add(imageUri);
                processImages(newImages);
            }
        }
    }

    /**
     * Handler for the negative button of showConfirmDialog; dismissing changes no state.
     */
    private static void doNothing(DialogInterface dialog, int which) {
    }

    private void onDeleteImageAccepted(int position, DialogInterface dialog, int which) {
        removeImages(position);
        refreshItems();
    }

    /**
     * Replaces document with a new item that holds only the URI; its file name is filled in later
     * by onFileUpdated. The upload entry is not added to files, so the document never appears in
     * the media strip.
     */
    private void uploadDocument(Uri document) {
        this.document = new DocumentItem();
        this.document.setUri(document);
        ArrayList<Uri> documentList = new ArrayList<>();
        documentList.add(document);
        ArrayList<String> names = new ArrayList<>();
        ResponseUploadFile item = new ResponseUploadFile();
        item.setFileUri(document);
        item.setFileName(com.valtevel.woworker.utils.AppUtils.randomString());
        names.add(item.getFileName());

        if (uploadManagerEnabled) {
            uploading = true;
            uploadManager.upload(documentList, StringDecoder.decode(-9120087904327709328L), names, StringDecoder.decode(-9120087942982414992L), true);
        }
    }

    @Override
    public void onUploadProgress(long progress) {
        boolean found = false;
        // The loop stops at the first DonutProgress it finds, so only that tile shows the new
        // progress value.
        for (int i = 0; i < views.imagesContainer.getChildCount() && !found; i++) {
            View view = views.imagesContainer.getChildAt(i);
            if (view instanceof DonutProgress) {
                found = true;
                ((DonutProgress) view).setProgress(progress);
            }
        }
    }

    @Override
    public void onUploadDone() {
        // Clearing the flag first means a listener reacting to onPendingUploadsFinished sees
        // hasPendingUpload return false.
        uploading = false;

        if (pendingFinish && addPhotoListener != null) {
            pendingFinish = false;
            addPhotoListener.onPendingUploadsFinished();
        }
    }

    public void showDocument(String path, String docName) {
        if (getContext() != null) {
            // The extension is the text after the last occurrence of a fixed separator,
            // lower-cased; if the separator is absent, lastIndexOf returns -1 and the whole path
            // is used. It fills a URL template for the type icon.
            String extension = path.substring(path.lastIndexOf(StringDecoder.decode(-9120086800521114256L)) + 1).toLowerCase();
            String url = com.valtevel.woworker.utils.AppUtils.fillPlaceholder(StringDecoder.decode(-9120086809111048848L), extension);
            ImageRequests.with(getContext().getApplicationContext()).load(url).into(views.documentIcon);
        }

        String localName = docName;

        // document must be non-null here; onFileUpdated checks for that before it calls this
        // method.
        if (document.getUri() != null) {
            DocumentFile documentFile = DocumentFile.fromSingleUri(activity, document.getUri());

            if (documentFile != null) {
                // The name from the local DocumentFile takes the place of the name passed in, and
                // it is also stored as the document's title.
                if (!TextUtils.isEmpty(documentFile.getName())) {
                    localName = documentFile.getName();
                    document.setTitle(localName);
                }
            }
        }

        views.documentTitle.setText(localName);

        final String name = localName;

        // Confirming this dialog calls commitDocument, which queues the document's file name for
        // removal and hides the document row.
        views.documentOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showCancelableDialog(
                        (BaseActivity) getContext(),
                        name,
                        LanguageManager.translate(StringDecoder.decode(-9120086581477782160L)),
                        LanguageManager.translate(StringDecoder.decode(-9120086671672095376L)),
                        LanguageManager.translate(StringDecoder.decode(-9120086701736866448L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                commitDocument();
                            }
                        },
                        false);
            }
        });

        updateVisibility();
    }

    /**
     * Queues the server file name of the held document, drops the document and redraws; it does
     * nothing when no document is held.
     */
    private void commitDocument() {
        if (document != null) {
            filesToRemove.addDocument(document.getFileName());
            document = null;
            updateVisibility();
        }
    }

    /**
     * Queues all held media and the document for removal, then takes back the names that match the
     * last path segment of each path passed in, so only those files survive the next submit. With
     * images ["x/a.jpg"] and queued ["a.jpg", "b.jpg"], only "b.jpg" stays queued. Each path takes
     * back at most one name, because of the break.
     */
    public void removeUploadedFiles(ArrayList<String> images, ArrayList<String> videos, String documentPath) {
        // A dataType of -1 takes the video branch, which clears an already empty list.
        if (dataType == 0) {
            removeImages(-1);
        } else {
            removeVideos();
        }

        commitDocument();

        for (String image : images) {
            for (int i = 0; i < filesToRemove.getImages().size(); i++) {
                if (filesToRemove.getImages().get(i).equals(com.valtevel.woworker.utils.AppUtils.afterLastSlash(image))) {
                    filesToRemove.removeImage(i);
                    break;
                }
            }
        }

        for (String video : videos) {
            for (int i = 0; i < filesToRemove.getVideo().size(); i++) {
                if (filesToRemove.getVideo().get(i).equals(com.valtevel.woworker.utils.AppUtils.afterLastSlash(video))) {
                    filesToRemove.removeVideo(i);
                    break;
                }
            }
        }

        for (int i = 0; i < filesToRemove.getDocuments().size(); i++) {
            if (filesToRemove.getDocuments().get(i).equals(com.valtevel.woworker.utils.AppUtils.afterLastSlash(documentPath))) {
                filesToRemove.removeDocument(i);
                break;
            }
        }
    }

    public boolean hasFiles() {
        return files.size() > 0;
    }

    /**
     * Asking while an upload runs arms pendingFinish, so the caller is notified once through
     * onPendingUploadsFinished when onUploadDone arrives.
     */
    public boolean hasPendingUpload() {

        if (uploading) {
            pendingFinish = true;
        }

        return uploading;
    }

    @Override
    public void onFileUpdated(UploadResult fileUpdated) {
        // Results in any category other than the document's are matched to an entry in files by
        // both URI and file name.
        if (!fileUpdated.getCategory().equals(StringDecoder.decode(-9120088187795550864L))) {
            for (int i = 0; i < files.size(); i++) {
                ResponseUploadFile item = files.get(i);
                if (item.getFileUri().equals(fileUpdated.getUploadFile().getFileUri()) && item.getFileName().equals(fileUpdated.getUploadFile().getFileName())) {
                    // A failed upload removes its entry from files, so the tile disappears on the
                    // redraw below and its name is not queued for removal.
                    if (fileUpdated.getUploadFile().isFailed()) {
                        files.remove(i);
                        break;
                    } else {
                        // The manager's result object takes the place of the local entry, so
                        // fileUrl and the uploading state now come from the upload result.
                        files.set(i, fileUpdated.getUploadFile());
                        if (addPhotoListener != null)
                            addPhotoListener.onFileUploaded();
                        break;
                    }
                }
            }

            // The redraw runs even when no entry matched, and it uses the renderer for the current
            // media type; with dataType -1 nothing is redrawn.
            if (dataType == 0) {
                refreshItems();
            } else if (dataType == 1) {
                renderFirstItem();
            }
        } else {
            // document is null here when the user removed it while its upload was running.
            if (document != null) {
                document.setFileName(fileUpdated.getUploadFile().getFileName());
                showDocument(fileUpdated.getUploadFile().getFileUrl(), fileUpdated.getUploadFile().getFileName());
            }
        }
    }

    public DocumentItem getDocument() {
        return document;
    }

    /**
     * Restores a document that is already uploaded from its URL; with no URI set, showDocument
     * skips the DocumentFile lookup. Nothing is redrawn here.
     */
    public void setDocument(String url, String name) {
        document = new DocumentItem();
        document.setUrl(url);
        String fileName = com.valtevel.woworker.utils.AppUtils.afterLastSlash(url);
        document.setFileName(fileName);
        document.setTitle(name);
    }

    /**
     * Returns file names only in image mode, so a held video or an empty state yields an empty
     * list.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> images = new ArrayList<>();
        if (dataType == 0) {
            for (ResponseUploadFile item : files) {
                images.add(item.getFileName());
            }
        }
        return images;
    }

    public ArrayList<Uri> getImageUris() {
        ArrayList<Uri> images = new ArrayList<>();
        if (dataType == 0) {
            for (ResponseUploadFile item : files) {
                images.add(item.getFileUri());
            }
        }
        return images;
    }

    public String getVideo() {
        // Returns the file name only in video mode and only when an entry exists, otherwise null.
        if (dataType == 1 && files.size() > 0) {
            return files.get(0).getFileName();
        }
        return null;
    }

    /**
     * Shows a remote video by taking a frame from the URL, and appends an entry for it to files
     * without clearing the list first. A blank thumbnail resets dataType to -1 and leaves only the
     * add tile.
     */
    public void setOnlineThumbnail(String thumbnail) {
        views.imagesContainer.removeAllViews();
        dataType = 1;

        if (!TextUtils.isEmpty(thumbnail)) {
            Bitmap currentFrame = null;
            try {
                currentFrame = com.valtevel.woworker.utils.AppUtils.getVideoFrame(thumbnail);
            } catch (Throwable throwable) {
                AppLogger.logError(StringDecoder.decode(-9120087161298367120L), StringDecoder.decode(-9120087217132941968L), throwable);
            }

            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(currentFrame);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(76), AppUtils.dpToPx(76));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = 5;
            params.rightMargin = 5;
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(view -> onOnlineThumbnailClick(view));
            ResponseUploadFile videoItem = new ResponseUploadFile();
            videoItem.setFileUri(Uri.parse(thumbnail));
            videoItem.setFileName(com.valtevel.woworker.utils.AppUtils.afterLastSlash(thumbnail));
            videoItem.setFileUrl(thumbnail);
            files.add(videoItem);
            views.imagesContainer.addView(imageView);
        } else {
            dataType = -1;
        }

        addAddButton();
        updateVisibility();
    }

    private void onOnlineThumbnailClick(View view) {
        DialogUtils.showTwoButtonsDialog(
                (BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9120088660241953424L)),
                LanguageManager.translate(StringDecoder.decode(-9120088690306724496L)),
                LanguageManager.translate(StringDecoder.decode(-9120088763321168528L)),
                LanguageManager.translate(StringDecoder.decode(-9120088793385939600L)),
                (dialog, which) -> onVideoRemoveConfirm(dialog, which));
    }

    /**
     * Queues the video for removal and redraws the now empty strip.
     */
    private void onVideoRemoveConfirm(DialogInterface dialog, int which) {
        removeVideos();
        renderFirstItem();
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public void setActiveImages(boolean activeImages) {
        this.activeImages = activeImages;
    }

    public void setActiveVideos(boolean activeVideos) {
        this.activeVideos = activeVideos;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setMaxVideos(int maxVideos) {
        this.maxVideos = maxVideos;
    }

    /**
     * Builds picker source codes from the enabled flags; 103 is always added and 107 is added when
     * exactly two codes are present. Images only, without documents, gives [101, 103], then [101,
     * 103, 107]; images and videos give [101, 102, 103], and no 107 is added.
     */
    private ArrayList<Integer> buildPickerTypes(boolean addDocument) {
        ArrayList<Integer> options = new ArrayList<>();

        if (activeImages) {
            options.add(101);
        }

        if (activeVideos) {
            options.add(102);
        }

        options.add(103);

        if (addDocument) {
            options.add(106);
        }

        if (options.size() == 2) {
            options.add(107);
        }

        return options;
    }

    /**
     * The positive button runs onConfirmUpload, which drops the current media before the specific
     * action runs; the negative button leaves everything as it was.
     */
    private void showConfirmDialog(DialogInterface.OnClickListener listener) {
        DialogUtils.showConfirmDialog(
                (BaseActivity) getContext(),
                StringDecoder.decode(-9120088007406924432L),
                LanguageManager.translate(StringDecoder.decode(-9120088011701891728L)),
                LanguageManager.translate(StringDecoder.decode(-9120088127666008720L)),
                LanguageManager.translate(StringDecoder.decode(-9120088157730779792L)),
                (dialog, which) -> onConfirmUpload(listener, dialog, which),
                (dialog, which) -> doNothing(dialog, which),
                false);
    }

    private void onConfirmUpload(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        // Any running upload is cancelled first, so a late result cannot add the replaced media
        // back through onFileUpdated.
        if (uploading) {
            uploading = false;
            uploadManager.cancelAll();
        }

        // Any dataType other than 0, -1 included, goes to removeVideos.
        if (dataType == 0) {
            removeImages(-1);
        } else {
            removeVideos();
        }

        listener.onClick(dialog, which);
    }

    /**
     * Queues every held item, including the document, and sends the removal request in one call.
     */
    public void discardAll() {
        if (dataType == 0) {
            removeImages(-1);
        } else {
            removeVideos();
        }

        commitDocument();
        submitFilesToRemove();
    }

    public void discardAndSubmit(ArrayList<String> images, ArrayList<String> videos, String documentPath) {
        // Takes back the kept paths before submitting, so only media dropped in this session are
        // deleted.
        removeUploadedFiles(images, videos, documentPath);
        submitFilesToRemove();
    }

    public void submitFilesToRemove() {
        // Sends the request only when something is queued; the folder comes from deliveryType,
        // along with the entity id, app version and saved locale.
        if (filesToRemove.hasData()) {
            UploadedFileRemover.remove(RequestBuilder.buildRemoveFilesRequest(
                    filesToRemove,
                    entityId,
                    folders[deliveryType],
                    AppUtils.getVersionCode(getContext()),
                    AppUtils.getSavedLocale(getContext())), null);
            // The queue is cleared right after the remover is called, so a later submit does not
            // send these names again.
            filesToRemove.clearData();
        }
    }

    public void clearFiles() {
        // Clears files without queuing their names, so the submit below sends only what was queued
        // earlier. Both renderers find an empty list and reset dataType to -1.
        files.clear();
        if (dataType == 0) {
            refreshItems();
        } else {
            renderFirstItem();
        }

        submitFilesToRemove();
    }

    public DataRemoveFiles getFilesForRemove() {
        // Returns the live queue, not a copy, so changes by the caller affect what
        // submitFilesToRemove sends.
        return filesToRemove;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Holds direct references to the bound views, so the rest of the class reaches the containers
     * and document widgets without going through the binding.
     */
    public static class ViewHolder {
        LinearLayout imagesContainer;
        LinearLayout documentContainer;

        ImageView documentIcon;
        TextView documentTitle;
        ImageView documentOpenButton;

        public ViewHolder(AddPhotoBinding views) {
            imagesContainer = views.imagesContainer;
            documentContainer = views.documentContainer;

            documentIcon = views.documentIcon;
            documentTitle = views.documentTitle;
            documentOpenButton = views.documentOpenButton;
        }
    }
}
