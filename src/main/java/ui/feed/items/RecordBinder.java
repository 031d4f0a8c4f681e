/*
 * Shows a record row with its title and an optional image. On tap it opens RecordDetailActivity
 * with the whole record in the extras.
 */
package ui.feed.items;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.media.ImageLoader;
import app.util.ImageUrls;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;

import strings.StringDecoder;

import ui.feed.ItemAdapter;

public class RecordBinder implements ItemBinder {

    private final Activity activity;

    public RecordBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        Record record = (Record) item;
        Intent intent = new Intent(activity, RecordDetailActivity.class);
        // The record goes into a Bundle as a Serializable, so Record must be serializable. The
        // story binders, by contrast, pass only ids.
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-9120014898473611920L), record);
        intent.putExtras(args);
        activity.startActivity(intent);
    }

    @Override
    public void bindView(Object item, ItemAdapter.ItemViewHolder holder, ImageLoader imageLoader) {
        Record record = (Record) item;

        holder.title.setText(record.getTitle());

        // With no image the image view is hidden, so a recycled holder does not show an earlier
        // image.
        if (!TextUtils.isEmpty(record.getImage())) {
            imageLoader.forView(holder.image)
                    .load(ImageUrls.build(record.getImage(), StringDecoder.decode(-9120014872703808144L)));
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // Record rows never use the avatar.
        holder.avatar.setVisibility(View.GONE);
    }
}
