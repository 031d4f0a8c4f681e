/*
 * Shows a survey row with title, date, HTML text and the category image. On tap it opens
 * SurveyActivity with only the story id.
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
import com.valtevel.woworker.ui.survey.SurveyActivity;

import strings.StringDecoder;

import ui.feed.ItemAdapter;

public class SurveyBinder implements ItemBinder {

    private Activity activity;

    public SurveyBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        Story story = (Story) item;
        Intent intent = new Intent(activity, SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-9120016363057459856L), story.getId());
        activity.startActivity(intent);
    }

    @Override
    public void bindView(Object item, ItemAdapter.ItemViewHolder holder, ImageLoader imageLoader) {
        Story story = (Story) item;
        holder.title.setText(story.getTitle());
        holder.date.setText(DateUtils.formatDate(story.getDateUtc()));
        // Html.fromHtml renders the survey text's markup as styled text.
        holder.description.setText(Html.fromHtml(story.getText()));

        // The picture comes from getCategoryImage, not from the story's own images list.
        imageLoader.forView(holder.image)
                .load(ImageUrls.build(story.getCategoryImage(),
                        StringDecoder.decode(-9120016337287656080L)));

        // Survey rows never use the avatar.
        holder.avatar.setVisibility(View.GONE);
    }
}
