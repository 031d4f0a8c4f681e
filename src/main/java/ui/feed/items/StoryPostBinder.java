/*
 * Shows a story as a post row under the author's name, with date and HTML text. On tap it opens
 * DetailPostActivity with the story id, a type label, the event id and the event date id. bindView
 * shows either the first attached image or, when there is none, the author's avatar, never both.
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

public class StoryPostBinder implements ItemBinder {

    private Activity activity;

    public StoryPostBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        Story story = (Story) item;
        Intent intent = new Intent(activity, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-9120016028050010768L), story.getId());
        // Unlike StoryUserBinder and StoryTitleBinder, this also sends the event id and event date
        // id.
        intent.putExtra(StringDecoder.decode(-9120016058114781840L), AppUtils.getTypeLabel(false, story.getCategoryType()));
        intent.putExtra(StringDecoder.decode(-9120016092474520208L), story.getEventId());
        intent.putExtra(StringDecoder.decode(-9120016126834258576L), story.getIdEventDate());
        activity.startActivity(intent);
    }

    @Override
    public void bindView(Object item, ItemAdapter.ItemViewHolder holder, ImageLoader imageLoader) {
        Story story = (Story) item;

        holder.title.setText(story.getUserName());
        holder.date.setText(DateUtils.formatDate(story.getDateUtc()));
        // Html.fromHtml turns the story's markup into styled text instead of showing raw tags.
        holder.description.setText(Html.fromHtml(story.getText()));

        // A null or empty image list falls through to the avatar. When there are several images,
        // only the first is shown.
        if (story.getImages() != null && story.getImages().size() > 0) {
            imageLoader.forView(holder.image)
                    .load(ImageUrls.build(story.getImages().get(0),
                            StringDecoder.decode(-9120015976510403216L)));
            holder.avatar.setVisibility(View.GONE);
        } else {
            imageLoader.forView(holder.avatar)
                    .load(ImageUrls.build(story.getUserImage(),
                            StringDecoder.decode(-9120016002280206992L)));
            holder.image.setVisibility(View.GONE);
        }
    }
}
