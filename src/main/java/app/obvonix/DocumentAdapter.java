/*
 * Binds a list of ObvoNix documents into RecyclerView rows inflated from
 * PersonalDocumentItemBinding, and turns taps into calls on an ActionListener supplied by the
 * owner. onBindViewHolder sets each row's icon, tint, lock and button visibility from three
 * things: the document's type, its private-access flag, and whether FileStorage already holds its
 * download. It then sets a title built by buildTitle. A tap on the whole row goes to onItemClick,
 * while the share, more and delete buttons go to onAction with codes 1, 2 and 3. The list is held
 * by reference: setData swaps it and redraws every row, and refreshItem redraws only the row
 * holding an equal document.
 */
package app.obvonix;

import app.databinding.PersonalDocumentItemBinding;
import app.storage.FileStorage;
import app.util.DateUtils;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import strings.StringDecoder;

public class DocumentAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Not final because setData replaces it; items are cast to ObvoNix when bound.
     */
    private ArrayList documents;
    private final Context context;
    /**
     * Receives every click from every row, for both whole-row taps and button taps.
     */
    private final ActionListener listener;

    public DocumentAdapter(Context context, ArrayList documents, ActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.documents = documents;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        PersonalDocumentItemBinding binding = PersonalDocumentItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Reports action code 2 for the document; onBindViewHolder wires it to the more button of file
     * rows.
     */
    private void onShareClick(ObvoNix document, View view) {
        listener.onAction(view, document, 2);
    }

    /**
     * Reports action code 1; onBindViewHolder wires it to the share button of file rows.
     */
    private void onPreviewClick(ObvoNix document, View view) {
        listener.onAction(view, document, 1);
    }

    /**
     * Reports action code 3; onBindViewHolder wires it to the delete button of file rows.
     */
    private void onDeleteClick(ObvoNix document, View view) {
        listener.onAction(view, document, 3);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        ObvoNix doc = (ObvoNix) documents.get(position);

        // Listeners are set again on each bind because a recycled row would otherwise still point
        // at the document it showed before.
        viewHolder.getItemView().setOnClickListener(v -> onDownloadClick(doc, v));
        // The document rides on the more button's tag so a listener holding only the view can read
        // it back.
        viewHolder.moreView.setTag(doc);
        viewHolder.iconView.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        // type 0 is a folder, type 1 a file
        if (doc.getType() == 0) {
            viewHolder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_v7_folder, null));
            viewHolder.iconView.setColorFilter(context.getResources().getColor(R.color.wo_color_gray_shadow_borders), PorterDuff.Mode.SRC_ATOP);
            // The lock appears only for folders with private access, tinted with the dark primary
            // colour.
            if (doc.isPrivateAccess()) {
                viewHolder.lockView.setVisibility(View.VISIBLE);
                viewHolder.lockView.setColorFilter(context.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            } else {
                viewHolder.lockView.setVisibility(View.GONE);
            }

            // Folder rows drop any listener a recycled more button still carries, so tapping it
            // does nothing; share and delete are hidden.
            viewHolder.moreView.setOnClickListener(null);
            viewHolder.shareView.setVisibility(View.GONE);
            viewHolder.deleteView.setVisibility(View.GONE);
            viewHolder.moreView.setColorFilter(context.getResources().getColor(R.color.colorGrayDark), PorterDuff.Mode.SRC_ATOP);
        } else {
            // A fresh FileStorage is made per bind and used only for the downloadExists check
            // below.
            FileStorage storage = new FileStorage(context);
            // The local file name is derived from the document by AppUtils.buildDocumentName and
            // checked against stored downloads.
            String filename = AppUtils.buildDocumentName(doc);
            // This check runs before the type 1 test, so an all-documents entry gets its own icon
            // and no share button even if its type is 1.
            if (doc.isTypeAllDocuments()) {
                viewHolder.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_v7_all_docs, null));
                viewHolder.shareView.setVisibility(View.GONE);
            } else if (doc.getType() == 1) {
                viewHolder.iconView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_v7_file));
                viewHolder.shareView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_v7_file_save));
                viewHolder.deleteView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_v7_file_delete));
                viewHolder.shareView.setTag(doc);

                viewHolder.shareView.setColorFilter(context.getResources().getColor(R.color.wo_color_gray_shadow_borders), PorterDuff.Mode.SRC_ATOP);
                viewHolder.deleteView.setColorFilter(context.getResources().getColor(R.color.wo_color_gray_shadow_borders), PorterDuff.Mode.SRC_ATOP);

                viewHolder.shareView.setVisibility(View.VISIBLE);
                viewHolder.deleteView.setVisibility(View.VISIBLE);
            }
            viewHolder.iconView.setColorFilter(context.getResources().getColor(R.color.wo_color_gray_shadow_borders), PorterDuff.Mode.SRC_ATOP);

            // The share button reports action 1, the more button action 2, the delete button
            // action 3.
            viewHolder.shareView.setOnClickListener(v -> onPreviewClick(doc, v));
            viewHolder.moreView.setOnClickListener(v -> onShareClick(doc, v));
            viewHolder.deleteView.setOnClickListener(v -> onDeleteClick(doc, v));

            // File rows never show the lock, even when the row was recycled from a private folder
            // row.
            viewHolder.lockView.setVisibility(View.GONE);

            // With a downloaded copy on the device, the more button shows the more icon in light
            // gray; otherwise it shows the download icon in darker gray.
            if (storage.downloadExists(filename)) {
                viewHolder.moreView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_v7_more));
                viewHolder.moreView.setColorFilter(context.getResources().getColor(R.color.wo_color_gray_shadow_borders), PorterDuff.Mode.SRC_ATOP);
            } else {
                viewHolder.moreView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_v7_download));
                viewHolder.moreView.setColorFilter(context.getResources().getColor(R.color.colorGrayDark), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // The title is set last, for folders and files alike.
        viewHolder.titleView.setText(buildTitle(doc));
    }

    /**
     * A tap anywhere on the row goes to onItemClick, not onAction.
     */
    private void onDownloadClick(ObvoNix doc, View v) {
        listener.onItemClick(v, doc);
    }


    @Override
    public int getItemCount() {
        return documents.size();
    }

    /**
     * The new list is kept by reference and every row is redrawn; no per-item diffing is done.
     */
    public void setData(ArrayList newDocuments) {
        documents = newDocuments;
        notifyDataSetChanged();
    }

    /**
     * Owner's callback: onItemClick for a row tap, onAction for a button with code 1 (share
     * button), 2 (more button) or 3 (delete button).
     */
    interface ActionListener {
        void onItemClick(View view, ObvoNix doc);

        void onAction(View view, ObvoNix doc, int action);
    }

    /**
     * Caches the row's views from the binding so binds don't look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextViewCF titleView;
        ImageView lockView;
        ImageView moreView;
        ImageView shareView;
        ImageView deleteView;

        private final View rootView;

        public ViewHolder(PersonalDocumentItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            this.iconView = binding.iconImage;
            this.titleView = binding.titleText;
            this.lockView = binding.lockImage;
            this.moreView = binding.moreImage;
            this.shareView = binding.shareImage;
            this.deleteView = binding.deleteImage;
        }

        /**
         * Returns the row root view passed to the RecyclerView.ViewHolder constructor.
         */
        public View getItemView() {
            return itemView;
        }
    }

    /**
     * The title starts as the filtered file name. For type 1 it appends a decoded string and the
     * date formatted with a decoded pattern; other types get the name alone.
     */
    private SpannableStringBuilder buildTitle(ObvoNix doc) {
        String title = getFilteredName(doc.getFileName());
        SpannableStringBuilder text = new SpannableStringBuilder(title);

        if (doc.getType() == 1) {
            text.append(StringDecoder.decode(-9119828024446562960L));
            text.append(DateUtils.format(doc.getDateTime(), StringDecoder.decode(-9119828033036497552L)));
            // Both spans cover only the appended part, from title.length() to the end. For
            // example, a 10-char name plus a 14-char suffix gives spans over 10..24, drawn in
            // light gray at 80% size.
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorGrayLight2)), title.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(0.8f), title.length(), text.length(), 0);
        }
        return text;
    }

    private static String getFilteredName(String fileName) {
        String result;
        // String.replace swaps every literal occurrence of one decoded string for another (no
        // regex); a null name throws NullPointerException.
        result = fileName.replace(StringDecoder.decode(-9119827998676759184L), StringDecoder.decode(-9119828020151595664L));
        return result;
    }

    public void refreshItem(ObvoNix doc) {
        // The row is found with indexOf, which matches by equals on the current list.
        notifyItemChanged(documents.indexOf(doc));
    }
}
