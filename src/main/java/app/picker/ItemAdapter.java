/*
 * Shows a list of strings as clickable rows, binding each row from the item at its position. Every
 * row shares one click listener given by the caller. Each row's string is stored as its root
 * view's tag, so the listener can tell which item was tapped; an empty string hides the label.
 */
package app.picker;

import app.databinding.ItemBinding;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter {

    /**
     * This is a raw list, and onBindViewHolder casts each element to String, so any other element
     * type fails there with a ClassCastException.
     */
    private ArrayList items;

    private final View.OnClickListener clickListener;

    public ItemAdapter(ArrayList items, View.OnClickListener clickListener) {
        this.items         = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh  = (ItemViewHolder) holder;
        final String   tag = (String) items.get(position);

        // The tag is set even when the string is empty, so the click handler has to check it.
        vh.setTag(tag);
        // The icon is hidden on every bind, so a reused holder never shows one.
        vh.icon.setVisibility(View.GONE);

        // Both branches set the label's visibility, because holders are reused between positions
        // with and without text.
        if (!TextUtils.isEmpty(tag)) {
            vh.label.setVisibility(View.VISIBLE);
            vh.label.setText(tag);
            vh.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            vh.label.setGravity(Gravity.CENTER);
        } else {
            vh.label.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBinding binding = ItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        // The listener is attached once per created view, not per bind, and finds its item through
        // the tag set at bind time.
        binding.getRoot().setOnClickListener(this.clickListener);

        return new ItemViewHolder(binding);
    }

    // ── Inner ViewHolder ──────────────────────────────────────────────────────

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final View     rootView;
        ImageView  icon;
        TextView   label;

        public ItemViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.icon     = binding.icon;
            this.label    = binding.label;
        }

        /**
         * Stores the tag on the row root, where the shared click listener reads it back from the
         * clicked view.
         */
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
}
