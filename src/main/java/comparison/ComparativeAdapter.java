/*
 * Feeds a RecyclerView with one row per list entry, each row holding a fresh ComparativeItemView
 * built from that entry inside the row's container. Every row root shares the one click listener
 * and carries its entry as its view tag, so the listener can tell which entry was tapped.
 */
package comparison;

import app.databinding.ItemComparativeBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.ComparativeItem;

import java.util.ArrayList;

public class ComparativeAdapter extends RecyclerView.Adapter {

    private final View.OnClickListener clickListener;
    private final Context context;
    private ArrayList items;

    public ComparativeAdapter(Context context, ArrayList items, int type, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list is unchecked, so each entry must be a ComparativeItem or this cast throws.
        final ComparativeItem item = (ComparativeItem) items.get(position);
        ComparativeViewHolder viewHolder = (ComparativeViewHolder) holder;

        viewHolder.setTag(item);

        // Holders are recycled, so the previous entry's view is cleared before the new one goes
        // in; without this, rows would stack views.
        viewHolder.container.removeAllViews();

        ComparativeItemView itemView = new ComparativeItemView(context, item);

        viewHolder.container.addView(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemComparativeBinding binding = ItemComparativeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is set once per holder, not per bind; the tag set in onBindViewHolder tells
        // it which entry it sees.
        binding.getRoot().setOnClickListener(clickListener);
        return new ComparativeViewHolder(binding);
    }

    public void setData(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class ComparativeViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        FrameLayout container;

        public ComparativeViewHolder(ItemComparativeBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            container = binding.container;
        }

        public void setTag(Object object) {
            this.root.setTag(object);
        }
    }
}
