package app.obvonix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.profile.options.ProfileActivityView;
import app.storage.FileStorage;
import app.util.LanguageManager;

/**
 * The personal documents of one folder on the profile's option screen (option 202). It shows the
 * documents it was opened with, or the folder's cached list, and refreshes the list from the
 * server. A folder opens its own documents; a file is fetched and then opened, shared or offered
 * for download.
 */
public class DocumentDetailPresenter implements ProfileActivityView, DocumentView, DocumentAdapter.ActionListener {
    private final ProfileOptionDetailActivity activity;
    private final RecyclerView recyclerView;
    private final ArrayList documents;
    private final int optionType;
    private ObvoNix folder;
    private DocumentModel model;
    private DocumentAdapter adapter;

    public DocumentDetailPresenter(ProfileOptionDetailActivity activity, RecyclerView recyclerView, ResponseProfile profile,
                                   ArrayList documents, ObvoNix folder, int optionType) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        // A null list becomes empty, so initPresenter falls back to the cached folder.
        this.documents = documents != null ? documents : new ArrayList();
        this.folder = folder;
        this.optionType = optionType;
    }

    private String containerName() {
        // With no folder, the container name is "".
        return folder != null ? folder.getContainer() : "";
    }

    @Override
    public void initPresenter() {
        // The model is created here and not in the constructor; calls that reach it before
        // initPresenter find it null.
        model = new ObvoNixPresenter(activity);
        model.setView(this);
        activity.setLoading(false);
        activity.setActionButtonVisible(false);
        // The documents given at opening win over the cache. The folder is reloaded from the
        // server in either case.
        ArrayList list = !documents.isEmpty() ? documents : model.getDocuments(containerName());
        showList(list);
        model.reloadDocuments();
    }

    /**
     * The action button reloads the folder.
     */
    @Override
    public void addActionButton() {
        model.reloadDocuments();
    }

    private void showList(ArrayList list) {
        // The adapter keeps its previous rows; only the empty state is shown.
        if (list == null || list.isEmpty()) {
            showEmpty();
            return;
        }
        activity.showContent();
        // The adapter is created once; later lists replace its data.
        if (adapter == null) {
            adapter = new DocumentAdapter(activity, list, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
    }

    @Override
    public void onItemClick(View view, ObvoNix doc) {
        // Type 0 is a folder. It becomes the current folder, so containerName refers to it from
        // then on.
        if (doc.getType() == 0) {
            folder = doc;
            // The folder's cached documents are shown first, then reloaded.
            showList(model.getDocuments(doc.getContainer()));
            model.reloadDocuments();
        } else {
            // Any other type is fetched exactly as action 1 does.
            model.uploadDocument(doc.getContainer(), containerName(), doc, false, false);
        }
    }

    /**
     * Action codes of the document list: 1 opens, 2 shares and 3 deletes.
     */
    @Override
    public void onAction(View view, ObvoNix doc, int action) {
        if (action == 1) {
            model.uploadDocument(doc.getContainer(), containerName(), doc, false, false);
        } else if (action == 2) {
            model.sendDocument(doc.getContainer(), containerName(), false, doc);
        } else if (action == 3) {
            model.saveDocument(doc.getContainer(), containerName(), doc, false);
        }
    }

    @Override
    public void startLoading(String message, boolean cancels) {
        // cancels is not used.
        activity.showLoading(message);
    }

    @Override
    public void finishLoading() {
        activity.finishLoading();
    }

    @Override
    public void errorService(HappyException errorHappy) {
        activity.errorService(errorHappy);
    }

    @Override
    public void onProfileLoaded(ResponseProfile responseProfile, String lastUserKey) {
        model.reloadDocuments();
    }

    @Override
    public void showDocuments(ObvoNix document, ArrayList folders) {
        showList(folders);
    }

    /**
     * Opens the fetched file in an app that can show it.
     */
    @Override
    public void showPreview(ObvoNix document, boolean isForOtherUser) {
        Uri uri = new FileStorage(activity).getDocumentUri(AppUtils.buildDocumentName(document));
        // With no stored file for the document, it is shown inside the app instead.
        if (uri == null) {
            activity.showDocument(document);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // The viewing app gets read access to this one uri only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no installed app can show the file, it is shown inside the app.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            activity.showDocument(document);
        }
    }

    @Override
    public void showDownload(ObvoNix document, boolean isFromNotify) {
        activity.showDocument(document);
    }

    @Override
    public void showShare(ObvoNix document, boolean isForOtherUser, boolean isFromNotify) {
        // Sharing only confirms with an alert titled with the file name; nothing is launched here.
        activity.showAlert(document.getFileName(), LanguageManager.translate("DOCUMENT_SENT"));
    }

    @Override
    public void onDocumentSaved(ObvoNix document, boolean isNewDocument) {
        // The list is reloaded so the saved document appears.
        model.reloadDocuments();
    }

    @Override
    public void showEmpty() {
        activity.showStatus(LanguageManager.translate("NO_DOCUMENTS"), R.drawable.empty_state_profile_information);
    }
}
