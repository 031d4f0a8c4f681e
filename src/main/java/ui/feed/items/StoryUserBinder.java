/*
 * Shows a story row under the author's name, with date and HTML text. bindView shows either the
 * first attached image or the author's avatar, never both. On tap it opens DetailPostActivity with
 * only the story id and a type label, with none of the event fields that StoryPostBinder adds.
 */
package ui.feed.items;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import app.media.ImageLoader;
import app.util.DateUtils;
import app.util.ImageUrls;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import ui.feed.ItemAdapter;

public class StoryUserBinder implements ItemBinder {

    private Activity activity;

    public StoryUserBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        Story story = (Story) item;
        Intent intent = new Intent(activity, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-9120014980077990544L), story.getId());
        // getTypeLabel is called with false and the story's category type, the same call the other
        // story binders make.
        intent.putExtra(StringDecoder.decode(-9120015010142761616L), AppUtils.getTypeLabel(false, story.getCategoryType()));
        activity.startActivity(intent);
    }

    @Override
    public void bindView(Object item, ItemAdapter.ItemViewHolder holder, ImageLoader imageLoader) {
        Story story = (Story) item;

        holder.title.setText(story.getUserName());
        holder.date.setText(DateUtils.formatDate(story.getDateUtc()));
        holder.description.setText(Html.fromHtml(story.getText()));

        // A null or empty image list falls through to the avatar. When there are several images,
        // only the first is shown.
        if (story.getImages() != null && story.getImages().size() > 0) {
            imageLoader.forView(holder.image)
                    .load(ImageUrls.build(story.getImages().get(0),
                            StringDecoder.decode(-9120014928538382992L)));
            holder.avatar.setVisibility(View.GONE);
        } else {
            imageLoader.forView(holder.avatar)
                    .load(ImageUrls.build(story.getUserImage(),
                            StringDecoder.decode(-9120014954308186768L)));
            holder.image.setVisibility(View.GONE);
        }
    }
}
