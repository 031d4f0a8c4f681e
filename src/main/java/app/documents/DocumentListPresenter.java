/*
 * Runs a document list screen: it binds server document lists to a RecyclerView through a
 * DocumentAdapter and turns each item action (open, download, share, favourite, delete, rename,
 * folder navigation) into a dialog, an Intent or a server request. Replies return through the
 * callback interfaces the class implements, and most request paths show the loader before sending
 * and call finishLoading when the reply arrives. State is shared across calls: the adapter is
 * built on the first response, a snapshot of the previous list keeps per-item options flags, and a
 * multimedia list feeds the image gallery. setOptionsClickListener must run before the first
 * onDocumentsResponse, because the listener reaches the adapter only when the adapter is built.
 */
package app.documents;

import app.base.BaseActivity;

import app.share.popup.SharePopupView;

import app.storage.FileStorage;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.DocumentDownloadTask;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.ResetCommentsRequest;
import app.api2.ItemApi;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentary_area.pdf_view.PdfViewActivity;
import com.valtevel.woworker.utils.FileUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.events.DownloadListener;
import events.DocumentItemListener;
import events.DocumentListListener;
import events.LoadingView;

import app.document.DocumentViewer;

import java.util.ArrayList;
import java.util.Objects;

import app.api.DocumentDeleteApi;
import app.api.ExternalIdApi;
import app.api.RenameApi;

/**
 * Acts as the single listener for list events, item events, downloads and five request types, so
 * every reply lands on this one instance and shares its adapter and loader. Every path that casts
 * activity to BaseActivity throws ClassCastException if the Activity passed in is any other type.
 */
public class DocumentListPresenter implements
        DocumentListListener,
        DownloadListener,
        DocumentItemListener,
        ExternalIdApi.ExternalIdCallback,
        DocumentDeleteApi.DeleteCallback,
        RenameApi.RenameCallback,
        ItemApi.ItemCallback,
        ResetCommentsRequest.CommentResultListener
{

    private final Activity       activity;
    private final RecyclerView   recyclerView;
    private final CompanyArea    companyArea;
    private final LoadingView    loader;
    private final ResponseLogin  loginResponse;
    /**
     * Replaced by each onDocumentsResponse, so rename URLs and folder navigation use the category
     * from the latest reply.
     */
    private Category             category;
    /**
     * Null until the first onDocumentsResponse; methods that touch it assume a response has
     * already arrived.
     */
    private DocumentAdapter      adapter;
    /**
     * Rebuilt from scratch on every response, holding only gallery-type documents in list order,
     * so gallery indexes match this list rather than the adapter's positions.
     */
    private ArrayList<MultimediaFile> multimediaFiles;
    /**
     * Read only when the adapter is first constructed; changing it afterwards does not reach an
     * existing adapter.
     */
    private View.OnClickListener   clickListener;  // mutable — set later
    /**
     * Snapshot of the adapter's documents taken before a reload, used only to carry
     * options-visible flags over to the next list by document id.
     */
    private final  ArrayList<Document> previousDocuments = new ArrayList<>();
    /**
     * Local file cache keyed by each document's cache name; it decides whether open and download
     * use a local copy or the network.
     */
    private final FileStorage    cacheManager;
    /**
     * The view of the item most recently tapped, which confirmDelete later collapses.
     */
    private View                   anchorView;     // tracks last clicked View

    /**
     * Stores the collaborators only; the adapter and multimedia list stay null until
     * onDocumentsResponse runs.
     */
    public DocumentListPresenter(Activity activity,
                                 ResponseLogin loginResponse,
                                 Category     category,
                                 CompanyArea  companyArea,
                                 RecyclerView recyclerView,
                                 LoadingView  loader)
    {
        this.category       = category;
        this.recyclerView   = recyclerView;
        this.activity       = activity;
        this.loginResponse  = loginResponse;
        this.loader         = loader;
        this.companyArea    = companyArea;
        this.cacheManager   = new FileStorage(activity);
    }

    /**
     * Must be called before the first response to take effect, since the adapter keeps the
     * listener it was given at construction.
     */
    @Override
    public void setOptionsClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onDocumentsLoaded(BaseDto dto) {
        loader.finishLoading();
        // The snapshot is taken before reload so that preserveOptionsVisible can restore expanded
        // rows once the new list arrives.
        previousDocuments.clear();
        previousDocuments.addAll(adapter.getDocuments());
        loader.reload();
    }

    @Override
    public void onDocumentUpdated(Document document) {
        // Redraws every row rather than one position, because the updated document's position is
        // not looked up.
        adapter.notifyDataSetChanged();
    }

    /**
     * Hands the error to the host BaseActivity, then stops the loader so the screen does not stay
     * blocked.
     */
    @Override
    public void failureCall(HappyException error) {
        ((BaseActivity) activity).handleError(error);
        loader.finishLoading();
    }

    @Override
    public void onDocumentsResponse(ResponseDocumentaryArea response) {
        // Category is updated first so the adapter built or refreshed below uses the new one.
        category = response.getCategory();
        // Flags are copied onto the incoming beans before the adapter sees them, so rows that were
        // expanded keep their state after the adapter rebinds.
        preserveOptionsVisible(response.getDocuments());
        collectMultimediaFiles(response.getDocuments());

        // The first reply builds and attaches the adapter; later replies only swap its data,
        // keeping the same listeners.
        if (adapter == null) {
            adapter = new DocumentAdapter(
                    activity, loginResponse,
                    response.getDocuments(),
                    companyArea, category,
                    this,
                    clickListener,
                    (view, doc) -> onItemClicked(view, doc)
            );
            recyclerView.setAdapter(adapter);
        } else {
            // Data is swapped in place, so the clickListener captured at construction stays in
            // use.
            adapter.setData(response.getDocuments());
        }
    }

    @Override
    public void onOpenRequested(Document document) {
        // Gallery-type documents open in the full-screen gallery and skip the cache and URL logic
        // below.
        if (FileUtils.isKnownMimeGroup(document.getType())) {
            openImageGallery(document);
            return;
        }
        // A cached copy is opened locally; otherwise the document opens from its URL.
        if (cacheManager.downloadExists(document.getNameCache())) {
            downloadDocument(document);
        } else {
            // The external id is requested only when missing; the reply arrives on this
            // presenter's ExternalIdCallback while the document opens without waiting for it.
            if (TextUtils.isEmpty(document.getExternalId())) {
                ExternalIdApi.send(
                        RequestBuilder.documentViewUrl(loginResponse.getSessionId(),
                                        document.getId(),
                                        AppUtils.getVersionCode(activity),
                                        AppUtils.getSavedLocale(activity)),
                        this);
            }
            Intent openFile;
            // Documents that cannot be downloaded and whose URL contains the decoded marker open
            // in the in-app PDF viewer, receiving the URL and name as extras; all others go to a
            // system Intent built from the URL.
            if (!document.isCanDownload()
                    && document.getUrl().contains(StringDecoder.decode(-9119845195725812368L)))
            {
                openFile = new Intent(activity, PdfViewActivity.class);
                openFile.putExtra(StringDecoder.decode(-9119845217200648848L), document.getUrl());
                openFile.putExtra(StringDecoder.decode(-9119845251560387216L), document.getName());
            } else {
                // The action string comes from StringDecoder, so the handling app is picked by the
                // system; no ActivityNotFoundException handler wraps this start.
                openFile = new Intent(StringDecoder.decode(-9119845273035223696L),
                        Uri.parse(document.getUrl()));
            }
            activity.startActivity(openFile);
        }
    }

    @Override
    public void onDownloadRequested(Document document) {
        // When a cached copy already exists, the dialog's confirm action removes that copy instead
        // of downloading again.
        if (cacheManager.downloadExists(document.getNameCache())) {
            DialogUtils.showConfirmDialog(
                    (BaseActivity) activity,
                    LanguageManager.translate(StringDecoder.decode(-9119845388999340688L)),
                    LanguageManager.translate(StringDecoder.decode(-9119845419064111760L)),
                    LanguageManager.translate(StringDecoder.decode(-9119845474898686608L)),
                    LanguageManager.translate(StringDecoder.decode(-9119845504963457680L)),
                    (dialog, which) -> removeCachedFile(document, dialog, which));
        } else {
            // Passing 100 selects the first message branch in confirmDownload.
            confirmDownload(document, 100);
        }
    }

    @Override
    public void onShareRequested(Document document) {
        // The list is redrawn after sharing starts so rows that read the cache state rebind.
        shareDocument(document);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFavouriteToggle(Document document) {
        // Removing a favourite asks for confirmation first; adding one sends the request at once.
        if (document.isFavourite()) {
            confirmUnfavourite(document);
        } else {
            toggleFavourite(document);
        }
    }

    @Override
    public void onDeleteRequested(Document document) {
        // The request is sent only from the confirm callback, and confirmDelete also collapses the
        // last tapped row.
        DialogUtils.showConfirmDialog(
                (BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9119845672467182224L)),
                LanguageManager.translate(StringDecoder.decode(-9119845702531953296L)),
                LanguageManager.translate(StringDecoder.decode(-9119845792726266512L)),
                LanguageManager.translate(StringDecoder.decode(-9119845822791037584L)),
                (dialog, which) -> confirmDelete(document, dialog, which));
    }

    @Override
    public void onRenameRequested(Document document, String newName, String ext) {
        // The rename URL combines session, document, current category and external id with the new
        // name and extension.
        String url = RequestBuilder.renameDocumentUrl(
                loginResponse.getSessionId(),
                document.getId(),
                category.getId(),
                document.getExternalId(),
                newName,
                ext,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));

        loader.startLoading(
                LanguageManager.translate(StringDecoder.decode(-9119845573682934416L)), false);

        // The new and old names ride in a Bundle so the reply can report them; onRequestError
        // reads values back from the same extras.
        Bundle extras = new Bundle();
        extras.putString(StringDecoder.decode(-9119845608042672784L), newName);
        extras.putString(StringDecoder.decode(-9119845633812476560L), document.getName());

        RenameApi.send(url, extras, this);
    }

    @Override
    public void showDocumentMenu(Document document, View anchor) {
        // The popup is built with no extra data argument and a false flag; its constructor does
        // the showing.
        new SharePopupView(
                activity,
                anchor,
                StringDecoder.decode(-9119845535028228752L),
                document.getName(),
                null,
                document.getId(),
                false
        );
    }

    /**
     * Delete is sent before the dialog closes, and the row tapped last is collapsed; the which
     * argument is ignored.
     */
    private void confirmDelete(Document document, DialogInterface dialog, int which) {
        requestDelete(document);
        collapseOptions(anchorView);
        dialog.dismiss();
    }

    // ── Delete ───────────────────────────────────────────────────────────────

    public void requestDelete(Document document) {
        // The reply goes to DeleteCallback on this instance, and the loader is shown before
        // sending so the reply can stop it.
        String url = RequestBuilder.deleteDocumentUrl(
                loginResponse.getSessionId(),
                document.getId(),
                document.getExternalId(),
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));

        loader.startLoading(
                LanguageManager.translate(StringDecoder.decode(-9119845131301302928L)), false);
        DocumentDeleteApi.send(url, this);
    }

    @Override
    public void showError(String message) {
        // The title is a translated fixed key and the body is the message as received.
        DialogUtils.showMessageDialog(
                (BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9119845169956008592L)),
                message);
    }

    @Override
    public void onRequestError(BaseDto    dto,
                               Bundle     extras)
    {
        // The loader stops before the dialog so the dialog is not shown under it.
        loader.finishLoading();
        // Dialog title comes from the request's extras; the body is a translated prefix, a
        // separator and another extras value.
        DialogUtils.showMessageDialog(
                (BaseActivity) activity,
                extras.getString(StringDecoder.decode(-9119846269467636368L)),
                LanguageManager.translate(StringDecoder.decode(-9119846308122342032L))
                        + StringDecoder.decode(-9119846389726720656L)
                        + extras.getString(StringDecoder.decode(-9119846398316655248L)));
    }

    @Override
    public void onItem(BaseDto    dto,
                       Bundle     extras)
    {
        // Replies from add-favourite carry the adapter position they were sent with, so only that
        // row refreshes.
        adapter.refreshItem(extras.getInt(StringDecoder.decode(-9119846424086459024L)));
        loader.finishLoading();
    }

    @Override
    public void onCommentResult(BaseDto    dto,
                                  Bundle     extras)
    {
        // Remove-favourite replies arrive here because that request is sent with
        // ResetCommentsRequest; the position round-trips through the Bundle the same way as in
        // onItem.
        adapter.refreshItem(extras.getInt(StringDecoder.decode(-9119846479921033872L)));
        loader.finishLoading();
    }

    // ── private helpers ───────────────────────────────────────────────────────

    private void onItemClicked(View view, Document document) {
        // Recorded before branching so a later delete confirmation can collapse this same view.
        anchorView = view;
        // Folders open a new DocumentaryAreaActivity with the current category, company area and
        // the folder's external id, and never toggle options.
        if (document.isFolder()) {
            Intent nav = new Intent(activity, DocumentaryAreaActivity.class);
            nav.putExtra(StringDecoder.decode(-9119846535755608720L), category);
            nav.putExtra(StringDecoder.decode(-9119846574410314384L),  companyArea);
            nav.putExtra(StringDecoder.decode(-9119846630244889232L),  document.getExternalId());
            activity.startActivity(nav);

        } else if (document.isOptionsVisible()) {
            // store visibility on the bean
            document.setOptionsVisible(false);
            // The flag lives on the bean, so preserveOptionsVisible can restore it after the list
            // reloads.
            collapseOptions(view);

        } else {
            // The flag is set before the animation so a reload during the 400 ms still keeps the
            // row expanded.
            document.setOptionsVisible(true);
            expandOptions(view);
        }
    }

    private void collectMultimediaFiles(ArrayList<Document> documents) {
        // A new list is built each call, so files from the previous response never linger.
        multimediaFiles = new ArrayList<>();
        for (Document doc : documents) {
            if (FileUtils.isKnownMimeGroup(doc.getType())) {
                multimediaFiles.add(
                        new MultimediaFile(doc.getUrl(), doc.getType(), true));
            }
        }
    }

    private int findMultimediaIndex(String url) {
        // Linear search by exact URL; null entries are skipped.
        for (int i = 0; i < multimediaFiles.size(); i++) {
            MultimediaFile file = multimediaFiles.get(i);
            if (file != null && file.getUrl().equals(url)) return i;
        }
        // Returned when no gallery entry has this URL; the value is passed on to the gallery
        // unchanged.
        return -1;
    }

    private void confirmDownload(Document document, int percent) {
        // Precedence makes the else branch the concatenation of two strings, so percent 100 gives
        // one translated message and any other value gives a second translated message followed by
        // a suffix.
        String msg = (percent == 100)
                ? LanguageManager.translate(StringDecoder.decode(-9119844160638694032L))
                : LanguageManager.translate(StringDecoder.decode(-9119844255127974544L))
                + StringDecoder.decode(-9119844319552483984L);

        DialogUtils.showConfirmDialog(
                (BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9119844328142418576L)),
                msg,
                LanguageManager.translate(StringDecoder.decode(-9119844366797124240L)),
                LanguageManager.translate(StringDecoder.decode(-9119844396861895312L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // As when opening, a missing external id is fetched before the download
                        // starts; the inner class needs the qualified this to reach the presenter.
                        if (TextUtils.isEmpty(document.getExternalId())) {
                            ExternalIdApi.send(
                                    RequestBuilder.documentViewUrl(loginResponse.getSessionId(),
                                            document.getId(),
                                            AppUtils.getVersionCode(activity),
                                            AppUtils.getSavedLocale(activity)),
                                    DocumentListPresenter.this);
                        }
                        // The task receives the presenter as its DownloadListener along with the
                        // percent value.
                        new DocumentDownloadTask(activity, document,
                                DocumentListPresenter.this, percent).start();
                        dialog.dismiss();
                    }
                });
    }

    // ── private helpers ───────────────────────────────────────────────────────

    private void openImageGallery(Document document) {
        // The index is the document's place among gallery files only, not its adapter position;
        // for example the third image in a list that also has PDFs may still get index 2.
        int index = findMultimediaIndex(document.getUrl());
        FullScreenImageGalleryActivity.start(
                activity, multimediaFiles, null, false, index, 0);
        // The external id is requested after the gallery has been started.
        if (TextUtils.isEmpty(document.getExternalId())) {
            ExternalIdApi.send(
                    RequestBuilder.documentViewUrl(loginResponse.getSessionId(),
                            document.getId(),
                            AppUtils.getVersionCode(activity),
                            AppUtils.getSavedLocale(activity)),
                    this);
        }
    }

    /**
     * The dialog closes whether or not the delete succeeds; a failed delete just leaves the list
     * as it was.
     */
    private void removeCachedFile(Document document, DialogInterface dialog, int which) {
        removeCacheAndRefresh(document);
        dialog.dismiss();
    }

    /**
     * Unlike the other confirm callbacks this one does not dismiss the dialog itself.
     */
    private void confirmToggleFavourite(Document document, DialogInterface dialog, int which) {
        toggleFavourite(document);
    }

    private void shareDocument(Document document) {
        MimeTypeMap mime   = MimeTypeMap.getSingleton();
        // Action, extras and chooser title all come from StringDecoder keys.
        Intent      share  = new Intent(StringDecoder.decode(-9119844426926666384L));
        // The MIME type is derived from the URL's extension, while the shared content is the
        // cached file, so the cached name and the URL must refer to the same file type.
        String type = mime.getMimeTypeFromExtension(
                FileUtils.getExtension(document.getUrl()));
        Uri    fileUri = cacheManager.getDocumentUri(document.getNameCache());
        // Only a missing handling app is caught; the user then sees a translated long toast.
        try {
            share.setType(type);
            share.putExtra(StringDecoder.decode(-9119844542890783376L), Uri.parse(fileUri.toString()));
            share.putExtra(StringDecoder.decode(-9119844663149867664L),
                    StringDecoder.decode(-9119844787703919248L));
            share.putExtra(StringDecoder.decode(-9119844856423395984L),
                    StringDecoder.decode(-9119844968092545680L));
            activity.startActivity(Intent.createChooser(share,
                    StringDecoder.decode(-9119845036812022416L)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity,
                    LanguageManager.translate(StringDecoder.decode(-9119845084056662672L)),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void confirmUnfavourite(Document document) {
        DialogUtils.showActionDialog(
                (BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9119845852855808656L)),
                LanguageManager.translate(StringDecoder.decode(-9119845930165219984L)),
                LanguageManager.translate(StringDecoder.decode(-9119846054719271568L)),
                (dialog, which) -> confirmToggleFavourite(document, dialog, which));
    }

    private void downloadDocument(Document document) {
        // A cached copy is shown through DocumentViewer with both the remote URL and the local
        // file Uri.
        Uri fileUri = cacheManager.getDocumentUri(document.getNameCache());
        new DocumentViewer(activity).open(document.getUrl(), fileUri);
        // Same missing-id check as the other open paths, made after the viewer has been started.
        if (TextUtils.isEmpty(document.getExternalId())) {
            ExternalIdApi.send(
                    RequestBuilder.documentViewUrl(loginResponse.getSessionId(),
                            document.getId(),
                            AppUtils.getVersionCode(activity),
                            AppUtils.getSavedLocale(activity)),
                    this);
        }
    }

    private void toggleFavourite(Document document) {
        String documentId = document.getId();
        // The adapter position is looked up by id so the reply can refresh that single row.
        int    position   = adapter.findPosition(document.getId());
        if (document.isFavourite()) {
            // The value 5 is passed as the document type for both add and remove.
            removeFavourite(documentId, 5, position);
        } else {
            addFavourite(documentId, 5, position);
        }
    }

    private void addFavourite(String docId, int docType, int adapterPosition) {
        // Unlike the remove URL, the add URL also takes a decoded constant.
        String url = RequestBuilder.addFavouriteUrl(
                loginResponse.getSessionId(),
                docId, docType,
                StringDecoder.decode(-9119846084784042640L),
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));

        loader.startLoading(
                LanguageManager.translate(StringDecoder.decode(-9119846089079009936L)), false);

        // The position key must match the one onItem reads, or the wrong row is refreshed.
        Bundle params = new Bundle();
        params.putInt(StringDecoder.decode(-9119846119143781008L), adapterPosition);
        ItemApi.fetchItem(url, params, this);
    }

    private void expandOptions(View itemView) {
        int[] h = new int[2];

        // The item layout must contain these three ids; findViewById returns null otherwise and
        // the measurements below fail.
        RelativeLayout titleLayout   = itemView.findViewById(R.id.title);
        LinearLayout   infoLayout    = itemView.findViewById(R.id.info_layout);
        LinearLayout   optionsLayout = itemView.findViewById(R.id.options_layout);

        // Works out the final height as title height plus 44 dp: with info at 60 px, title at 60
        // px and dpToPx(44) = 132, visible is 0, target is 132 and newHeight is 192.
        int visibleHeight = infoLayout.getMeasuredHeight() - titleLayout.getMeasuredHeight();
        int targetHeight  = app.util.AppUtils.dpToPx(44) - visibleHeight;
        int newHeight     = infoLayout.getMeasuredHeight() + targetHeight;

        h[0] = infoLayout.getMeasuredHeight();
        h[1] = newHeight;
        // Animates from the current measured height to newHeight, writing each frame into the
        // layout params.
        ValueAnimator va = ValueAnimator.ofInt(h);

        // The visible variant is used because collapse leaves the layout INVISIBLE.
        va.addUpdateListener(
                valueAnimator -> applyAnimatedHeightVisible(infoLayout, valueAnimator));

        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Once expanded, the title gets only its top corners rounded so it joins the
                // options panel beneath it.
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(ContextCompat.getColor(titleLayout.getContext(),
                        R.color.mechanical_gray));
                gd.setCornerRadius(4.0f);
                // Radii are pairs for top-left, top-right, bottom-right, bottom-left, so this
                // rounds only the two top corners.
                gd.setCornerRadii(new float[]{8, 8, 8, 8, 0, 0, 0, 0});
                titleLayout.setBackground(gd);
                // Option buttons become tappable only after the animation ends, so taps during the
                // 400 ms do nothing.
                setChildrenClickable(optionsLayout, true);
            }
        });

        // Must stay equal to collapseOptions' duration so that toggling looks symmetric.
        va.setDuration(400);
        va.start();
    }

    private void removeFavourite(String docId, int docType, int adapterPosition) {
        // The position key must match the one onCommentResult reads.
        String url = RequestBuilder.removeFavouriteUrl(
                loginResponse.getSessionId(),
                docId, docType,
                AppUtils.getVersionCode(activity),
                AppUtils.getSavedLocale(activity));

        loader.startLoading(
                LanguageManager.translate(StringDecoder.decode(-9119846174978355856L)), false);

        Bundle params = new Bundle();
        params.putInt(StringDecoder.decode(-9119846213633061520L), adapterPosition);
        // This request type replies through CommentResultListener, so the result arrives in
        // onCommentResult, not onItem.
        ResetCommentsRequest.send(url, params, this);
    }

    /**
     * After a new data set arrives, re-apply each item's persisted
     * {@link Document#isOptionsVisible()} flag to the incoming list.
     */
    private void preserveOptionsVisible(ArrayList<Document> incoming) {
        // With no snapshot, as on the first load, incoming flags are left as the server sent them.
        if (previousDocuments.size() <= 0) return;
        // Each incoming item is compared with every previous one by id, costing n times m checks;
        // when ids repeat, the last match wins.
        for (int i = 0; i < incoming.size(); i++) {
            for (int j = 0; j < previousDocuments.size(); j++) {
                if (Objects.equals(incoming.get(i).getId(),
                        previousDocuments.get(j).getId()))
                {
                    incoming.get(i).setOptionsVisible(
                            previousDocuments.get(j).isOptionsVisible());
                }
            }
        }
    }

    private void removeCacheAndRefresh(Document document) {
        // The list is redrawn only when the cache reports a successful delete.
        if (cacheManager.deleteDocument(document.getNameCache())) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setChildrenClickable(LinearLayout parent, boolean clickable) {
        // Only direct children are changed; nested views keep their own clickable state.
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * Used by collapse, which must not force visibility on each frame.
     */
    private static void applyAnimatedHeight(LinearLayout layout, ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        lp.height = value;
        layout.setLayoutParams(lp);
    }

    /**
     * Forces VISIBLE on every frame so a layout hidden by an earlier collapse reappears while it
     * grows.
     */
    private static void applyAnimatedHeightVisible(LinearLayout layout, ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        lp.height = value;
        layout.setLayoutParams(lp);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses expandOptions, shrinking the row back to its title height and hiding the options.
     */
    private void collapseOptions(View itemView) {
        int[] h = new int[2];

        RelativeLayout titleLayout   = itemView.findViewById(R.id.title);
        LinearLayout   infoLayout    = itemView.findViewById(R.id.info_layout);
        LinearLayout   optionsLayout = itemView.findViewById(R.id.options_layout);

        int visibleHeight = infoLayout.getMeasuredHeight() - titleLayout.getMeasuredHeight();
        // Simplifies to the title's measured height: with info 192 and title 60, visible is 132
        // and target is 60.
        int targetHeight  = infoLayout.getMeasuredHeight() - visibleHeight;

        h[0] = infoLayout.getMeasuredHeight();
        h[1] = targetHeight;
        ValueAnimator va = ValueAnimator.ofInt(h);

        // Height changes only; visibility is left alone until the animation ends.
        va.addUpdateListener(
                valueAnimator -> applyAnimatedHeight(infoLayout, valueAnimator));

        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(ContextCompat.getColor(titleLayout.getContext(),
                        R.color.mechanical_gray));
                gd.setCornerRadius(4.0f);
                // All four corners are rounded again because the title now stands alone.
                gd.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});
                titleLayout.setBackground(gd);
                // Hidden only after the animation, so the shrink is seen before the layout
                // disappears; option buttons are also made unclickable.
                infoLayout.setVisibility(View.INVISIBLE);
                setChildrenClickable(optionsLayout, false);
            }
        });

        va.setDuration(400);
        va.start();
    }

}
