/*
 * Shows a paged media list in a RecyclerView as date header rows, document rows and one trailing
 * footer row. The footer either loads more pages or shows the end state. Rows come from the items
 * list: a Multimedia flagged as header becomes a date row, and the footer sits at position
 * items.size(). Each document row offers a preview, plus either open or download depending on
 * whether FileStorage already holds a copy. Downloads run through DocumentDownloadTask with this
 * adapter as listener, and a finished download rebinds every row so its button switches to open.
 * Later pages arrive through setItems, which appends or replaces rows.
 */
package app.media.list;

import com.valtevel.woworker.R;
import app.base.BaseActivity;

import app.databinding.DateHeaderItemBinding;
import app.databinding.DocumentItemBinding;
import app.databinding.FooterItemBinding;

import app.gallery.DocumentHolder;
import app.gallery.TitleHolder;

import app.storage.FileStorage;

import app.util.DateUtils;
import app.util.DocumentDownloadTask;
import app.media.ImageLoader;
import app.util.LanguageManager;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogUtils;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.utils.AppUtils;

import app.document.DocumentViewer;

import java.util.ArrayList;

import app.events.DownloadListener;

import strings.StringDecoder;

public class MediaAdapter extends RecyclerView.Adapter implements DownloadListener {
    private final Activity activity;
    private final FileStorage fileCache;
    /**
     * Rows in display order, with headers and documents mixed; every element is cast to Multimedia
     * when read.
     */
    private final ArrayList items;
    private final ArrayList documents;
    private final View.OnClickListener itemClickListener;
    /**
     * Bound to the footer view on each bind, then detached from that view on the last page.
     */
    private View.OnClickListener footerClickListener;
    /**
     * Zero-based page index; the footer offers more pages while currentPage + 1 < totalPages.
     */
    private int currentPage;
    private int totalPages;

    /**
     * The lists are stored by reference, not copied, so setItems changes the caller's lists.
     */
    public MediaAdapter(Activity activity, ArrayList items, ArrayList documents,
                        int currentPage, int totalPages, View.OnClickListener itemClickListener,
                        View.OnClickListener footerClickListener) {
        this.activity = activity;
        this.items = items;
        this.documents = documents;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        this.footerClickListener = footerClickListener;
        this.itemClickListener = itemClickListener;
        this.fileCache = new FileStorage(activity);
    }

    /**
     * Requires activity to be a BaseActivity, since the cast throws ClassCastException otherwise;
     * both preview and open end here with the media URL.
     */
    private void openInBrowser(String url) {
        DocumentViewer documentViewer = new DocumentViewer((BaseActivity) activity);
        documentViewer.open(url);
    }

    /**
     * Sets the same Document fields that onBindViewHolder sets before its cache check, so both
     * describe the file the same way; the task reports back to this adapter.
     */
    private void downloadDocument(Multimedia media) {
        Document document = new Document();
        document.setName(media.getDocumentTitle());
        document.setUrl(media.getUrl());
        document.setType(AppUtils.getFileNameWithoutExtension(media.getUrl()));
        DocumentDownloadTask downloadTask = new DocumentDownloadTask(activity, document, this, 100);
        downloadTask.start();
    }

    private void onPreviewClick(Multimedia media, View v) {
        openInBrowser(media.getUrl());
    }

    /**
     * Reached only from the action button after downloadExists found the file; it opens the same
     * URL as the preview.
     */
    private void onOpenClick(Multimedia media, View v) {
        openInBrowser(media.getUrl());
    }

    /**
     * Reached only when no copy exists; the button keeps this listener until a rebind after
     * onDownloadFinished.
     */
    private void onDownloadClick(Multimedia media, View v) {
        downloadDocument(media);
    }

    @Override
    public void onDownloadStarted(Document document) {

    }

    /**
     * Rebinding every row makes onBindViewHolder run downloadExists again, so the finished row's
     * button turns from download to open.
     */
    @Override
    public void onDownloadFinished(Document document) {
        notifyDataSetChanged();
    }

    /**
     * With clear true, both lists are emptied first so the page replaces the rows; otherwise rows
     * are appended. For example, a page of 5 rows followed by a page of 4 rows with clear false
     * gives 9 rows plus the footer. The page numbers are overwritten so the footer text follows
     * the latest page.
     */
    public void setItems(ArrayList items, ArrayList documents, int currentPage, int totalPages, boolean clear) {
        if (clear) {
            this.items.clear();
            this.documents.clear();
        }
        this.items.addAll(items);
        this.documents.addAll(documents);
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so an empty list still shows it: size 0 gives a count
        // of 1.
        return items.size() + 1;
    }

    /**
     * The types are 1 for headers, 3 for the footer and 2 for documents. For example, 3 items with
     * item 0 a header give types 1, 2, 2, 3 for positions 0 to 3. The bounds check keeps the
     * footer position from indexing past the list.
     */
    @Override
    public int getItemViewType(int position) {
        Multimedia media;
        if (position < items.size()) media = (Multimedia) items.get(position);
        else media = null;
        if (media != null && media.isHeader()) {
            return 1;
        } else if (position == items.size()) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void showError(String error) {
        // Shows a failed download's message in an alert with a translated fixed title; this also
        // needs activity to be a BaseActivity.
        DialogUtils.showMessageAlert((BaseActivity)activity, LanguageManager.translate(StringDecoder.decode(-9119982149347979920L)), error);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            String date = DateUtils.format(((Multimedia) items.get(position))
                    .getDate(), StringDecoder.decode(-9119981956074451600L));
            // Upper-cases only the first character of the formatted date and keeps the rest as is.
            date = date.substring(0, 1).toUpperCase() + date.substring(1);
            titleHolder.label.setText(date);
            titleHolder.getItemView().setBackgroundColor(titleHolder.getItemView().getContext().getResources().getColor(R.color.category_counter_selected));
        } else if (holder instanceof DocumentViewHolder) {
            DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;
            final Multimedia multimedia = (Multimedia) items.get(position);
            // The tag lets the click listener attached in onCreateViewHolder find this row's
            // media; MediaPresenter reads it back with getTag.
            documentViewHolder.getRootView().setTag(multimedia);

            String title = multimedia.getDocumentTitle();
            String date = DateUtils.formatDate(multimedia.getDate(), StringDecoder.decode(-9119981999024124560L));
            // The title is followed by a fixed separator and the date. The smaller-size span
            // starts at title.length(), so it covers the separator and the date, while the color
            // span covers only the title. For example, the title "Report" gets the size span from
            // index 6 to the end.
            SpannableString text = new SpannableString(title + StringDecoder.decode(-9119982046268764816L) + date);
            text.setSpan(new RelativeSizeSpan(0.9f), title.length(), text.length(), 0);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.comment_entry_stroke)), 0, title.length() , 0);
            documentViewHolder.titleView.setText(text);

            ImageLoader.with(activity.getApplicationContext())
                    .load(R.drawable.ic_document_preview)
                    .into(documentViewHolder.thumbnailView);
            documentViewHolder.thumbnailView.setOnClickListener(v -> onPreviewClick(multimedia, v));
            documentViewHolder.thumbnailView.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            // This Document exists only to compute the cache name that FileStorage checks.
            Document document = new Document();
            document.setName(multimedia.getDocumentTitle());
            document.setUrl(multimedia.getUrl());
            document.setType(AppUtils.getFileNameWithoutExtension(multimedia.getUrl()));

            if (fileCache.downloadExists(document.getNameCache())) {
                ImageLoader.with(activity.getApplicationContext())
                        .load(R.drawable.ic_document_open)
                        .into(documentViewHolder.actionButton);
                documentViewHolder.actionButton.setOnClickListener(v -> onOpenClick(multimedia, v));
                // Clearing the filter matters because holders are recycled; a row that last showed
                // the tinted download icon would otherwise keep the tint.
                documentViewHolder.actionButton.setColorFilter(null);
            } else {
                ImageLoader.with(activity.getApplicationContext())
                        .load(R.drawable.ic_document_download)
                        .into(documentViewHolder.actionButton);
                documentViewHolder.actionButton.setOnClickListener(v -> onDownloadClick(multimedia, v));
                documentViewHolder.actionButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }
            
            ImageLoader.with(activity.getApplicationContext())
                    .load(multimedia.getFileIcon())
                    .into(documentViewHolder.fileIcon);

        } else if (holder instanceof DocumentHolder) {
            DocumentHolder loadMoreHolder = (DocumentHolder) holder;
            // Set on every bind so that a recycled footer, whose listener was removed on the last
            // page, gets it back while more pages exist.
            loadMoreHolder.getItemView().setOnClickListener(footerClickListener);
            loadMoreHolder.label.setTextColor(AppUtils.primaryColor);
            // For example, currentPage 0 with totalPages 3 gives 1 < 3, so more pages exist;
            // currentPage 2 gives 3 < 3, false, so this is the last page. A totalPages of 0 also
            // shows the last-page state.
            if (currentPage + 1 < totalPages) {
                loadMoreHolder.label.setText(LanguageManager.translate(StringDecoder.decode(-9119982054858699408L)));
            } else {
                loadMoreHolder.label.setText(LanguageManager.translate(StringDecoder.decode(-9119982097808372368L)));
                loadMoreHolder.label.setTextColor(activity.getResources().getColor(R.color.switch_disabled));
                // On the last page the footer row ignores taps; the listener is kept so the row
                // responds again if setItems later raises totalPages.
                loadMoreHolder.getItemView().setOnClickListener(null);
            }
            loadMoreHolder.getItemView().setBackgroundColor(loadMoreHolder.getItemView().getContext().getResources().getColor(R.color.category_counter_selected));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 and 3 becomes a document row; the item click listener is attached
        // once here, at creation, not on each bind.
        if (viewType == 1) {
            DateHeaderItemBinding binding = DateHeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TitleHolder(binding);
        } else if (viewType == 3) {
            FooterItemBinding binding = FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DocumentHolder(binding);
        } else {
            DocumentItemBinding binding = DocumentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setOnClickListener(itemClickListener);
            return new DocumentViewHolder(binding);
        }
    }

    /**
     * Holds the binding's four views so each bind reaches them directly; getRootView returns the
     * same view that was passed to super.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        private final DocumentItemBinding binding;
        ImageView fileIcon;
        TextView titleView;
        ImageView thumbnailView;
        ImageView actionButton;

        public DocumentViewHolder(DocumentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            fileIcon = binding.icon;
            titleView = binding.name;
            thumbnailView = binding.thumbnail;
            actionButton = binding.actionButton;
        }

        public View getRootView() {
            return binding.getRoot();
        }
    }
}
