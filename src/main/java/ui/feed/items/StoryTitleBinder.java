/*
 * Shows a story row headed by its title rather than its author, with date, HTML text and the first
 * image if there is one. On tap it opens DetailPostActivity with only the id and type label.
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

public class StoryTitleBinder implements ItemBinder {

    private Activity activity;

    public StoryTitleBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        Story story = (Story) item;
        Intent intent = new Intent(activity, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-9120014808279298704L), story.getId());
        // Sends the same two extras as StoryUserBinder, without the event fields that
        // StoryPostBinder adds.
        intent.putExtra(StringDecoder.decode(-9120014838344069776L), AppUtils.getTypeLabel(false, story.getCategoryType()));
        activity.startActivity(intent);
    }

    @Override
    public void bindView(Object item, ItemAdapter.ItemViewHolder holder, ImageLoader imageLoader) {
        Story story = (Story) item;
        // The title goes in the heading, where the user binders put the author's name.
        holder.title.setText(story.getTitle());
        holder.date.setText(DateUtils.formatDate(story.getDateUtc()));
        // Html.fromHtml renders the story's markup as styled text.
        holder.description.setText(Html.fromHtml(story.getText()));

        // Unlike the other story binders, this has no null check, so a null image list throws
        // here; an empty one hides the image view, so a recycled holder does not show an earlier
        // image.
        if (story.getImages().size() > 0) {
            imageLoader.forView(holder.image)
                    .load(ImageUrls.build(story.getImages().get(0),
                            StringDecoder.decode(-9120014782509494928L)));
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // Title rows never show an author picture, so the avatar is hidden in every case.
        holder.avatar.setVisibility(View.GONE);
    }
}
