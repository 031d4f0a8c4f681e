package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ImagePath;

import java.util.List;

import app.util.AppUtils;

/**
 * Cells of the device gallery grid: each image's (or video's first frame) thumbnail, with a mark
 * over the cells that are selected.
 */
public class GalleryImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<ImagePath> items;

    public GalleryImageAdapter(Context context, List<ImagePath> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImagePath getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder;
        if (convertView == null) {
            FrameLayout cell = new FrameLayout(context);
            int size = AppUtils.dpToPx(90);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            ImageView thumbnail = new ImageView(context);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(thumbnail, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView check = new ImageView(context);
            check.setImageResource(R.drawable.ic_gallery_select);
            int checkSize = AppUtils.dpToPx(24);
            cell.addView(check, new FrameLayout.LayoutParams(checkSize, checkSize, android.view.Gravity.TOP | android.view.Gravity.END));
            holder = new CellHolder(thumbnail, check);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (CellHolder) convertView.getTag();
        }

        ImagePath item = getItem(position);
        Glide.with(context).load(item.getPath()).centerCrop().into(holder.thumbnail);
        holder.check.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class CellHolder {
        final ImageView thumbnail;
        final ImageView check;

        CellHolder(ImageView thumbnail, ImageView check) {
            this.thumbnail = thumbnail;
            this.check = check;
        }
    }
}
