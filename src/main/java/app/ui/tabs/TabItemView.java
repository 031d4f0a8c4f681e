/*
 * Draws one tab as a 28 dp icon centered above an 18 dp title, and switches both between the
 * primary color and the inactive color. select, deselect and setUnread find the child views again
 * through two fixed ids, so buildIcon and buildTitle must have run in the constructor first. The
 * view keeps its own selected flag, separate from the TabItem flag that setUnread changes, and
 * isSelected reports the view's flag.
 */
package app.ui.tabs;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;

public class TabItemView extends RelativeLayout {

    /**
     * These ids let select and deselect find the icon and the title, and let the title be placed
     * below the icon.
     */
    private static final int FAKE_IMAGE_ID = 59826566;
    private static final int FAKE_TITLE_ID = 59826567;
    private final TabItem item;
    private boolean selected = false;

    public TabItemView(Context context, TabItem item) {
        super(context);
        this.item = item;
        buildLayout();
    }

    private void buildIcon() {
        ImageView icon = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(AppUtils.dpToPx(28), AppUtils.dpToPx(28));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        icon.setLayoutParams(layoutParams);
        icon.setId(FAKE_IMAGE_ID);
        Drawable itemIcon = getResources().getDrawable(item.getIcon());
        icon.setImageDrawable(itemIcon);
        int mainColor = getResources().getColor(R.color.capp_inactive);
        // The icon starts tinted with the inactive color, while deselect removes the tint
        // completely.
        icon.setColorFilter(mainColor, PorterDuff.Mode.SRC_ATOP);
        addView(icon);
    }

    private void buildLayout() {
        buildIcon();
        buildTitle();
    }

    private void buildTitle() {
        TextView title = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(18));
        layoutParams.addRule(RelativeLayout.BELOW, FAKE_IMAGE_ID);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        title.setLayoutParams(layoutParams);
        title.setId(FAKE_TITLE_ID);
        title.setText(item.getTitle());
        title.setTextSize(12);
        int mainColor = getResources().getColor(R.color.capp_inactive);
        title.setTextColor(mainColor);
        addView(title);
    }

    public void select() {
        selected = true;
        ImageView icon = findViewById(FAKE_IMAGE_ID);
        TextView title = findViewById(FAKE_TITLE_ID);
        Drawable itemSelectedIcon = getResources().getDrawable(item.getColor());
        icon.setImageDrawable(itemSelectedIcon);
        // SRC_ATOP paints the primary color over the drawable's visible pixels, so the icon takes
        // on the app color.
        icon.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        title.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);
    }

    public void deselect() {
        selected = false;
        ImageView icon = findViewById(FAKE_IMAGE_ID);
        TextView title = findViewById(FAKE_TITLE_ID);
        Drawable itemIcon = getResources().getDrawable(item.getIcon());
        icon.setImageDrawable(itemIcon);
        // A null filter removes the tint, so the drawable shows its own colors.
        icon.setColorFilter(null);
        int mainColor = getResources().getColor(R.color.capp_inactive);
        title.setTextColor(mainColor);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * The unread mark is stored in the TabItem's selected flag, which changes what getIcon
     * returns. The view is then redrawn in its current state. For example, an unselected tab
     * marked unread goes through deselect and shows the item's selected icon, if that icon is
     * non-zero.
     */
    public void setUnread(boolean isUnread) {
        if (isUnread) {
            item.setSelected(true);
        } else {
            item.setSelected(false);
        }

        if (selected) {
            select();
        } else {
            deselect();
        }
    }


}
