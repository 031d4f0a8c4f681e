/*
 * Custom LinearLayout that manages the server-side attachment identified by sessionId and marking.
 * It loads that attachment, uploads a file picked through AttachPicker, deletes it, and saves a
 * copy to Downloads. Local Uris are kept in files, and fileType (1 image, 2 PDF) picks the layout
 * refreshViews builds: a single preview or a list of named rows. The host sets sessionId, marking,
 * status and the listener before loadAttachment or openPicker. It then receives onStart,
 * onUploaded, onDeleted and onError, and can read the last change through getAction.
 */
package com.valtevel.woworker.customviews.attachment_view;

import expenses.requests.DeleteRequest;
import expenses.requests.DownloadRequest;
import expenses.requests.UploadRequest;

import attachments.AttachmentListener;

import app.databinding.AttachmentViewBinding;
import app.databinding.AttachmentItemBinding;

import androidx.documentfile.provider.DocumentFile;

import app.util.RequestBuilder;
import app.util.LanguageManager;
import app.util.AppLogger;
import app.media.ImageLoader;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.dto.response.ResponseLupeAttachment;
import app.util.DeviceUtils;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage.FileStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AttachmentView extends LinearLayout {

    /**
     * Called on every error path without a null check, so it has to be set through setIAttachment
     * before any request starts.
     */
    private AttachmentListener attachmentListener;

    /**
     * Starts as the constructor's context and can be replaced by setContext. It is used for
     * requests, file storage, the picker, inflation and image loading.
     */
    private Context context;

    /**
     * Raw set of Uri. Its size against maxFiles decides whether the add button shows;
     * reloadAttachments replaces it with a new empty set.
     */
    private Set files = new HashSet();
    private int maxFiles = 1;

    private String fileIcon;

    /**
     * Identifies the attachment in every request and is also the base file name when the
     * attachment is saved locally.
     */
    private String marking;

    private String sessionId;
    private String action;

    /**
     * Compared with "ACEPTADO" and "RECHAZADO" to hide delete buttons. refreshViews calls equals
     * on it whenever files is non-empty, so it must be set first.
     */
    private String status;

    /**
     * Set from the response mime header on download, or by the picker callback before upload.
     * Value 2 picks the list layout and a "pdf" encoding; anything else picks the single preview
     * and "jpg".
     */
    private int fileType;

    private AttachmentViews views;

    /**
     * Inflation happens here, so views exists before any setter or request touches it.
     */
    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Empties files first, so a failed load leaves nothing shown. A mime header containing "pdf"
     * gives the ".pdf" extension and type 2; any other header gives ".jpeg" and type 1. For
     * example, marking "B12" with a PDF header is saved to documents as "B12.pdf", and that
     * document Uri is what files holds.
     */
    private void reloadAttachments() {
        files = new HashSet();
        showLoading(true);
        DownloadRequest.execute(
                RequestBuilder.attachmentRequest(sessionId, marking,
                        DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context)),
                new DownloadRequest.Callback() {
                    @Override
                    public void onSuccess(ResponseLupeAttachment response) {
                        try {
                            String fileName = marking;
                            String extension = response.getMimeHeader().contains("pdf") ? ".pdf" : ".jpeg";
                            fileType = response.getMimeHeader().contains("pdf") ? 2 : 1;
                            byte[] bytes = Base64.decode(response.getBase64Data(), Base64.DEFAULT);
                            FileStorage fileStorage = new FileStorage(context);
                            fileStorage.saveToDocuments(bytes, fileName + extension);
                            files.add(fileStorage.getDocumentUri(fileName + extension));
                            refreshViews();
                            showLoading(false);
                        } catch (IOException | IllegalArgumentException e) {
                            AppLogger.logError("ADDFILEVIEW", e.getMessage(), e);
                            showLoading(false);
                            refreshViews();
                        }
                    }

                    // Both failure callbacks only hide the spinner and forward the exception; the
                    // view is not redrawn.
                    @Override
                    public void onError(HappyException exception) {
                        showLoading(false);
                        attachmentListener.onError(exception);
                    }

                    @Override
                    public void failureCall(HappyException exception) {
                        showLoading(false);
                        attachmentListener.onError(exception);
                    }
                }
        );

    }

    /**
     * The request names only session and marking, not the Uri; the Uri is removed locally only
     * after the server confirms. Shrinking files below maxFiles makes refreshViews show the add
     * button again.
     */
    private void deleteFile(final Uri uri) {
        showLoading(true);
        DeleteRequest.execute(
                RequestBuilder.attachmentRequest(sessionId, marking,
                        DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context)),
                new DeleteRequest.Callback() {
                    @Override
                    public void onSuccess() {
                        files.remove(uri);
                        action = "DELETED";
                        showLoading(false);
                        attachmentListener.onDeleted();
                        refreshViews();
                    }

                    @Override
                    public void onError(HappyException exception) {
                        showLoading(false);
                        attachmentListener.onError(exception);
                    }

                    @Override
                    public void failureCall(HappyException exception) {
                        showLoading(false);
                        attachmentListener.onError(exception);
                    }
                }
        );
    }

    private void showLoading(boolean show) {
        views.progressBar.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Same request as reloadAttachments, but the bytes go to public Downloads and a toast confirms
     * it. files, the spinner and the layout are untouched, though fileType is still overwritten
     * from the header.
     */
    private void downloadFile() {
        DownloadRequest.execute(
                RequestBuilder.attachmentRequest(sessionId, marking,
                        DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context)),
                new DownloadRequest.Callback() {
                    @Override
                    public void onSuccess(ResponseLupeAttachment response) {
                        try {
                            String fileName = marking;
                            String extension = response.getMimeHeader().contains("pdf") ? ".pdf" : ".jpeg";
                            fileType = response.getMimeHeader().contains("pdf") ? 2 : 1;
                            byte[] bytes = Base64.decode(response.getBase64Data(), Base64.DEFAULT);
                            FileStorage fileStorage = new FileStorage(context);
                            fileStorage.saveToDownloads(bytes, fileName + extension);
                            Toast.makeText(context,
                                    LanguageManager.translate("DOC_DOWNLOADED"),
                                    Toast.LENGTH_LONG).show();
                        } catch (IllegalArgumentException e) {
                            AppLogger.logError("ADDFILEVIEW", e.getMessage(), e);
                        }
                    }

                    @Override
                    public void onError(HappyException exception) {
                        attachmentListener.onError(exception);
                    }

                    @Override
                    public void failureCall(HappyException exception) {
                        attachmentListener.onError(exception);
                    }
                }
        );
    }

    /**
     * Holds the children of the inflated layout. singleDownloadButton maps to the binding's
     * downloadButton.
     */
    public static class AttachmentViews {

        LinearLayout listContainer;
        ImageView addButton;

        LinearLayout singleContainer;
        ImageView singlePreview;
        ImageView singleDownloadButton;
        ImageView singleDeleteButton;

        ProgressBar progressBar;

        public AttachmentViews(AttachmentViewBinding binding) {
            listContainer = binding.listContainer;
            addButton = binding.addButton;
            singleContainer = binding.singleContainer;
            singlePreview = binding.singlePreview;
            singleDownloadButton = binding.downloadButton;
            singleDeleteButton = binding.deleteButton;
            progressBar = binding.progressBar;
        }
    }

    /**
     * Inflates the layout attached to this view. Only the add button is wired here; the other
     * listeners are set in refreshViews each time views are built.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AttachmentViewBinding binding = AttachmentViewBinding.inflate(inflater, this, true);

        views = new AttachmentViews(binding);
        views.addButton.setOnClickListener(this::onPickClick);
    }

    private void onPickClick(View v) {
        openPicker();
    }

    /**
     * The Uri comes from the tag refreshViews sets on each row's delete button.
     */
    private void onListDeleteClick(View view) {
        deleteFile((Uri) view.getTag());
    }

    /**
     * Ignores which row was tapped; the request always targets the attachment for this marking.
     */
    private void onListDownloadClick(View view) {
        downloadFile();
    }

    private void onSingleDeleteClick(View view) {
        deleteFile((Uri) view.getTag());
    }

    private void onSingleDownloadClick(View view) {
        downloadFile();
    }

    /**
     * An empty set hides both containers. Type 2 rebuilds one list row per Uri, and any other type
     * shows the first Uri as a single preview. Afterwards, the add button shows only while size <
     * maxFiles; for example, with maxFiles 1 and one file it is hidden.
     */
    public void refreshViews() {
        if (files.size() == 0) {
            views.singleContainer.setVisibility(GONE);
            views.listContainer.setVisibility(GONE);
        } else if (fileType == 2) {
            views.singleContainer.setVisibility(GONE);
            views.listContainer.setVisibility(VISIBLE);
            // Rows are removed before re-adding, so repeated refreshes don't pile up duplicate
            // rows.
            views.listContainer.removeAllViews();

            for (Uri uri : (Set<Uri>) files) {

                // Used only for its display name in the row.
                DocumentFile doc = DocumentFile.fromSingleUri(context, uri);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                AttachmentItemBinding binding = AttachmentItemBinding.inflate(inflater);

                if (fileIcon != null) {
                    ImageLoader.with(context).load(fileIcon).into(binding.iconView);
                }

                binding.downloadButton.setColorFilter(AppUtils.primaryColor);
                binding.deleteButton.setColorFilter(AppUtils.primaryColor);

                binding.nameText.setText(doc.getName());
                binding.deleteButton.setColorFilter(AppUtils.primaryColor);

                binding.deleteButton.setTag(uri);

                views.listContainer.addView(binding.getRoot());

                binding.deleteButton.setOnClickListener(this::onListDeleteClick);

                binding.downloadButton.setOnClickListener(this::onListDownloadClick);

                if (status.equals("ACEPTADO") || status.equals("RECHAZADO")) {
                    binding.deleteButton.setVisibility(View.GONE);
                }

            }

        } else {
            views.listContainer.setVisibility(GONE);
            views.singleContainer.setVisibility(VISIBLE);

            // HashSet order is unspecified, so with several files this picks any one of them; with
            // the default maxFiles of 1 it is the only one.
            final Uri uri = (Uri) files.toArray()[0];

            views.singleDeleteButton.setTag(uri);

            ImageLoader.with(context).load(uri).into(views.singlePreview);
            views.singleDeleteButton.setOnClickListener(this::onSingleDeleteClick);
            if (status.equals("ACEPTADO") || status.equals("RECHAZADO")) {
                views.singleDeleteButton.setVisibility(View.GONE);
            }
            views.singleDownloadButton.setOnClickListener(this::onSingleDownloadClick);
        }
        views.addButton.setVisibility(files.size() >= maxFiles ? GONE : VISIBLE);
    }

    public String getAction() {
        return action;
    }

    /**
     * Hides the add button and shows the spinner while the request runs. The file is encoded to
     * Base64 with an extension chosen by the current fileType, so fileType must be set before this
     * call. Success records "CREATED" and redraws; failure shows the add button again.
     */
    public void uploadFile(final Uri uri) {
        showLoading(true);
        views.addButton.setVisibility(GONE);
        attachmentListener.onStart();

        if (files != null) {

            UploadRequest.execute(
                    RequestBuilder.uploadAttachmentRequest(
                            sessionId,
                            marking,
                            AppUtils.encodeUriToBase64(context, uri, fileType == 2 ? "pdf" : "jpg"),
                            DeviceUtils.getVersionCode(context),
                            DeviceUtils.getSavedLocale(context)
                    ),
                    new UploadRequest.Callback() {
                        @Override
                        public void onSuccess() {
                            showLoading(false);
                            // Keeps the set from growing past maxFiles even if an upload succeeds
                            // when it is already full.
                            if (files.size() < maxFiles) {
                                files.add(uri);
                            }

                            if (files.size() == maxFiles) {
                                views.addButton.setVisibility(GONE);
                            }

                            action = "CREATED";

                            refreshViews();

                            attachmentListener.onUploaded();
                        }

                        @Override
                        public void onError(HappyException exception) {
                            showLoading(false);
                            views.addButton.setVisibility(VISIBLE);
                            attachmentListener.onError(exception);
                        }

                        @Override
                        public void failureCall(HappyException exception) {
                            showLoading(false);
                            views.addButton.setVisibility(VISIBLE);
                            attachmentListener.onError(exception);
                        }
                    }
            );
        }

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public void setIAttachment(AttachmentListener listener) {
        this.attachmentListener = listener;
    }

    public void setMarking(String blockId) {
        this.marking = blockId;
    }

    public void setMaxFiles(int max) {
        this.maxFiles = max;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Configures and starts the picker with fixed item ids, limits, dimensions, camera options and
     * a PDF mime filter. A picked document becomes type 2, and a picked or captured image becomes
     * type 1. Each callback sets fileType before uploadFile, because the upload's encoding reads
     * it.
     */
    public void openPicker() {
        ArrayList savedItems = new ArrayList(Arrays.asList(
                101, 103, 106
        ));

        AttachPicker.Launcher launcher = new AttachPicker.Launcher(context);
        launcher.setSavedItems(savedItems);
        launcher.setLimits(3, 1);
        launcher.setDimensions(1, 1);
        launcher.setCameraOptions(true, false);
        launcher.setMimeTypes(new String[]{"application/pdf"});
        launcher.setCallback(new app.callbacks.DefaultCallbacks() {
            @Override
            public void onFileUriSelected(final Uri uri) {
                fileType = 2;
                uploadFile(uri);
            }

            @Override
            public void onUriResult(final Uri uri) {
                fileType = 1;
                uploadFile(uri);
            }

            @Override
            public void onItemsChanged(ArrayList selected) {
                fileType = 1;
                // Uploads only when exactly one item is selected; a null entry is skipped.
                if (selected.size() == 1) {
                    Uri uri = (Uri) selected.get(0);
                    if (uri != null) {
                        uploadFile(uri);
                    }
                }

            }
        });
        launcher.start();
    }

    /**
     * Hides the add button until the load finishes and refreshViews decides its visibility.
     */
    public void loadAttachment() {
        views.addButton.setVisibility(GONE);
        reloadAttachments();
    }

}
