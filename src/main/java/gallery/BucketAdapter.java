/*
 * Feeds a list of Bucket objects to an AdapterView, drawing each as a square thumbnail with a name
 * label. getView inflates a binding-backed row once and keeps its views in a BucketViewHolder tag.
 * Recycled rows reuse that holder, and both the thumbnail path and the name come from the Bucket
 * at the row's position.
 */
package gallery;

import app.databinding.ItemBucketBinding;

import app.media.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtevel.woworker.beans.Bucket;
import com.valtevel.woworker.utils.SquareImageView;

import java.util.List;

public class BucketAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Raw list whose elements must all be Bucket, because getView casts each element it reads.
     */
    private final List buckets;

    public BucketAdapter(Context context, List buckets) {
        this.context = context;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    @Override
    public Object getItem(int i) {
        return buckets.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder viewHolder;

        if(convertView == null){
            ItemBucketBinding itemBucketBinding = ItemBucketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = itemBucketBinding.getRoot();
            viewHolder = new BucketViewHolder(itemBucketBinding);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (BucketViewHolder) convertView.getTag();
        }

        // With no context, the image view is left as it was; only the label is updated.
        if(context != null) {
            ImageLoader.with(context.getApplicationContext())
                .load(((Bucket)buckets.get(position)).getFirstImageContainedPath())
                .into(viewHolder.image);
        }

        viewHolder.nameLabel.setText(((Bucket)buckets.get(position)).getName());
        return convertView;
    }


    /**
     * Caches the two child views of one row, so a recycled row skips the binding lookups.
     */
    public static class BucketViewHolder {

        SquareImageView image;
        TextView nameLabel;

        public BucketViewHolder(ItemBucketBinding itemBucketBinding) {
            image = itemBucketBinding.image;
            nameLabel = itemBucketBinding.label;
        }
    }
}
