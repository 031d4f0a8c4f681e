/*
 * Feeds an adapter-backed widget with image tiles built from a list of ImagePath items. getView
 * inflates a tile binding only when no view is recycled and keeps its child views in a ViewHolder
 * stored as the view's tag. It then loads the item's path into the image and shows or hides a
 * tinted selection overlay according to the item's checked flag.
 */
package gallery2;

import app.databinding.ItemBucketBinding;

import app.media.ImageLoader;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.valtevel.woworker.beans.ImagePath;
import com.valtevel.woworker.utils.SquareImageView;

import java.util.List;

public class GalleryImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must hold ImagePath objects, because getView casts each element; the caller's list is stored
     * directly rather than copied.
     */
    private final List items;

    public GalleryImageAdapter(Context context, List items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View view = convertView;
        ViewHolder holder;
        // A new tile is inflated only when there is no view to recycle; otherwise the holder kept
        // in the tag is reused, which avoids repeated child lookups.
        if (view == null) {
            ItemBucketBinding binding = ItemBucketBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

            view = binding.getRoot();
            holder = new ViewHolder(binding);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With a null context no image is loaded for this position.
        if (context != null) {
            ImageLoader.with(context.getApplicationContext()).load(((ImagePath) items.get(position)).getPath()).into(holder.image);
        }

        //Se agrega un filtro al background para cambiar su color
        Drawable drawable = holder.layout.getBackground();
        int color = ContextCompat.getColor(view.getContext(), R.color.new_gray_light);
        // The background is tinted on every bind; SRC_ATOP keeps the drawable's shape and replaces
        // its colour.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);


        int primaryColor = AppUtils.primaryColor;
        holder.checkIcon.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

        if (((ImagePath) items.get(position)).isChecked()) {
            // Alpha 150 out of 255 makes the overlay about 59% opaque over the image.
            holder.frame.setBackgroundColor(ColorUtils.setAlphaComponent(primaryColor, 150));
            holder.frame.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.checkIcon.setVisibility(View.VISIBLE);

        } else {
            // Both branches set all three visibilities because a recycled view keeps whatever
            // state its previous item left.
            holder.frame.setVisibility(View.GONE);
            holder.layout.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.GONE);

        }

        holder.label.setVisibility(View.GONE);

        return view;
    }

    /**
     * Caches the binding's child views so a recycled tile needs no new lookups.
     */
    public static class ViewHolder {

        FrameLayout frame;
        RelativeLayout layout;
        ImageView checkIcon;
        SquareImageView image;
        TextView label;

        public ViewHolder(ItemBucketBinding binding) {
            this.frame = binding.frame;
            this.layout = binding.layout;
            this.checkIcon = binding.checkIcon;
            this.image = binding.image;
            this.label = binding.label;
        }
    }
}
