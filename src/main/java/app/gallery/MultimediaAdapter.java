/*
 * Shows a date-grouped media list followed by exactly one footer row. The media list mixes header
 * entries, shown as capitalised date labels, with media entries, shown as square thumbnails a
 * third of the screen wide. Tapping a thumbnail opens the full-screen gallery over otherMedia, so
 * that list must stay in step with media, which updateItems keeps. View types 1, 2 and 3 connect
 * getItemViewType to onCreateViewHolder and onBindViewHolder. The count and total fields decide
 * whether the footer is active and carries clickListener.
 */
package app.gallery;

import com.valtevel.woworker.R;
import app.databinding.DateHeaderItemBinding;
import app.databinding.FooterItemBinding;
import app.databinding.MediaItemBinding;

import app.util.DateUtils;
import app.media.ImageLoader;
import app.util.LanguageManager;
import app.display.ScreenUtils;

import strings.StringDecoder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;



import java.util.ArrayList;

public class MultimediaAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private Activity activity;
    private ArrayList media;
    private ArrayList otherMedia;
    private View.OnClickListener clickListener;
    /**
     * count and total are only compared in the footer bind, where they decide if the action stays
     * clickable.
     */
    private int count;
    private int total;

    public MultimediaAdapter(Activity activity, ArrayList media, ArrayList otherMedia, int count, int total, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.media = media;
        this.otherMedia = otherMedia;
        this.count = count;
        this.total = total;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so even an empty media list yields one row of type 3.
        return media.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the media list have no item; only the footer position, equal to
        // media.size(), reaches here that way.
        Multimedia item = (position < media.size()) ? (Multimedia) media.get(position) : null;

        // For example, with four media entries and a header at index 0, position 0 gives 1,
        // positions 1 to 3 give 2, and position 4 gives 3.
        return (item != null && item.isHeader()) ?
                1 : (position == media.size()) ?
                3 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            String date;

            // A header whose date is today shows a translated label; any other date is formatted
            // with two strings from StringDecoder.
            if (DateUtils.isToday(DateUtils.parse(((Multimedia) media.get(position)).getDate(), StringDecoder.decode(-9119979782820999824L)))) {
                date = LanguageManager.translate(StringDecoder.decode(-9119979868720345744L));
            } else {
                date = DateUtils.formatDate(((Multimedia) media.get(position)).getDate(), StringDecoder.decode(-9119979894490149520L), StringDecoder.decode(-9119979980389495440L));
            }

            // Upper-cases only the first character, so the label starts with a capital; an empty
            // date string would make substring(0, 1) throw.
            date = date.substring(0, 1).toUpperCase() + date.substring(1);

            headerHolder.label.setText(date);

        } else if (holder instanceof MediaHolder) {
            MediaHolder mediaHolder = (MediaHolder) holder;
            String url = ((Multimedia) media.get(position)).getUrl();
            // If the separator string is absent, lastIndexOf gives -1 and the +1 makes the whole
            // lower-cased URL the extension.
            String extension = url.substring(url.lastIndexOf(StringDecoder.decode(-9119980053403939472L)) + 1).toLowerCase();

            if (extension.equals(StringDecoder.decode(-9119980061993874064L))) {
                // Cuts exactly four characters off the URL whatever the extension length, then
                // appends a decoded suffix, so this branch loads a derived URL rather than the
                // original.
                String uri = url.substring(0, url.length() - 4) + StringDecoder.decode(-9119980079173743248L);
                if (activity != null)
                    ImageLoader.with(activity.getApplicationContext())
                            .load(uri)
                            .into(mediaHolder.image);

                // Badge visibility is set on both branches because holders are recycled and would
                // otherwise keep a previous item's state.
                mediaHolder.badge.setVisibility(View.VISIBLE);
            } else {
                if (activity != null)
                    ImageLoader.with(activity.getApplicationContext())
                            .load(url)
                            .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.introduction_placeholder))
                            .into(mediaHolder.image);

                mediaHolder.badge.setVisibility(View.GONE);
            }

            // Integer division, so a 1080-pixel-wide screen gives 360-pixel thumbnails, with any
            // remainder dropped.
            int size = computeImageSize();

            // Width and height are reapplied on every bind, so recycled thumbnails always get the
            // square size.
            ViewGroup.LayoutParams params = mediaHolder.image.getLayoutParams();
            params.width = size;
            params.height = size;
            mediaHolder.image.setLayoutParams(params);

            bindOpenGallery(mediaHolder, position);

        } else if (holder instanceof ActionHolder) {
            ActionHolder actionHolder = (ActionHolder) holder;
            // The listener is set first and removed below only in the disabled case, so a rebound
            // footer regains clicks when more items remain.
            actionHolder.itemView.setOnClickListener(clickListener);
            actionHolder.label.setTextColor(AppUtils.primaryColor);
            // With count 8 and total 10, 9 < 10 keeps the footer active; with count 9 and total 10
            // it becomes greyed out and unclickable.
            if (count + 1 < total) {
                actionHolder.label.setText(LanguageManager.translate(StringDecoder.decode(-9119980126418383504L)));
            } else {
                actionHolder.label.setText(LanguageManager.translate(StringDecoder.decode(-9119980169368056464L)));
                actionHolder.label.setTextColor(activity.getResources().getColor(R.color.switch_disabled));
                actionHolder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            DateHeaderItemBinding binding = DateHeaderItemBinding.inflate(inflater, parent, false);
            return new HeaderHolder(binding);
        } else if (viewType == 3) {
            FooterItemBinding binding = FooterItemBinding.inflate(inflater, parent, false);
            return new ActionHolder(binding);
        } else if (viewType == 2) {
            MediaItemBinding binding = MediaItemBinding.inflate(inflater, parent, false);
            return new MediaHolder(binding);
        }

        return null;
    }

    private int computeImageSize() {
        return (ScreenUtils.getScreenWidth(activity) / 3);
    }

    /**
     * Appends to the lists given to the constructor, which are held rather than copied, so the
     * caller's lists change too; needClear replaces the content instead of extending it.
     */
    public void updateItems(ArrayList media, ArrayList otherMedia, int count, int total, boolean needClear) {
        if (needClear) {
            this.media.clear();
            this.otherMedia.clear();
        }

        this.media.addAll(media);
        this.otherMedia.addAll(otherMedia);
        this.count = count;
        this.total = total;

        // A full refresh is used, which also rebinds the footer with the new count and total.
        notifyDataSetChanged();
    }

    // Opens the gallery at the tapped item, skipping header rows when computing the index.
    private void bindOpenGallery(final MediaHolder holder, final int position) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int refresh = 0;
                // Only entries before the tapped position are counted. With headers at 0 and 3, a
                // tap at position 5 gives refresh 2 and gallery index 3.
                for (int i = 0; i < position; i++) {
                    if (((Multimedia) media.get(i)).isHeader()) {
                        refresh += 1;
                    }
                }

                // The index is right only if otherMedia lists the non-header items of media in the
                // same order.
                FullScreenImageGalleryActivity.start(activity, otherMedia, holder.image, true, position - refresh, 0);
            }
        });
    }

    /**
     * The badge image is shown only for items whose extension matches the decoded value in the
     * bind step.
     */
    public class MediaHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView badge;

        public MediaHolder(MediaItemBinding binding) {
            super(binding.getRoot());
            image = binding.image;
            badge = binding.badge;
        }
    }

    public class ActionHolder extends RecyclerView.ViewHolder {
        TextViewCF label;
        /**
         * Hides the inherited itemView field but holds the same root view, and receives the
         * footer's click listener.
         */
        View itemView;

        public ActionHolder(FooterItemBinding binding) {
            super(binding.getRoot());
            itemView = binding.getRoot();
            label = binding.label;
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        TextViewCF label;

        public HeaderHolder(DateHeaderItemBinding binding) {
            super(binding.getRoot());
            itemView = binding.getRoot();
            label = binding.dateText;
        }

    }
}
