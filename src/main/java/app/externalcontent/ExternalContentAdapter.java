/*
 * Feeds a RecyclerView with ExternalContent entries, each shown as a tinted tile with an icon and
 * a name. onCreateViewHolder inflates a binding into a ContentViewHolder. onBindViewHolder fills
 * it from the item at that position and sends its clicks to the ContentClickListener given at
 * construction. setItems swaps the whole list. The adapter keeps the list object it was handed
 * rather than a copy, so setItems changes that same object.
 */
package app.externalcontent;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CategoryItemBinding;
import app.feed.adapter.FeedView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;
import java.util.HashSet;

import strings.StringDecoder;

class ExternalContentAdapter extends RecyclerView.Adapter implements FeedView {

    private final LayoutInflater inflater;
    /**
     * Same list object as the constructor argument; setItems clears and refills it in place.
     */
    private ArrayList items;
    private final ImageLoader imageLoader;
    private final ContentClickListener listener;

    public ExternalContentAdapter(Context context, ArrayList items, ContentClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.imageLoader = new ImageLoader(context);
        this.listener = listener;
    }

    private void notifyItemClicked(ExternalContent externalContent, View itemView) {
        listener.onContentClick(itemView, externalContent);
    }

    @Override
    public void removeStory(Story story) {

    }

    @Override
    public void removeMood() {

    }

    @Override
    public int findPosition(String id) {
        return 0;
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void setCategory(Category category) {

    }

    /**
     * Gets the tapped item view and the item bound to it, from the click handler set in
     * onBindViewHolder.
     */
    public interface ContentClickListener {
        void onContentClick(View itemView, ExternalContent externalContent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextViewCF title;
        ImageView icon;
        private final View root;

        public ContentViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.container = binding.container;
            this.icon = binding.icon;
            this.title = binding.title;
        }

        public View getRoot() {
            return root;
        }

        /**
         * Stores the holder as the item view's tag so code that only has the view can get the
         * holder back.
         */
        public void tagView() {
            this.itemView.setTag(this);
        }
    }

    @Override
    public void setItems(ArrayList items) {

        // Comparing as sets uses ExternalContent's equals and hashCode and ignores order and
        // repeats. A new list holding the same entries in another order, or with one entry listed
        // twice, leaves the adapter untouched and sends no refresh.
        HashSet<ExternalContent> currentSet = new HashSet<>(this.items);

        HashSet<ExternalContent> set = new HashSet<>(items);

        if (!currentSet.equals(set)) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ContentViewHolder) {
            ContentViewHolder viewConversation = (ContentViewHolder) holder;
            viewConversation.tagView();

            // Captured as final for the click lambda, so each row reports the item it was last
            // bound with.
            final ExternalContent externalContent = (ExternalContent) items.get(position);

            viewConversation.getRoot().setOnClickListener(view -> notifyItemClicked(externalContent, view));

            // The icon URL is built from the item's icon plus a decoded parameter. The container
            // background is then cast to GradientDrawable, which throws ClassCastException if the
            // layout gives it another drawable type; SRC_ATOP tints it with common_secondary.
            imageLoader.forView(viewConversation.icon)
                    .load(ImageUrls.build(externalContent.getIcon(), StringDecoder.decode(-9120310280554427024L)), true, true);

            ((GradientDrawable)viewConversation.container.getBackground())
                    .setColorFilter(ContextCompat.getColor(viewConversation.container.getContext(), R.color.common_secondary), PorterDuff.Mode.SRC_ATOP);

            viewConversation.title.setText(externalContent.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view to its parent itself.
        CategoryItemBinding binding = CategoryItemBinding.inflate(inflater, parent, false);
        return new ContentViewHolder(binding);
    }
}
