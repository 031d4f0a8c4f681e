/*
 * Shows document and folder rows and decides what a tap does. A folder opens the documentary area
 * screen, and a type accepted by AppUtils.isKnownMimeGroup opens the full-screen gallery. Any
 * other file opens from the download cache if it is there; otherwise a two-choice dialog appears.
 * Picking the first choice starts a DocumentDownloadTask. When that task reports
 * onDownloadFinished, onItemClick runs again for the same document and goes through the same
 * routing. fileCache is shared between the cache check and openCachedFile.
 */
package ui.feed.items;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import app.dialogs.DialogUtils;
import app.document.DocumentViewer;
import app.media.ImageLoader;
import app.storage.FileStorage;
import app.util.DateUtils;
import app.util.DocumentDownloadTask;
import app.util.ImageUrls;
import app.util.LanguageManager;

import app.events.DownloadListener;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import ui.feed.ItemAdapter;

import java.util.ArrayList;

/**
 * Binds document and folder rows and routes their taps; it is also the callback for the download
 * task started here, so it implements DownloadListener.
 */
public class DocumentItemBinder implements ItemBinder, DownloadListener {

    private Activity activity;
    /**
     * Built once per binder from the activity. Both the existence check and the URI lookup use the
     * document's getNameCache value as the key.
     */
    private final FileStorage fileCache;

    public DocumentItemBinder(Activity activity) {
        this.activity = activity;
        this.fileCache = new FileStorage(activity);
    }

    @Override
    public void onItemClick(Object item) {
        Document document = (Document) item;

        if (document.isFolder()) {
            Intent intent = new Intent(activity, DocumentaryAreaActivity.class);
            // Folder rows pass only the category id and external id, not the Document itself.
            intent.putExtra(StringDecoder.decode(-9120015693042561680L), document.getCategoryId());
            intent.putExtra(StringDecoder.decode(-9120015740287201936L), document.getExternalId());
            activity.startActivity(intent);
        } else if (AppUtils.isKnownMimeGroup(document.getType())) {
            openFullScreenImage(document);
        } else {
            // Checked on every tap, so a file downloaded earlier opens without the dialog.
            if (fileCache.downloadExists(document.getNameCache())) {
                openCachedFile(document);
            } else {
                String[] options = {
                        LanguageManager.translate(StringDecoder.decode(-9120015791826809488L)),
                        LanguageManager.translate(StringDecoder.decode(-9120015851956351632L))
                };
                // Reaching this path needs the host to be a BaseActivity, or the cast throws.
                DialogUtils.showSingleChoiceDialog((BaseActivity) activity, options,
                        (dialog, which) -> onDownloadChoice(document, dialog, which));
            }
        }
    }

    private void onDownloadChoice(Document document, DialogInterface dialog, int which) {
        // The first option starts the download
        if (which == 0) {
            // This binder is passed as the task's callback, so showError and onDownloadFinished may
            // be called back once the task finishes.
            new DocumentDownloadTask(activity, document, this, 100).start();
        }
        // The dialog closes for every choice; any choice other than the first does nothing else.
        dialog.dismiss();
    }

    @Override
    public void bindView(Object item, ItemAdapter.ItemViewHolder holder, ImageLoader imageLoader) {
        Document document = (Document) item;

        holder.title.setText(document.getName());

        // With an empty date or size the text view is hidden, so a recycled holder does not show a
        // previous row's text.
        if (!TextUtils.isEmpty(document.getDate())) {
            holder.date.setText(DateUtils.formatDate(document.getDate()));
        } else {
            holder.date.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(document.getSize())) {
            // The size goes through AppUtils.formatBytesAsMb and has a decoded suffix added.
            holder.description.setText(
                    AppUtils.formatBytesAsMb(document.getSize()) +
                            StringDecoder.decode(-9120015650092888720L));
        } else {
            holder.description.setVisibility(View.GONE);
        }

        // Document rows show their icon in the large image view and hide the avatar.
        imageLoader.forView(holder.image)
                .load(ImageUrls.build(document.getIconUrl(),
                        StringDecoder.decode(-9120015667272757904L)));
        holder.avatar.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadFinished(Document document) {
        // Goes through onItemClick again instead of opening the file directly. If the file is now
        // in the cache, it opens through openCachedFile; if not, the download dialog appears
        // again.
        onItemClick(document);
    }

    @Override
    public void onDownloadStarted(Document document) {
    }

    @Override
    public void showError(String message) {
        // Also needs a BaseActivity host for the cast.
        DialogUtils.showMessageAlert((BaseActivity) activity,
                LanguageManager.translate(StringDecoder.decode(-9120015950740599440L)),
                message);
    }

    private void openFullScreenImage(Document document) {
        ArrayList<MultimediaFile> files = new ArrayList<>();
        // The gallery gets a one-item list built from the document's URL and type, so it shows
        // only this file.
        files.add(new MultimediaFile(document.getUrl(), document.getType(), true));
        FullScreenImageGalleryActivity.start(activity, files, null, false, 0, 0);
    }

    private void openCachedFile(Document document) {
        // Uses the same getNameCache key that downloadExists checked in onItemClick.
        Uri uri = fileCache.findDownloadUri(document.getNameCache());
        DocumentViewer viewer = new DocumentViewer(activity);
        // Both the remote URL and the local cached URI are handed to the viewer.
        viewer.open(document.getUrl(), uri);
    }
}
