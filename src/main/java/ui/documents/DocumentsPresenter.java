/*
 * Drives a documentary-area screen by taking load results and building the DocumentsAdapter on the
 * first load. Later loads feed new data into that same adapter. Each load also rebuilds a list of
 * the non-folder documents, and the clicked document's index in that list is passed to the
 * gallery. A tap opens a folder or the gallery. A long-press offers copy-link and delete options,
 * depending on whether the user owns the document and whether emailing is allowed. Rename and
 * delete show a non-cancelable progress dialog and send a request with this presenter as its
 * callback. The callbacks dismiss that dialog, so one of those requests must have been started
 * before they run.
 */
package ui.documents;

import app.base.BaseActivity;
import app.dialogs.DialogUtils;
import app.events.DocumentaryAreaHandler;
import app.events.ReloadListener;
import app.api.DocumentDeleteApi;
import app.api.ExternalIdApi;
import app.api.RenameApi;
import app.share.popup.SharePopupView;
import strings.StringDecoder;
import app.util.ApiUrls;
import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.ListDialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Passes itself as the callback to ExternalIdApi, DocumentDeleteApi and RenameApi, and as the
 * opener to SharePopupView.
 */
public class DocumentsPresenter implements DocumentaryAreaHandler,
        SharePopupView.DocumentOpener,
        ExternalIdApi.ExternalIdCallback,
        DocumentDeleteApi.DeleteCallback,
        RenameApi.RenameCallback {

    private RecyclerView recyclerView;
    private final CompanyArea companyArea;
    private Category category;
    private Activity activity;
    /**
     * A new dialog is created for each rename or delete request; the callbacks dismiss the latest
     * one.
     */
    private ProgressDialog progressDialog;
    /**
     * Read only when the adapter is first built, so setClickListener must be called before the
     * first load for the header row to appear.
     */
    private View.OnClickListener clickListener;
    private final ReloadListener callback;
    private ServerExperiments serverExperiments;
    private ResponseLogin loginResponse;

    /**
     * Rebuilt on every load from the same list the adapter gets.
     */
    private ArrayList multimediaFiles;

    private DocumentsAdapter adapter;
    public DocumentsPresenter(Activity activity, ResponseLogin loginResponse, Category category, CompanyArea companyArea, RecyclerView recyclerView, ReloadListener callback) {
        this.category = category;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.loginResponse = loginResponse;
        this.callback = callback;
        this.companyArea = companyArea;
        this.serverExperiments = ServerExperiments.getInstace(activity);
    }

    /**
     * Folders are skipped, e.g. [folder, pdf, image] gives two entries with the pdf at index 0.
     */
    private void buildMultimediaList(ArrayList documents) {
        multimediaFiles = new ArrayList();
        Iterator iterator = documents.iterator();

        while(iterator.hasNext()) {
            Document doc = (Document)iterator.next();
            if (!doc.isFolder()) {
                MultimediaFile file = new MultimediaFile(doc.getUrl(), doc.getType(), doc, true);
                multimediaFiles.add(file);
            }
        }

    }

    /**
     * Returns the index of the first entry whose URL equals the given one, or -1 when none does.
     */
    private int indexOfUrl(String url) {
        for (int i = 0; i < multimediaFiles.size(); i++) {
            MultimediaFile media = (MultimediaFile) multimediaFiles.get(i);
            if (media != null && media.getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A folder opens a new DocumentaryAreaActivity. It receives the category, the company area and
     * the folder's external id as extras under decoded keys.
     */
    protected void onDocumentClick(View view, Document document) {
        if (document.isFolder()) {
            Intent intent = new Intent(activity, DocumentaryAreaActivity.class);
            intent.putExtra(StringDecoder.decode(-9119839865671398032L), category);
            intent.putExtra(StringDecoder.decode(-9119839904326103696L), this.companyArea);
            intent.putExtra(StringDecoder.decode(-9119839960160678544L), document.getExternalId());
            this.activity.startActivity(intent);
        } else {
            openInGallery(document);
        }

    }

    private void openInGallery(Document document) {
        // The gallery gets 1 when the document may not be downloaded, and 0 otherwise.
        int copy = !document.isCanDownload() ? 1 : 0;
        // With the list from the example above, tapping the image gives 1 and tapping the pdf
        // gives 0.
        int imageSelected = indexOfUrl(document.getUrl());
        FullScreenImageGalleryActivity.start(this.activity, this.category, imageSelected, copy);
        // The gallery opens first, and only a document without an external id then triggers a view
        // request to the server.
        if (TextUtils.isEmpty(document.getExternalId())) {
            String url = ApiUrls.documentViewUrl(loginResponse.getSessionId(), document.getId(), DeviceUtils.getVersionCode(activity), DeviceUtils.getSavedLocale(activity));
            ExternalIdApi.send(url, this);

        }

    }

    /**
     * The popup is anchored on the view that was long-pressed, not on the option that was tapped.
     */
    private void onCopyLinkClicked(View view, Document document, View v) {
        createPopup(view, document);

    }

    private void onDeleteOptionClicked(Document document, View v) {
        showDeleteDialog(document);
    }

    /**
     * Deletion starts before the confirmation dialog is dismissed; the button position is not
     * used.
     */
    private void onDeleteConfirmed(Document document, DialogInterface dialog, int position) {
        deleteDocument(document);
        dialog.dismiss();
    }

    @Override
    public void onDocumentsLoaded(BaseDto response) {
        // Asks the owner to reload the list instead of patching the adapter; progressDialog must
        // already exist from a rename or delete.
        progressDialog.dismiss();
        callback.reload();
    }

    /**
     * The error handling casts the activity, so it must be a BaseActivity.
     */
    @Override
    public void failureCall(HappyException exception) {
        ((BaseActivity)activity).handleError(exception);
        progressDialog.dismiss();
    }

    /**
     * The view is only reported to the server; its answer changes nothing in this list.
     */
    @Override
    public void onDocumentUpdated(Document document) {
    }

    @Override
    public void openDocument(String id) {
        // Scans the adapter's current list and opens the rename dialog for each document whose id
        // matches; the inner loop skips non-matching ones, and the method returns when the
        // iterator runs out. The adapter must already exist, which means at least one load has
        // happened.
        Iterator iterator = this.adapter.getDocuments().iterator();

        while(true) {
            Document document;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                document = (Document)iterator.next();
            } while(!document.getId().equals(id));

            DialogUtils.showDocumentRenameDialog((BaseActivity)this.activity, document, this::updateDocument);
        }
    }

    @Override
    public void onRequestError(BaseDto response, Bundle success) {
        // The title and part of the message come from the bundle under decoded keys;
        // updateDocument puts the new and old names into the bundle it passes to RenameApi.
        this.progressDialog.dismiss();
        DialogUtils.showMessageAlert(
                (BaseActivity)this.activity,
                success.getString(StringDecoder.decode(-9119840368182571664L)),
                LanguageManager.translate(StringDecoder.decode(-9119840406837277328L)) + StringDecoder.decode(-9119840488441655952L) + success.getString(StringDecoder.decode(-9119840497031590544L))
        );
    }

    @Override
    public void onDocumentaryAreaLoaded(ResponseDocumentaryArea response) {
        // The category from the response replaces the stored one, so later renames use its id. The
        // adapter keeps the category it was built with, so the header still shows the first load's
        // category.
        category = response.getCategory();

        // Rebuilt before the adapter is updated, so the next tap looks up indices in the current
        // list.
        buildMultimediaList(response.getDocuments());

        if (adapter == null){
           // The company id comes from the login response and is used in the adapter's thumbnail
           // URLs. The anonymous listener forwards taps to onDocumentClick and long-presses to
           // showDocumentOptions.
           adapter = new DocumentsAdapter(activity, response.getDocuments(), category, clickListener,
                    loginResponse.getCompany().getId(), new DocumentsAdapter.DocumentListener() {
                @Override
                public void onDocumentClick(View view, Document document) {
                    DocumentsPresenter.this.onDocumentClick(view, document);
                }

                @Override
                public void onDocumentLongClick(View view, Document item) {
                    DocumentsPresenter.this.showDocumentOptions(view, item);
                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            // Later loads only replace the list and leave the header and listeners as they were
            // first set.
            adapter.setData(response.getDocuments());
        }
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shows a two-button dialog built from four translated strings; its callback starts the
     * deletion.
     */
    protected void showDeleteDialog(Document document) {
        DialogUtils.showTwoButtonsDialog(
                (BaseActivity)activity,
                LanguageManager.translate(StringDecoder.decode(-9119840011700286096L)),
                LanguageManager.translate(StringDecoder.decode(-9119840041765057168L)),
                LanguageManager.translate(StringDecoder.decode(-9119840131959370384L)),
                LanguageManager.translate(StringDecoder.decode(-9119840162024141456L)), (dialog, pos) ->
                        onDeleteConfirmed(document, dialog, pos)
        );
    }

    protected void showDocumentOptions(View view, Document document) {
        // True when the logged-in user's id equals the document's user id.
        boolean adminUser = loginResponse.getId().equals(document.getUserId());
        // Copy link is offered to the owner or when emailing is allowed, and delete only to the
        // owner. With neither, the share popup opens directly, but only for a document without an
        // external id; otherwise the long-press does nothing.
        if (adminUser || document.isCanEmail()) {
            ArrayList options = new ArrayList();
            options.add(new DialogPopupOption(-1, LanguageManager.translate(StringDecoder.decode(-9119839668102902416L)), com.valtevel.woworker.utils.AppUtils.primaryColor, (v)  -> onCopyLinkClicked(view, document, v)));
            if (adminUser) {
                options.add(new DialogPopupOption(-1, LanguageManager.translate(StringDecoder.decode(-9119839771182117520L)), ContextCompat.getColor(view.getContext(), R.color.colorRedDark), (v)  -> onDeleteOptionClicked(document, v)));
            }

            new ListDialog(activity, LanguageManager.translate(StringDecoder.decode(-9119839801246888592L)), StringDecoder.decode(-9119839861376430736L), options, true, false, false).show();
        } else if (TextUtils.isEmpty(document.getExternalId())) createPopup(view, document);

    }

    /**
     * The presenter passes itself as opener along with the document id, and openDocument matches
     * that id against the adapter list.
     */
    protected SharePopupView createPopup(View view, Document document) {
        return new SharePopupView(
                activity,
                view,
                StringDecoder.decode(-9119840192088912528L),
                document.getName(),
                null,
                this,
                document.getId(),
                true
        );
    }

    protected void updateDocument(Document document, String newName, String newDescription) {
        // The update URL carries the session, the document and category ids, the external id, the
        // new name and description, the app version code and the saved locale.
        String url = ApiUrls.updateDocumentUrl(loginResponse.getSessionId(), document.getId(), category.getId(), document.getExternalId(), newName, newDescription, DeviceUtils.getVersionCode(activity), DeviceUtils.getSavedLocale(activity));
        progressDialog = new ProgressDialog(activity);
        DeviceUtils.hideProgressDialog(activity, progressDialog);
        progressDialog.setMessage(LanguageManager.translate(StringDecoder.decode(-9119840269398323856L)));
        // Made non-cancelable so the dialog stays up until a callback dismisses it.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        // Carries the new name and the previous name under decoded keys, which is where
        // onRequestError reads its values from.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-9119840303758062224L), newName);
        bundle.putString(StringDecoder.decode(-9119840329527866000L), document.getName());

        RenameApi.send(url, bundle, this);
    }

    public void deleteDocument(Document document) {
        // The delete URL is built from the session, the document id, the version code and the
        // saved locale.
        String url = ApiUrls.deleteDocumentUrl(loginResponse.getSessionId(), document.getId(), DeviceUtils.getVersionCode(activity), DeviceUtils.getSavedLocale(activity), DeviceUtils.getSavedLocale(this.activity));
        progressDialog = new ProgressDialog(activity);
        DeviceUtils.hideProgressDialog(activity, progressDialog);
        progressDialog.setMessage(LanguageManager.translate(StringDecoder.decode(-9119840230743618192L)));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        // The result arrives in this presenter's callback methods, which dismiss the dialog
        // created just above.
        DocumentDeleteApi.send(url, this);
    }
}
