/*
 * Shows a list of company areas as rows with a round icon and a name, and reports the area of a
 * tapped row to the listener given at construction. onCreateViewHolder inflates an AreaItemBinding
 * into an AreaViewHolder, and onBindViewHolder fills that holder from the CompanyArea at the
 * position and sets the row's click handler. The raw ArrayList is held as given, not copied, so
 * its elements must be CompanyArea objects.
 */
package app.areas;

import app.util.ImageUrls;

import app.databinding.AreaItemBinding;

import app.media.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import strings.StringDecoder;

class AreaAdapter extends RecyclerView.Adapter {

    private final Context context;

    /**
     * Each element is cast to CompanyArea only when it is bound, so an element of another type
     * fails with ClassCastException at bind time, not at construction.
     */
    private final ArrayList areas;
    private final ImageLoader imageLoader;
    private final OnAreaClickListener listener;

    public AreaAdapter(Context context, ArrayList areas, OnAreaClickListener listener) {
        this.context = context;
        this.areas = areas;
        // One loader per adapter, built from the same context used to inflate rows.
        this.imageLoader = new ImageLoader(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only creates AreaViewHolder, so this check passes for every row this
        // adapter makes.
        if (holder instanceof AreaViewHolder) {

            final AreaViewHolder viewHolder = (AreaViewHolder) holder;
            viewHolder.bindTag();

            final CompanyArea area = (CompanyArea) areas.get(position);
            // The click handler is replaced on every bind, so a recycled row reports the area it
            // shows now, not the one it showed when it was created.
            viewHolder.getRoot().setOnClickListener(v -> onAreaClicked(area, v));

            // The icon URL is built from the area's icon value plus a fixed second argument.
            String iconUrl = ImageUrls.build(area.getIcon(), StringDecoder.decode(-9119903298043392656L));
            imageLoader.forView(viewHolder.icon).load(iconUrl);

            viewHolder.icon.setBorderWidth(0);

            viewHolder.nameText.setText(area.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false leaves the row unattached, because RecyclerView adds the row to the parent
        // itself.
        AreaItemBinding binding = AreaItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AreaViewHolder(binding);
    }

    private void onAreaClicked(CompanyArea area, View view) {
        listener.onAreaClick(view, area);
    }

    public interface OnAreaClickListener {
        void onAreaClick(View v, CompanyArea a);
    }

    public static class AreaViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        CircleImageView icon;
        TextViewCF nameText;

        public AreaViewHolder(AreaItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            icon = binding.icon;
            nameText = binding.nameText;
        }

        public View getRoot() {
            return rootView;
        }

        /**
         * Stores the holder as the row view's tag, so code that has only the View can get back to
         * its holder.
         */
        public void bindTag() {
            itemView.setTag(this);
        }
    }
}
