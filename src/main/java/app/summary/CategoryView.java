/*
 * Shows a category as a row of counter item views plus a details panel that starts hidden. The
 * constructor inflates the layout, sets the card width to the screen width minus 24 dp, and calls
 * rebuildItems. rebuildItems replaces every item view, hides the details panel and hides the last
 * item's divider. Only the item with id 1 gets a click listener, which toggles its selection,
 * background and the details panel; selecting it fills the panel through bindDetails. setCategory
 * swaps the data and rebuilds, while selectItem selects without toggling.
 */
package app.summary;

import app.databinding.CategoryBinding;

import app.summary.model.CounterItemView;
import app.summary.model.CounterItem;

import app.display.ScreenUtils;

import app.util.HtmlTagHandler;
import app.util.LanguageManager;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class CategoryView extends RelativeLayout {
    private Category category;
    private ArrayList items;
    private final Context context;
    private CategoryBinding binding;
    /**
     * Set in init before the first rebuild; it is split evenly across the item views.
     */
    private int cardWidth;

    public CategoryView(Context context, Category category, ArrayList items) {
        super(context);
        this.category = category;
        this.context = context;
        this.items = items;
        init();
    }

    private void addItem(CounterItem item, View.OnClickListener listener) {
        CounterItemView counterItem = new CounterItemView(this.context, item, listener);
        addLayout(counterItem);
    }

    private void addLayout(LinearLayout layout) {
        // Integer division gives each item an equal width; for example, 336 px over 3 items gives
        // 112 px each. This is only reached from the loop over items, so size is at least 1 here.
        layout.setLayoutParams(new ViewGroup.LayoutParams(cardWidth / items.size(), ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.itemsLayout.addView(layout);
    }

    /**
     * Searches only inside itemsLayout; callers pass an item id as the view id.
     */
    private LinearLayout findLayout(int id) {
        return (LinearLayout) binding.itemsLayout.findViewById(id);
    }

    private void setHtmlText(TextView textView, String textToSet) {
        // The text passes through trimTrailingBreaks, then stripHtml, then Html.fromHtml with
        // HtmlTagHandler for tags Html does not handle itself, and finally trimEnd on the parsed
        // result.
        textToSet = AppUtils.trimTrailingBreaks(textToSet);
        textView.setText(AppUtils.trimEnd(
            Html.fromHtml(
                AppUtils.stripHtml(textToSet),
                null,
                new HtmlTagHandler()
            )
        ));
    }

    private void bindDetails() {
        // The icon and title are tinted with the primary color whatever the anonymity type is.
        binding.anonymityIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.anonymityTitle.setTextColor(AppUtils.primaryColor);

        // Type 0 uses the none icon, while types 1 and 2 share the anonymous icon with different
        // texts. Any other value leaves the icon and text unchanged.
        switch (category.getAnonymityType()) {
            case 0:
                binding.anonymityIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_anonymity_none));
                binding.anonymityText.setText(LanguageManager.translate(StringDecoder.decode(-9120091095488410256L)));
                break;
            case 1:
                binding.anonymityIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_anonymity_anonymous));
                binding.anonymityText.setText(LanguageManager.translate(StringDecoder.decode(-9120091181387756176L)));
                break;
            case 2:
                binding.anonymityIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_anonymity_anonymous));
                binding.anonymityText.setText(LanguageManager.translate(StringDecoder.decode(-9120091262992134800L)));
                break;
        }

        // TextUtils.isEmpty treats null as empty, so a null or empty target hides both the target
        // header and the target text.
        if (!TextUtils.isEmpty(category.getMailboxTarget())) {
            binding.targetHeader.setVisibility(View.VISIBLE);
            binding.targetText.setVisibility(View.VISIBLE);

            binding.targetIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.targetTitle.setTextColor(AppUtils.primaryColor);
            setHtmlText(binding.targetText, category.getMailboxTarget());
        } else {
            binding.targetHeader.setVisibility(View.GONE);
            binding.targetText.setVisibility(View.GONE);
        }

        // The procedure section follows the same show-or-hide rule as the target section.
        if (!TextUtils.isEmpty(category.getMailboxProcedure())) {
            binding.procedureHeader.setVisibility(View.VISIBLE);
            binding.procedureText.setVisibility(View.VISIBLE);

            binding.procedureIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.procedureTitle.setTextColor(AppUtils.primaryColor);
            setHtmlText(binding.procedureText, category.getMailboxProcedure());
        } else {
            binding.procedureHeader.setVisibility(View.GONE);
            binding.procedureText.setVisibility(View.GONE);
        }
    }

    private void init() {
        // binding must exist before rebuildItems reaches itemsLayout, so inflation comes first in
        // init.
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(-9120091026768933520L));

        // Passing true attaches the inflated layout to this view as its child.
        binding = CategoryBinding.inflate(inflater, this, true);

        // This must run before rebuildItems, because addLayout divides cardWidth among the items.
        this.cardWidth = ScreenUtils.getScreenWidth(context) - app.util.AppUtils.dpToPx(24);

        rebuildItems();
    }

    private void hideLastDivider() {
        // The check avoids reading a child from an empty itemsLayout. Otherwise the last child is
        // the last item added, and hiding its divider leaves no line after the row.
        if (items.size() > 0) {
            View lastChild = binding.itemsLayout.getChildAt(binding.itemsLayout.getChildCount() - 1);
            FrameLayout divider = lastChild.findViewById(R.id.category_item_divider);
            divider.setVisibility(View.GONE);
        }
    }

    public void rebuildItems() {
        // Clearing first stops repeated calls from stacking duplicate item views; the details
        // panel is hidden on every rebuild.
        binding.itemsLayout.removeAllViews();

        binding.detailsLayout.setVisibility(View.GONE);

        Iterator<CounterItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            CounterItem item = iterator.next();
            // Only the item with id 1 is clickable; every other item gets a null listener.
            if (item.getItemId() == 1) {
                addItem(item, new OnClickListener() {
                    public void onClick(View view) {
                        // The item is captured from the loop, so each click finds that item's own
                        // view by its id.
                        CounterItemView counterItem = (CounterItemView) findLayoutById(CategoryView.this, item.getItemId());

                        // Deselecting resets the background to the selected-counter color and
                        // hides details. Selecting tints the background with the primary color at
                        // alpha 25 of 255, gives the panel a 4 px outline and fills it.
                        if (item.isSelected()) {
                            item.setSelected(false);
                            counterItem.setRoundedBackground(0, 4, 4, 0, ContextCompat.getColor(getContext(), R.color.category_counter_selected));

                            getBinding(CategoryView.this).detailsLayout.setVisibility(View.GONE);
                        } else {
                            item.setSelected(true);
                            counterItem.setRoundedBackground(0, 4, 4, 0, ColorUtils.setAlphaComponent(AppUtils.primaryColor, 25));

                            getBinding(CategoryView.this).detailsLayout.setVisibility(View.VISIBLE);

                            // mutate() gives this background its own drawable state, so setting
                            // the stroke does not change other views that share the same drawable.
                            GradientDrawable drawable = (GradientDrawable) getBinding(CategoryView.this).detailsLayout.getBackground().mutate();

                            drawable.setStroke(4, AppUtils.primaryColor);

                            refreshDetails(CategoryView.this);
                        }
                    }
                });
            } else {
                addItem(item, null);
            }
        }

        hideLastDivider();
    }

    /**
     * Always selects and never toggles. The item's view must be in itemsLayout for the cast and
     * the background call to work.
     */
    public void selectItem(CounterItem menuItem) {
        CounterItemView counterItem = (CounterItemView) findLayout(menuItem.getItemId());

        menuItem.setSelected(true);
        counterItem.setRoundedBackground(0, 4, 4, 0, ColorUtils.setAlphaComponent(AppUtils.primaryColor, 25));

        binding.detailsLayout.setVisibility(View.VISIBLE);

        GradientDrawable drawable = (GradientDrawable) binding.detailsLayout.getBackground().mutate();

        drawable.setStroke(4, AppUtils.primaryColor);

        bindDetails();
    }

    /**
     * Replaces the category and the item list, then rebuilds all item views; cardWidth keeps the
     * value computed in init.
     */
    public void setCategory(Category category, ArrayList items) {
        this.category = category;
        this.items = items;

        rebuildItems();
    }

    /**
     * Static accessors that let the anonymous click listener reach the private binding, findLayout
     * and bindDetails.
     */
    static CategoryBinding getBinding(CategoryView categoryView) {
        return categoryView.binding;
    }

    static LinearLayout findLayoutById(CategoryView categoryView, int id) {
        return categoryView.findLayout(id);
    }

    static void refreshDetails(CategoryView categoryView) {
        categoryView.bindDetails();
    }
}
