package ui.feed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.media.ImageLoader;
import ui.feed.items.BinderRegistry;
import ui.feed.items.ItemBinder;

/**
 * Search results in sections: each section's title, then its entries, each drawn and answered by
 * the binder registered for the section's title. A section with no binder shows no entries.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final ImageLoader imageLoader;
    private final BinderRegistry binders;
    /** Section titles (String) and entries (Entry), in display order. */
    private final ArrayList<Object> rows = new ArrayList<>();
    /**
     * Counts entries only, never titles, so isEmpty is true when every section has a title but
     * nothing to show under it.
     */
    private int entryCount;

    private static class Entry {
        final Object item;
        final ItemBinder binder;

        Entry(Object item, ItemBinder binder) {
            this.item = item;
            this.binder = binder;
        }
    }

    /**
     * sections and fields are matched by position: the entries of sections.get(i) are read from
     * fields under the key i. Every element of sections must be a String, or the cast throws
     * ClassCastException.
     */
    public ItemAdapter(Activity activity, List sections, HashMap fields) {
        this.imageLoader = new ImageLoader(activity);
        this.binders = new BinderRegistry(activity);
        for (int i = 0; i < sections.size(); i++) {
            String title = (String) sections.get(i);
            rows.add(title);
            ItemBinder binder = binders.getBinder(title);
            // The int is boxed to an Integer key, so a map keyed by Long or String values finds
            // nothing. A missing key or a value that is not a List still shows the title, with no
            // entries.
            Object items = fields.get(i);
            if (binder != null && items instanceof List) {
                for (Object item : (List) items) {
                    rows.add(new Entry(item, binder));
                    entryCount++;
                }
            }
        }
    }

    /** Whether no section has an entry to show. */
    public boolean isEmpty() {
        return entryCount == 0;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an Entry is a section title, which is why onBindViewHolder can cast
        // header rows to String.
        return rows.get(position) instanceof Entry ? TYPE_ITEM : TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TextView header = new TextView(parent.getContext());
            // 8dp in pixels. For example, density 2.0 gives 16px at the sides and bottom and 32px
            // at the top.
            int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
            header.setPadding(padding, padding * 2, padding, padding);
            header.setTypeface(null, Typeface.BOLD);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(header);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((TextView) holder.itemView).setText((String) row);
            return;
        }
        final Entry entry = (Entry) row;
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // This must come before bindView. Otherwise views a binder hid for an earlier entry would
        // stay hidden on this recycled row.
        itemHolder.reset();
        entry.binder.bindView(entry.item, itemHolder, imageLoader);
        // Set again on every bind, so a recycled row never keeps the click target of the entry it
        // showed before.
        itemHolder.itemView.setOnClickListener(v -> entry.binder.onItemClick(entry.item));
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One search result: its avatar or image, title, description and date.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final ImageView image;
        public final TextView title;
        public final TextView description;
        public final TextView date;

        ItemViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            date = itemView.findViewById(R.id.date);
        }

        /** A recycled row shows every view again before a binder hides the ones it has no use for. */
        void reset() {
            avatar.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            description.setVisibility(View.VISIBLE);
            date.setVisibility(View.VISIBLE);
        }
    }
}
