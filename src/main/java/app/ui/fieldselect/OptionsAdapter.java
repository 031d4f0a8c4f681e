/*
 * Renders option objects as rows in a RecyclerView, with one OptionItemBinding per row.
 * onCreateViewHolder attaches the single click listener supplied by the owner. onBindViewHolder
 * stores the row's option as the root view's tag so that listener can tell which option was
 * tapped. Each bind sets every optional part (image, sub-option count, selected mark, price,
 * description, attribute icons) visible or gone, since recycled holders keep the state of their
 * previous option. setData swaps in a new list and redraws all rows.
 */
package app.ui.fieldselect;

import app.databinding.OptionItemBinding;

import app.util.AppUtils;
import app.media.ImageLoader;
import app.util.ImageUrls;
import app.util.LanguageManager;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.FileUtils;

import java.util.ArrayList;

public class OptionsAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private final Context context;
    private View.OnClickListener itemClickListener;
    private int tintColor;

    /**
     * Held by reference: setData replaces it and getItems returns this same list.
     */
    private ArrayList items;

    public OptionsAdapter(Context context, ArrayList items,  int tintColor, View.OnClickListener itemClickListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.tintColor = tintColor;
        this.itemClickListener = itemClickListener;
    }

    public ArrayList getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final OptionViewHolder holder = (OptionViewHolder) viewHolder;
        final GenericField option = (GenericField) items.get(position);
        holder.setTag(option);

        if (!TextUtils.isEmpty(option.getImage())) {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final ArrayList list = new ArrayList<>();
                    list.add(new MultimediaFile(option.getImage(), FileUtils.getFileNameWithoutExtension(option.getImage()), false));

                    // context is cast to Activity, so an image tap requires the adapter to be
                    // created with an Activity; the gallery receives a one-item list built from
                    // the image URL.
                    FullScreenImageGalleryActivity.start(((Activity) context),
                            list,
                            holder.image,
                            false, 0, 0);

                }
            });

            Context appContext_ = context;
            if (appContext_ != null) {
                // The URL comes from ImageUrls.build applied to the option image, and is loaded
                // through the application context.
                ImageLoader.with(appContext_.getApplicationContext()).load(ImageUrls.build(option.getImage(), StringDecoder.decode(-9120316370818052752L))).into(holder.image);
            }
        } else {
            // Card and image are both hidden so a recycled row does not show an earlier option's
            // picture.
            holder.cardView.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        }

        holder.name.setText(option.getName());

        if (option.getOptions().size() > 0) {

            option.getOptions().get(0).getFormGenericService();

            holder.optionsCount.setVisibility(View.VISIBLE);
            // A count of exactly 1 uses a different separator and label from other counts, so 1
            // and 3 are followed by different wording.
            if (option.getOptions().size() == 1) {
                holder.optionsCount.setText(option.getOptions().size() + StringDecoder.decode(-9120316396587856528L) + LanguageManager.translate(StringDecoder.decode(-9120316405177791120L)));
            } else {
                holder.optionsCount.setText(option.getOptions().size() + StringDecoder.decode(-9120316435242562192L) + LanguageManager.translate(StringDecoder.decode(-9120316443832496784L)));
            }

            // The arrow is tinted with the screen color and marks rows that lead to nested
            // options.
            holder.arrowIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.optionsCount.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.GONE);
        }


        // The mark follows option.isSelected(), which the presenter flips before calling setData.
        if (option.isSelected()) {
            holder.selectedIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(option.getPrice())) {
            holder.price.setVisibility(View.VISIBLE);
            // The text is a translated label, a separator, then the raw price string.
            holder.price.setText(LanguageManager.translate(StringDecoder.decode(-9120316478192235152L)) + StringDecoder.decode(-9120316503962038928L) + option.getPrice());
        } else {
            holder.price.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(option.getDescription())) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(option.getDescription());
        } else {
            holder.description.setVisibility(View.GONE);
        }

        holder.attributesContainer.removeAllViews();
        if (option.getAttributes().size() > 0) {
            holder.attributesContainer.setVisibility(View.VISIBLE);
            // Icons are appended to attributesContainer after it is cleared, so a recycled
            // holder keeps no icons from earlier binds.
            for (final TypeTicket ticket : option.getAttributes()) {

                // Each attribute becomes a 30dp square icon built at bind time; tapping it shows
                // the attribute's description in a short toast.
                final ImageView imageView = new ImageView(context);
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(AppUtils.dpToPx(30), AppUtils.dpToPx(30));

                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context, ticket.getDescription(), Toast.LENGTH_SHORT).show();
                    }
                });

                holder.attributesContainer.addView(imageView);

                Context appContext_ = context;
                if (appContext_ != null) {
                    ImageLoader.with(appContext_.getApplicationContext()).load(ticket.getIcon()).into(imageView);
                }
            }

        } else {
            holder.attributesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionItemBinding _binding = OptionItemBinding.inflate(inflater, parent, false);
        // The listener is set once per holder; because the tag is rewritten on each bind, it sees
        // the option currently shown in that row.
        _binding.getRoot().setOnClickListener(itemClickListener);
        return new OptionViewHolder(_binding);
    }

    public void setData(ArrayList items) {
        // notifyDataSetChanged rebinds every visible row, which is how selection changes reach the
        // check marks.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches the binding's views; rootView is kept only to carry the tag read by the click
     * listener.
     */
    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        CardView cardView;
        ImageView image;
        TextView name;
        TextView optionsCount;
        TextView price;
        TextView description;
        LinearLayout attributesContainer;
        ImageView selectedIcon;
        ImageView arrowIcon;

        public OptionViewHolder(OptionItemBinding binding) {
            super(binding.getRoot());

            rootView = binding.getRoot();

            cardView = binding.imageCard;
            image = binding.image;
            name = binding.name;
            optionsCount = binding.optionsCount;
            price = binding.price;
            description = binding.description;
            attributesContainer = binding.attributes;
            selectedIcon = binding.selectedIcon;
            arrowIcon = binding.arrowIcon;

        }

        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }

}
