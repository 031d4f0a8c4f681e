/*
 * Builds one comparison row: an avatar or a colored initials badge, admin and availability
 * markers, and, for enabled entries, a strip of colored day blocks. Everything is drawn once in
 * the constructor from the given ComparativeItem, so showing another entry means making a new
 * view. Day blocks are laid out in addDayViews and rounded only at the strip's outer ends by
 * setCorners, which reuses the GradientDrawable that applyDayBackground installed.
 */
package comparison;

import com.valtevel.woworker.R;
import app.media.ImageLoader;

import app.databinding.ViewComparativeItemBinding;

import app.util.AppUtils;
import app.util.ImageRequests;
import app.util.RandomNameProvider;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import com.valtevel.woworker.beans.ComparativeDay;
import com.valtevel.woworker.beans.ComparativeItem;

public class ComparativeItemView extends LinearLayout {

    private Context context;
    private ComparativeItem item;
    private ViewComparativeItemBinding binding;
    private RandomNameProvider colorHelper;
    private ImageLoader availabilityView;

    public ComparativeItemView(Context context, ComparativeItem item) {
        super(context);
        this.context = context;
        this.item = item;
        this.colorHelper = new RandomNameProvider();
        this.availabilityView = new ImageLoader(context);
        setupView();
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-9120045371266577040L));
        binding = ViewComparativeItemBinding.inflate(inflater, this, true);

        if (item.isHeader()) {
            // Header rows get a translucent background with all four corners rounded.
            applyHeaderBackground(binding.container, 8, 8, 8, 8);
        }

        // An empty image string shows the initials badge instead; avatarImage is made INVISIBLE,
        // not GONE, so it still keeps its space.
        if (TextUtils.isEmpty(item.getImage())) {
            binding.avatarImage.setVisibility(INVISIBLE);
            binding.initialsBackground.setVisibility(VISIBLE);
            binding.initialsBackground.getBackground().setColorFilter(getNameColor(item.getName()), PorterDuff.Mode.SRC_ATOP);
            binding.initialsText.setText(com.valtevel.woworker.utils.AppUtils.initials(item.getName()));
        } else {
            // Image strings containing this decoded value are treated like no image and also get
            // the initials badge.
            if (item.getImage().contains(StringDecoder.decode(-9120045439986053776L))) {
                binding.avatarImage.setVisibility(INVISIBLE);
                binding.initialsBackground.setVisibility(VISIBLE);
                binding.initialsBackground.getBackground().setColorFilter(getNameColor(item.getName()), PorterDuff.Mode.SRC_ATOP);
                binding.initialsText.setText(com.valtevel.woworker.utils.AppUtils.initials(item.getName()));
            } else {
                binding.avatarImage.setVisibility(VISIBLE);
                binding.initialsBackground.setVisibility(GONE);
                ImageRequests.with(context).load(item.getImage()).into(binding.avatarImage);
            }
        }

        // Only the value 1 shows the admin icon; any other value hides it.
        if (item.getAdmin() == 1) {
            binding.adminIcon.setVisibility(VISIBLE);
        } else {
            binding.adminIcon.setVisibility(GONE);
        }

        // A nonzero availability is passed to AppUtils.loadDrawable; if that gives null, the
        // icon's visibility is left as the layout set it.
        if (item.getUserAvailability() != 0) {
            Drawable drawable = AppUtils.loadDrawable(context, item.getUserAvailability());
            if (drawable != null) {
                binding.availabilityIcon.setVisibility(VISIBLE);
                availabilityView.forView(binding.availabilityIcon).setDrawable(drawable);
            }
        } else {
            binding.availabilityIcon.setVisibility(GONE);
        }

        // Only an enabled value of 1 draws the day strip; any other value shows disabledView
        // instead.
        if(item.getEnabled() == 1){
            binding.daysLayout.setVisibility(VISIBLE);
            binding.disabledView.setVisibility(GONE);

            addDayViews();
        }else{
            binding.daysLayout.setVisibility(GONE);
            binding.disabledView.setVisibility(VISIBLE);
        }
    }

    /**
     * Adds day blocks separated by thin bars, then rounds only the strip's outer corners. With
     * three days the loop adds six children, and removing the trailing bar leaves day, bar, day,
     * bar, day; the first block gets its left corners rounded and the last its right ones.
     */
    private void addDayViews() {
        for (ComparativeDay comparativeDay : item.getComparativeDays()) {
            binding.daysLayout.addView(createDayView(comparativeDay));
            binding.daysLayout.addView(getMargin());
        }
        // Drop the separator after the last day
        binding.daysLayout.removeViewAt(binding.daysLayout.getChildCount() - 1);

        // One child means a single day, so it gets all four corners.
        if (binding.daysLayout.getChildCount() == 1) {
            setCorners((LinearLayout) binding.daysLayout.getChildAt(0), 8, 8, 8, 8);
        } else {
            setCorners((LinearLayout) binding.daysLayout.getChildAt(0), 8, 0, 0, 8);
            setCorners((LinearLayout) binding.daysLayout.getChildAt(binding.daysLayout.getChildCount() - 1), 0, 8, 8, 0);
        }
    }

    private LinearLayout getMargin() {
        LinearLayout linearLayout = new LinearLayout(context);
        // A bar 2 dp wide, filling the strip's height and colored with the background color, so it
        // reads as a gap.
        LinearLayout.LayoutParams params = new LayoutParams(AppUtils.dpToPx(2), LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.whatsup_background));
        return linearLayout;
    }

    private LinearLayout createDayView(ComparativeDay day) {
        LinearLayout linearLayout = new LinearLayout(context);
        // Zero width with weight 1 gives every day block an equal share of the strip's width.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        linearLayout.setLayoutParams(params);
        applyDayBackground(linearLayout, 0, 0, 0, 0, day.getPrimaryColor(), day.getSecondaryColor());

        return linearLayout;
    }

    /**
     * Radii go top-left, top-right, bottom-right, bottom-left, each repeated for x and y, and are
     * raw pixels rather than dp. Colors must be strings Color.parseColor accepts, such as #RRGGBB,
     * or it throws.
     */
    private void applyDayBackground(LinearLayout view, int first, int second, int third, int fourth, String primaryColor, String secondaryColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadii(new float[]{first, first, second, second, third, third, fourth, fourth});

        view.setBackground(shape);

        if (!TextUtils.isEmpty(primaryColor)) {
            shape.setColor(Color.parseColor(primaryColor));
        } else {
            shape.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.category_counter_selected));
        }

        if (!TextUtils.isEmpty(secondaryColor)) {
            // The secondary color becomes a 4 pixel border; without it, the block has no border.
            shape.setStroke(4, Color.parseColor(secondaryColor));
        }
    }

    private void applyHeaderBackground(RelativeLayout view, int first, int second, int third, int fourth) {
        GradientDrawable shape = new GradientDrawable();
        // Alpha 200 of 255 makes the header fill partly transparent.
        shape.setColor(ColorUtils.setAlphaComponent(androidx.core.content.ContextCompat.getColor(getContext(), R.color.category_counter_selected), 200));
        shape.setStroke(2, getContext().getResources().getColor(R.color.tickets_default_color));
        shape.setCornerRadii(new float[]{first, first, second, second, third, third, fourth, fourth});

        view.setBackground(shape);
    }

    /**
     * Changes only the corner radii and keeps the fill and border that applyDayBackground set on
     * the same drawable.
     */
    private void setCorners(LinearLayout view, int first, int second, int third, int fourth) {
        GradientDrawable shape = null;
        if (view.getBackground() instanceof GradientDrawable) {
            shape = (GradientDrawable) view.getBackground();
            shape.setCornerRadii(new float[]{first, first, second, second, third, third, fourth, fourth});
        }
        view.setBackground(shape);
    }

    private int getNameColor(String name) {
        // pickName returns a color string for the name, which is parsed to an int for the tint
        // filter.
        return Color.parseColor(colorHelper.pickName(context, name));
    }

}
