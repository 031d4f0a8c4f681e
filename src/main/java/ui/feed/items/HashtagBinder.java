/*
 * Shows a hashtag row with its use count and an optional event name. On tap it hands the tag to
 * the host activity, which must implement HashtagListener or the casts throw.
 */
package ui.feed.items;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.media.ImageLoader;
import app.util.LanguageManager;

import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import app.hashtags.HashtagListener;
import ui.feed.ItemAdapter;

public class HashtagBinder implements ItemBinder {

    private Activity activity;

    public HashtagBinder(Activity activity) {
        this.activity = activity;
    }

    /**
     * setQuery runs before onHashtagSelected, so the host's query is set before the selection is
     * reported.
     */
    @Override
    public void onItemClick(Object item) {
        ((HashtagListener) activity).setQuery(((Hashtag) item).getHashtag());
        ((HashtagListener) activity).onHashtagSelected(((Hashtag) item).getHashtag());
    }

    @Override
    public void bindView(Object item, ItemAdapter.ItemViewHolder holder, ImageLoader imageLoader) {
        Hashtag hashtag = (Hashtag) item;

        holder.title.setText(hashtag.getHashtag());

        // The total is put into the translated template as a string. The event is added after a
        // decoded separator only when it is non-empty.
        String desc = AppUtils.fillPlaceholder(
                LanguageManager.translate(StringDecoder.decode(-9120014692315181712L)),
                String.valueOf(hashtag.getTotal()));

        if (!TextUtils.isEmpty(hashtag.getEvent())) {
            desc += StringDecoder.decode(-9120014773919560336L) + hashtag.getEvent();
        }

        holder.description.setText(desc);

        // Hashtag rows are text only, so image, avatar and date are all hidden.
        holder.image.setVisibility(View.GONE);
        holder.avatar.setVisibility(View.GONE);
        holder.date.setVisibility(View.GONE);
    }
}
