package app.menu.area;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

import app.home.menu.HomeMenuBuilder;
import app.media.ImageLoader;
import app.navigation2.AreaEvent;
import app.navigation2.MenuOption;

/**
 * Fills the drawer of the left-menu main screen: the company's areas go into the scrolling
 * primary list, and the entries the HomeMenuBuilder adds (profile, working hours, settings,
 * external content, alerts, the divider and the last entries) into the fixed secondary list. Every
 * row carries its MenuOption as tag, and a tap goes through the builder's item click listener.
 *
 * <p>The rows are built on the first selectArea or update, since the drawer's containers are only
 * set once the navigation header has been set up.
 */
public class AreaMenuManager {

    private final CustomNavigationView navView;
    private final HomeMenuBuilder builder;
    private ResponseLogin login;
    /**
     * selectArea builds only while this is false, and update rebuilds every time.
     */
    private boolean built;
    /**
     * Kept across rebuilds so that build can highlight it again.
     */
    private CompanyArea selectedArea;
    private View profileRow;
    /**
     * Remembered so that a rebuild shows the count again on the new profile row.
     */
    private int badgeCount;

    public AreaMenuManager(CustomNavigationView navView, ResponseLogin login, HomeMenuBuilder builder) {
        this.navView = navView;
        this.login = login;
        this.builder = builder;
    }

    private void build() {
        // Cleared first so a rebuild does not add the rows a second time.
        navView.clearViews();
        // Reset so setBadgeCount leaves the old row alone if the builder adds no profile entry
        // this time.
        profileRow = null;
        for (CompanyArea area : login.getCompany().getAreas()) {
            View row = newRow(area.getName(), new AreaEvent(area, login));
            loadIcon(row, area.getIcon());
            // The area goes along with the row so navView.selectArea can find its row.
            navView.addPrimaryView(row, area);
        }
        // The builder must see the current login before it adds the entries built from it.
        builder.setLogin(login);
        // The builder calls back into addProfileItem, addItem, addExternalItem and the divider and
        // footer methods.
        builder.addMenuItems(this);
        built = true;
        // The rows are new, so the earlier selection is applied again.
        if (selectedArea != null) {
            navView.selectArea(selectedArea);
        }
        // The count is reapplied, since the profile row was just replaced.
        setBadgeCount(badgeCount);
    }

    private View newRow(String title, MenuOption option) {
        // With no parent given, the attributes of the row layout's root are not applied when it is
        // inflated.
        View row = LayoutInflater.from(navView.getContext()).inflate(R.layout.drawer_menu_row, null, false);
        ((TextView) row.findViewById(R.id.drawer_row_title)).setText(title);
        // The tag is how the shared click listener tells the rows apart.
        row.setTag(option);
        row.setOnClickListener(builder.getItemClickListener());
        return row;
    }

    private void loadIcon(View row, String url) {
        // An empty URL leaves the row's default icon.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance(navView.getContext()).forView((ImageView) row.findViewById(R.id.drawer_row_icon)).load(url);
        }
    }

    private View newDivider() {
        View divider = new View(navView.getContext());
        divider.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(0xFFE0E0E0);
        return divider;
    }

    /**
     * The user's own entry, with the user's picture; it also holds the account button and the
     * unread badge.
     */
    public View addProfileItem(String imageUrl, String title, MenuOption option) {
        View row = newRow(title, option);
        loadIcon(row, imageUrl);
        navView.addSecondaryView(row);
        profileRow = row;
        return row;
    }

    public View addItem(int iconResource, String title, MenuOption option) {
        View row = newRow(title, option);
        ((ImageView) row.findViewById(R.id.drawer_row_icon)).setImageResource(iconResource);
        navView.addSecondaryView(row);
        return row;
    }

    /**
     * Content with scroll 0 stays in the fixed list; any other value goes into the scrolling list.
     */
    public View addExternalItem(String iconUrl, String name, MenuOption option, int scroll) {
        View row = newRow(name, option);
        loadIcon(row, iconUrl);
        if (scroll == 0) {
            navView.addSecondaryView(row);
        } else {
            // No area goes along, so selectArea never highlights these rows.
            navView.addPrimaryView(row, null);
        }
        return row;
    }

    /**
     * Starts the menu's own entries: a line separates them from the areas above.
     */
    public void syncData() {
        // This adds the same line as addDivider.
        navView.appendSecondaryView(newDivider());
    }

    public void addDivider() {
        navView.appendSecondaryView(newDivider());
    }

    public void addFooterText(String text, MenuOption option) {
        TextView footer = new TextView(navView.getContext());
        footer.setText(text);
        footer.setTextSize(12);
        // 16 dp in pixels: at density 2.0 the sides get 32 px and the top and bottom 16 px.
        int padding = (int) (16 * navView.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding / 2, padding, padding / 2);
        footer.setTag(option);
        footer.setOnClickListener(builder.getItemClickListener());
        navView.appendSecondaryView(footer);
    }

    /**
     * The area shown now, which the tab bar is built for.
     */
    public CompanyArea getItems() {
        return selectedArea;
    }

    /**
     * Highlights the area with that id among the given ones and returns it; an empty id selects
     * the first area. Returns null when no area matches.
     */
    public CompanyArea selectArea(ArrayList<CompanyArea> areas, String areaId) {
        // The first call builds the rows, since the containers are only ready once this is called.
        if (!built) {
            build();
        }
        CompanyArea found = null;
        // Null or empty areas, or an id that matches none, leave selectedArea and the highlight as
        // they were.
        if (areas != null && !areas.isEmpty()) {
            if (TextUtils.isEmpty(areaId)) {
                found = areas.get(0);
            } else {
                for (CompanyArea area : areas) {
                    if (areaId.equals(area.getId())) {
                        found = area;
                        break;
                    }
                }
            }
        }
        if (found != null) {
            selectedArea = found;
            navView.selectArea(found);
        }
        return found;
    }

    /**
     * Shows the count on the profile entry; zero hides it.
     */
    public void setBadgeCount(int count) {
        badgeCount = count;
        // Before build, or when there is no profile row, the count is only stored and is shown at
        // the next build.
        if (profileRow != null) {
            TextView badge = profileRow.findViewById(R.id.backup_options_text);
            if (count > 0) {
                badge.setText(String.valueOf(count));
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds every row for the new login data.
     */
    public void update(ResponseLogin login) {
        this.login = login;
        // This always rebuilds, and it also sets built, so a later selectArea does not build
        // again.
        build();
    }
}
