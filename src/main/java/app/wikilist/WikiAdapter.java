package app.wikilist;

import app.media.ImageLoader;

import app.util.ImageUrls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CategoryItemBinding;
import app.feed.adapter.FeedView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import strings.StringDecoder;

/**
 * Lists the wiki's categories, one row each with its image and name; a tap hands the category to
 * the listener. Of the feed view methods only setItems does anything here.
 */
public class WikiAdapter extends RecyclerView.Adapter implements FeedView {

    public interface CategoryListener {
        void onCategoryClick(Category category);
    }

    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    private final CategoryListener listener;
    /**
     * Must hold only Category objects, because onBindViewHolder casts each one. The list is kept
     * as given, so a caller that changes it must call setItems or notify the adapter.
     */
    private ArrayList items;

    public WikiAdapter(Context context, ArrayList items, CategoryListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = new ImageLoader(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void setItems(ArrayList items) {
        this.items = items;
        // The new list may differ in length or order from the old one, so every row is bound
        // again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(CategoryItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        final Category category = (Category) items.get(position);
        // The listener is set again on every bind so a recycled row always reports the category it
        // shows now.
        categoryHolder.itemView.setOnClickListener(view -> listener.onCategoryClick(category));
        // The icon is fetched at the size the external content rows (the same category_item row)
        // ask for.
        imageLoader.forView(categoryHolder.icon)
                .load(ImageUrls.build(category.getImage(), StringDecoder.decode(-9120310280554427024L)), true, true);
        // Set on every bind because a recycled holder still shows the previous category's name.
        categoryHolder.title.setText(category.getName());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
    }

    @Override
    public void removeStory(Story story) {
    }

    @Override
    public void setCategory(Category category) {
    }

    @Override
    public void removeMood() {
    }

    @Override
    public boolean isLoading() {
        // Reports no load in progress, so a caller waiting on loading never waits on this adapter.
        return false;
    }

    @Override
    public int findPosition(String id) {
        // Gives the first position whatever the id.
        return 0;
    }

    /**
     * Keeps the two views of the row so a bind does not look them up again.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextViewCF title;

        CategoryHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.icon = binding.icon;
            this.title = binding.title;
        }
    }
}
