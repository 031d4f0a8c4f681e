package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

import app.databinding.ItemBinding;
import app.media.ImageLoader;

/**
 * The places a post can be shared to: section headers, then one row per area (level 1) or per
 * category of the chosen area (level 2), each with its icon and name. A row's view carries its
 * Destination as tag, so the one click listener can tell which was picked; headers take no taps.
 */
public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.DestinationHolder> {
    private final View.OnClickListener clickListener;
    private final ImageLoader imageLoader;
    private ArrayList items;
    /**
     * 1 lists areas, 2 the categories of the chosen area.
     */
    private int state;

    public DestinationAdapter(Context context, ArrayList items, ResponseLogin user,
                              View.OnClickListener clickListener, int state) {
        this.items = items;
        this.clickListener = clickListener;
        this.state = state;
        this.imageLoader = new ImageLoader(context);
    }

    public void setItems(ArrayList items, int state) {
        this.items = items;
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DestinationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DestinationHolder(ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DestinationHolder holder, int position) {
        Destination destination = (Destination) items.get(position);
        View root = holder.binding.getRoot();
        // A non-empty header makes the row a title, whatever else it holds.
        if (!TextUtils.isEmpty(destination.getHeader())) {
            holder.binding.label.setText(destination.getHeader());
            holder.binding.label.setTypeface(null, Typeface.BOLD);
            holder.binding.icon.setVisibility(View.GONE);
            // Cleared so a recycled row drops the previous destination and click.
            root.setTag(null);
            root.setOnClickListener(null);
            return;
        }
        String name;
        String icon;
        // In state 2 a destination without a category falls back to its area; any other state
        // always shows the area.
        if (state == 2 && destination.getCategory() != null) {
            name = destination.getCategory().getName();
            icon = destination.getCategory().getImage();
        } else {
            name = destination.getCompanyArea().getName();
            icon = destination.getCompanyArea().getIcon();
        }
        holder.binding.label.setText(name);
        // Reset because the holder may have shown a bold header before.
        holder.binding.label.setTypeface(null, Typeface.NORMAL);
        if (TextUtils.isEmpty(icon)) {
            holder.binding.icon.setVisibility(View.GONE);
        } else {
            // Made visible again, since a header or an icon-less row may have hidden it.
            holder.binding.icon.setVisibility(View.VISIBLE);
            imageLoader.forView(holder.binding.icon).load(icon);
        }
        // The listener reads this tag to know which destination was picked.
        root.setTag(destination);
        root.setOnClickListener(clickListener);
    }

    static class DestinationHolder extends RecyclerView.ViewHolder {
        final ItemBinding binding;

        DestinationHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
