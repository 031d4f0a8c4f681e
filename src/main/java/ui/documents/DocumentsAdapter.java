/*
 * Shows the documents of one category in a RecyclerView, with a category header row in front of
 * them only when an outer click listener is supplied. Because of that header, every document row's
 * adapter position is one more than its index in the documents list. Folders are bound with an
 * icon and their name. Other documents get a square thumbnail one third of the screen wide, loaded
 * in one of three ways depending on their normalized type, and one branch also adds a play-icon
 * overlay. Clicks and long-clicks on rows go to the DocumentListener, and setData swaps the whole
 * list at once.
 */
package ui.documents;

import app.databinding.CategoryItemBinding;
import app.databinding.DocumentItemBinding;
import strings.StringDecoder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import app.util.DeviceUtils;
import app.media.ImageLoader;
import app.util.ImageUrls;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder picks its branch with instanceof
 * checks on the holder rather than with the view type.
 */
public class DocumentsAdapter extends RecyclerView.Adapter {
    private static final String LOG_TAG = StringDecoder.decode(-9119841051082371728L);

    private final Context context;
    private final ImageLoader imageLoader;
    private final DocumentListener listener;
    private final Category category;
    private final View.OnClickListener clickListener;
    private final String companyId;
    /**
     * Raw list holding Document objects; getDocuments hands out this same reference, and setData
     * replaces it.
     */
    private ArrayList documents;

    public DocumentsAdapter(Context context,
                            ArrayList documents,
                            Category category,
                            View.OnClickListener clickListener,
                            String companyId,
                            DocumentListener listener) {
        this.context = context;
        this.documents = documents;
        // This instance is only used to load the header's category icon; document thumbnails go
        // through ImageLoader.with on the application context instead.
        this.imageLoader = new ImageLoader(this.context);
        this.category = category;
        this.listener = listener;
        this.companyId = companyId;
        this.clickListener = clickListener;
    }


    /**
     * Integer division of the screen width in pixels, e.g. 1080 gives 360 and 1081 also gives 360.
     */
    private int getThumbnailSize() {
        int width = DeviceUtils.getScreenWidth(context);
        return width / 3;
    }

    /**
     * The header exists only when the listener was given, so position 0 is a document row
     * otherwise.
     */
    private boolean isHeader(int position) {
        return (position == 0) && (clickListener != null);
    }

    private void onItemClick(Document document, View view) {
        this.listener.onDocumentClick(view, document);
    }

    /**
     * Returns true, so the long-click is reported as consumed.
     */
    private boolean onItemLongClick(Document item, View view) {
        this.listener.onDocumentLongClick(view, item);
        return true;
    }

    public ArrayList getDocuments() {
        return documents;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, e.g. 5 documents with a listener gives 6 rows and without
        // one gives 5.
        int size = this.documents.size();
        return clickListener != null ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        // The values 0 and 1 must stay in step with the viewType check in onCreateViewHolder.
        if (isHeader(position)) {
            return 0;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder vh = (CategoryViewHolder) holder;
            // Stores the holder as the row view's tag, so code that only has the view can get back
            // to its holder.
            vh.bindTag();

            // The icon URL comes from the category image plus a decoded second argument to
            // ImageUrls.build.
            imageLoader.forView(vh.icon)
                    .load(ImageUrls.build(category.getImage(), StringDecoder.decode(-9119840522801394320L)));

            // SRC_ATOP tints the opaque pixels of the loaded icon white while keeping its shape.
            vh.icon.setColorFilter(ContextCompat.getColor(vh.icon.getContext(), R.color.white),
                    PorterDuff.Mode.SRC_ATOP);

            ((GradientDrawable) vh.container.getBackground()).setColorFilter(
                    AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            vh.title.setText(category.getName());

            // This branch only runs when the header exists, so the listener set here is never
            // null.
            vh.bottomBar.setOnClickListener(clickListener);


        } else if (holder instanceof DocumentViewHolder) {
            if (clickListener != null) {
                // Undoes the header offset, e.g. adapter position 3 maps to documents index 2.
                position--;
            }
            DocumentViewHolder vh = (DocumentViewHolder) holder;
            vh.bindTag();
            final Document item = (Document) documents.get(position);

            // The lambdas capture the Document bound now, so a recycled row reports whichever
            // document was bound to it last.
            vh.getRoot().setOnClickListener(v -> onItemClick(item, v));
            vh.getRoot().setOnLongClickListener(v -> onItemLongClick(item, v));

            // Holders are recycled, so an overlay added by an earlier bind is removed first. The
            // loop stops after the first match because removing a child shifts the indices of the
            // children after it.
            for (int i = 0; i < vh.thumbContainer.getChildCount(); i++) {
                View child = vh.thumbContainer.getChildAt(i);
                if (StringDecoder.decode(-9119840548571198096L).equals(child.getTag())) {
                    vh.thumbContainer.removeView(child);
                    break;
                }
            }

            // Folders return early, which skips the name hiding and the thumbnail sizing at the
            // end of this method. A folder's thumbnail therefore keeps whatever size its layout
            // already has.
            if (item.isFolder()) {
                vh.thumbContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
                vh.nameView.setText(item.getName());

                if (context != null) {
                    // The folder icon is requested at 60 dp square, converted to pixels.
                    ImageLoader.with(context.getApplicationContext()).load(item.getIconUrl())
                            .override(DeviceUtils.dpToPx(60), DeviceUtils.dpToPx(60))
                            .into(vh.thumbnail);

                    vh.nameView.setVisibility(View.VISIBLE);
                }
                return;
            }

            // Every non-folder row gets this background color, whichever loading branch follows.
            vh.thumbContainer.setBackgroundColor(context.getResources().getColor(R.color.appPinGreenColor));

            String type = item.getType();
            // The type has a decoded substring replaced and is lowercased before any comparison,
            // so the comparisons ignore case.
            type = type.replace(StringDecoder.decode(-9119840587225903760L), StringDecoder.decode(-9119840595815838352L)).toLowerCase();
            if (type.equals(StringDecoder.decode(-9119840600110805648L))) {
                // For this type the document URL itself is loaded through a
                // DrawableImageViewTarget, with no size override and a placeholder on error.
                DrawableImageViewTarget viewTarget = new DrawableImageViewTarget(vh.thumbnail);
                if (context != null) {
                    ImageLoader.with(context.getApplicationContext()).load(item.getUrl())
                            .error(context.getResources().getDrawable(R.drawable.placeholder_image))
                            .into(viewTarget);
                }
            } else if (!type.equals(StringDecoder.decode(-9119840617290674832L)) &&
                    !type.equals(StringDecoder.decode(-9119840634470544016L))) {
                // Taken for every type except the one above and the two decoded types of the else
                // branch. It keeps the part of the URL after the last match of one decoded
                // delimiter and before the last match of another. If the second delimiter is
                // missing from that part, lastIndexOf gives -1 and substring throws
                // StringIndexOutOfBoundsException.
                String uriComponent = item.getUrl();
                uriComponent = uriComponent.substring(uriComponent.lastIndexOf(StringDecoder.decode(-9119840686010151568L)) + 1);
                uriComponent = uriComponent.substring(0, uriComponent.lastIndexOf(StringDecoder.decode(-9119840694600086160L)));

                if (context != null) {
                    // The thumbnail URL is a decoded template whose two placeholders are filled
                    // with the extracted URL part and the company id, and the image is requested
                    // at 200 by 200.
                    ImageLoader.with(context.getApplicationContext())
                            .load(AppUtils.fillTwoPlaceholders(StringDecoder.decode(-9119840703190020752L), uriComponent, companyId))
                            .override(200, 200)
                            .error(context.getResources().getDrawable(R.drawable.placeholder_image))
                            .into(vh.thumbnail);
                }
                // The overlay carries a decoded tag. Before each bind, the loop above removes one
                // child whose tag equals its own decoded value.
                ImageView view = new ImageView(context);
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.play_gallery_video_icon));
                view.setTag(StringDecoder.decode(-9119841012427666064L));
                RelativeLayout.LayoutParams content = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // CENTER_IN_PARENT works here because the thumbnail container is a RelativeLayout.
                content.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                view.setLayoutParams(content);
                vh.thumbContainer.addView(view);
            } else {
                if (context != null) {
                    // For the two decoded types, the URL is built from the document URL and a
                    // decoded argument, requested at 200 by 200 with a placeholder on error.
                    ImageLoader.with(context.getApplicationContext()).load(ImageUrls.build(item.getUrl(), StringDecoder.decode(-9119840651650413200L)))
                            .override(200, 200)
                            .error(context.getResources().getDrawable(R.drawable.placeholder_image))
                            .into(vh.thumbnail);
                }
            }

            // Document rows show no name; only folders make it visible.
            vh.nameView.setVisibility(View.GONE);

            int thumbSize = getThumbnailSize();

            // Changes the existing layout params, then sets them back so the view requests a new
            // layout with the square size.
            ViewGroup.LayoutParams imageLayoutParams = vh.thumbnail.getLayoutParams();
            imageLayoutParams.width = thumbSize;
            imageLayoutParams.height = thumbSize;

            vh.thumbnail.setLayoutParams(imageLayoutParams);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates the header layout; any other value inflates a document row.
        if (viewType == 0) {
            CategoryItemBinding categoryBinding = CategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent,
                    false);

            return new CategoryViewHolder(categoryBinding);
        }

        DocumentItemBinding binding = DocumentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new DocumentViewHolder(binding);
    }

    /**
     * Replaces the list reference and redraws every row. The header row stays or stays absent,
     * because clickListener is final.
     */
    public void setData(ArrayList documents) {
        this.documents = documents;
        this.notifyDataSetChanged();
    }

    /**
     * Implemented by the owner of the adapter to receive taps and long-presses on document rows,
     * with the tapped view and its document.
     */
    public interface DocumentListener {

        void onDocumentClick(View view, Document document);

        void onDocumentLongClick(View view, Document document);
    }

    /**
     * Holds the views of one document row; thumbContainer also receives the play overlay added
     * during binding.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameView;
        RelativeLayout thumbContainer;

        /**
         * The same view as itemView, the root of the inflated binding.
         */
        private final View root;

        public DocumentViewHolder(DocumentItemBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            thumbnail = binding.thumbnail;
            nameView = binding.name;
            thumbContainer = binding.thumbContainer;
        }


        public View getRoot() {
            return root;
        }

        public void bindTag() {
            this.itemView.setTag(this);
        }

    }

    /**
     * Holds the views of the header row, which shows the category icon, its name and a clickable
     * bottom bar.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView icon;
        TextViewCF title;
        LinearLayout bottomBar;
        private final View itemRoot;

        public CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());

            itemRoot = binding.getRoot();

            container = binding.container;
            icon = binding.icon;
            title = binding.title;
            bottomBar = binding.bottomBar;
        }

        public void bindTag() {
            this.itemView.setTag(this);
        }
    }
}
