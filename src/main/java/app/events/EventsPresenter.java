/*
 * Drives the events calendar screen: user actions from TimelineCalendarView become calls on
 * EventStoriesSource, and the source's callbacks are forwarded back to the view. loadMonth moves
 * the stored calendar to the last day of the chosen month and asks the source for that month's
 * stories. It can show the cached list at once, while the fresh list arrives later through
 * showStories. The add button's behaviour is decided from the logged-in user's config and from the
 * area and category that restoreState reads back. Toggling a favourite goes through a confirm
 * dialog before the request is sent.
 */
package app.events;

import com.valtevel.woworker.R;
import ui.area.AreaDialog;

import app.calendar2.CalendarCellDay;

import app.dialogs.PickerHelper;

import app.tabs.IconEntry;

import app.view.Direction;

import app.util.LanguageManager;

import strings.StringDecoder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

public class EventsPresenter implements EventsPresenterContract {

    private final ResponseLogin userData;
    private final EventStoriesSource model;
    /**
     * Last day of the month most recently loaded; showStories passes it to the view together with
     * the stories.
     */
    private Calendar calendar;
    /**
     * Together with area, null until restoreState finds it in a saved bundle; setupAddButton does
     * nothing while either is null.
     */
    private Category category;
    private CompanyArea area;
    /**
     * Create targets from the latest showCreateMenu call; reveal menu positions index into this
     * list.
     */
    private ArrayList createTargets;
    private final TimelineCalendarView host;

    public EventsPresenter(TimelineCalendarView host) {
        this.host = host;
        // The presenter creates its own source and registers itself before reading user data, so
        // the source's callbacks can reach it.
        model = new EventsDataSource(host.getContext());
        model.attachView(this);
        userData = model.getUserData();
    }

    @Override
    public void confirmToggleFavourite(Story story) {
        // The dialog callback forwards the story to sendFavouriteToggle; the dialog and button
        // arguments are not read.
        host.showConfirmDialog(LanguageManager.translate(StringDecoder.decode(-9119927671982797456L)), (dialog, which) -> onToggleFavouriteConfirmed(story, dialog, which));
    }

    private void onToggleFavouriteConfirmed(Story story, DialogInterface dialog, int whichButton) {
        sendFavouriteToggle(story);
    }

    @Override
    public boolean canEdit(Story story) {
        // Informative notes open as a plain dialog in openStory instead of the detail screen.
        return !story.isInformativeNote();
    }

    /**
     * Builds the reveal menu rows. A title row comes first with id -1 in the primary colour, then
     * one row per PickerHelper with id p, labelled with its category name, a fixed separator and
     * its area name.
     */
    private ArrayList buildMenuItems(String title, ArrayList items) {
        ArrayList<IconEntry> menuItem = new ArrayList<>();
        menuItem.add(new IconEntry(-1, title, 0, AppUtils.primaryColor));

        for (int p = 0; p < items.size(); p++) {
            PickerHelper item = (PickerHelper) items.get(p);
            IconEntry menuEntry = new IconEntry(p, item.getCategory().getName() + StringDecoder.decode(-9119927800831816336L) + item.getArea().getName(), 0, 0);
            menuItem.add(menuEntry);

        }
        return menuItem;
    }

    private void onMenuItemSelected(View view, int position) {
        PickerHelper helper = (PickerHelper) createTargets.get(position);
        host.openAddEvent(helper.getArea(), helper.getCategory());
    }

    private ArrayList fetchAreas() {
        AreaDialog dialog = new AreaDialog();
        ArrayList list = new ArrayList();

        if (userData != null) {
            // The area and category pairs whose category is of type 10 and open to interaction;
            // with no user the list stays empty and filterEnabled returns an empty list.
            list = dialog.getInteractiveCategoryAreas(userData.getCompany().getAreas(), 10);
        }
        return filterEnabled(list);
    }

    /**
     * Keeps only pairs whose area is open to interaction and whose category allows creating. For
     * example, from three pairs where one area has interaction disabled, two are kept.
     */
    private ArrayList filterEnabled(ArrayList areas) {
        ArrayList<PickerHelper> menuItem = new ArrayList<>();

        for (int position = 0; position < areas.size(); position++) {
            PickerHelper helper = (PickerHelper) areas.get(position);
            CompanyArea area = helper.getArea();
            Category category = helper.getCategory();
            boolean canCreate = area.isInteractiveEnabled() && category.isCreateEnabled();
            if (canCreate) {
                menuItem.add(helper);
            }
        }

        return menuItem;
    }

    private void showCreateMenu() {
        // Needs area and category to be set; setupAddButton checks both before it calls this
        // method.
        createTargets = fetchAreas();

        // Rechecks the user's interactive config and the selected category; setupAddButton has
        // already checked area interaction.
        boolean hasItems = userData != null && userData.getConfig().isInteractiveEnabled() && category.isCreateEnabled();

        if (hasItems) {
            // Any area other than the one with id -9 uses the selected area and category directly;
            // only id -9 chooses from createTargets.
            boolean isUpperLevel = area.getId().equals(String.valueOf(-9));

            if (!isUpperLevel) {
                host.setAddEventTarget(area, category);

            } else {
                // With one entry the menu is skipped and that pair is applied directly; with none,
                // nothing is shown.
                if (createTargets.size() > 1) {
                    EventsPresenter presenter = this;
                    final FABRevealMenu menu = presenter.host.getRevealMenu();
                    final TimelineCalendarView view = presenter.host;
                    menu.setMenuItems(presenter.buildMenuItems(LanguageManager.translate(StringDecoder.decode(-9119927598968353424L)), createTargets));
                    menu.bindAnchorView(view.getFab());
                    // The menu position maps straight to an index into createTargets, because
                    // buildMenuItems gives entry p the id p and adds the title row separately with
                    // id -1.
                    menu.setOnFABMenuSelectedListener((itemView, position) -> presenter.onMenuItemSelected(itemView, position));
                    // The menu opens upward over an overlay, headed by a title row built from the
                    // translated heading.
                    menu.setMenuDirection(Direction.UP);
                    menu.setTitleVisible(true);
                    menu.setShowOverlay(true);
                    menu.setOverlayBackground(R.color.category_counter_selected);
                    menu.setMenuBackground(R.color.comment_entry_stroke);
                } else if (!createTargets.isEmpty()) {
                    PickerHelper helper = (PickerHelper) createTargets.get(0);
                    host.setAddEventTarget(helper.getArea(), helper.getCategory());
                }
            }

        }
    }

    // Moves the stored calendar to the last day of the given month
    private boolean setCalendarMonth(int month, int year) {
        Calendar current = Calendar.getInstance();
        int currentYear = current.get(Calendar.YEAR);
        int currentMonth = current.get(Calendar.MONTH);
        boolean isFutute = month >= currentMonth && year >= currentYear;
        // Day 1 is set before the year and month so that a current day such as 31 cannot roll over
        // into the following month. The last day is then read from the new month, so a leap-year
        // February ends on day 29.
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(Calendar.YEAR, year);
        current.set(Calendar.MONTH, month);
        current.set(Calendar.DAY_OF_MONTH, current.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar = current;
        return isFutute;
    }

    @Override
    public void setupAddButton() {
        // Without a user, an area or a category, nothing on screen changes.
        boolean hasArea = userData != null && area != null && category != null;

        if (hasArea) {
            boolean canCreate = userData.getConfig().isInteractiveEnabled() && area.isInteractiveEnabled() && category.isCreateEnabled();
            // For the area with id -9 a menu also needs the company's hasCreateEvents flag. When
            // canCreate is false, showMenu is false too, so the else branch covers both cases.
            boolean showMenu = canCreate && (!area.getId().equals(String.valueOf(-9)) || userData.getCompany().hasCreateEvents());
            if (canCreate && showMenu) {
                showCreateMenu();
            } else {
                host.showAddButton();
            }
        }
    }

    @Override
    public void restoreState(Bundle state) {
        // A null state, as on a first start, leaves area and category unset.
        if (state != null) {
            area = (CompanyArea) state.getSerializable(StringDecoder.decode(-9119927538838811280L));
            category = (Category) state.getSerializable(StringDecoder.decode(-9119927560313647760L));
        }
    }

    @Override
    public void startLoading(String status, boolean loading) {
        // The loading flag is not used; only the status text is shown.
        host.showProgressMessage(status);
    }

    @Override
    public void openStory(Story story) {
        if (canEdit(story)) {
            host.openStoryDetail(story, LanguageManager.translate(StringDecoder.decode(-9119927641918026384L)));
        } else {
            host.showDialog(story.getTitle(), story.getEventDateStart(), story.getEventDateFinish());
        }
    }

    @Override
    public void errorService(HappyException error) {
        host.errorService(error);
    }

    @Override
    public void onFavouriteToggled(int position) {
        host.toggleFavourite(position);
    }

    @Override
    public void finishLoading() {
        host.finishLoading();
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public void showStories(ArrayList events) {
        // Loading ends before the new list is drawn, and the list is drawn against the stored
        // calendar.
        host.finishLoading();
        host.showCalendarStories(events, calendar);
    }

    @Override
    public void showSummary(CalendarCellDay summary) {
        host.showSummary(summary);
    }

    private void sendFavouriteToggle(Story story) {
        String eventId = String.valueOf(story.getEventId());
        // The month argument is fixed at 1.
        int position = host.indexOfStory(story.getId());
        model.sendFavouriteToggle(eventId, 1, position);
    }

    @Override
    public void loadCurrentMonth(boolean showCached) {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is the form loadMonth expects.
        loadMonth(today.get(Calendar.MONTH), today.get(Calendar.YEAR), showCached);
    }

    @Override
    public String getUserId() {
        // Fallback value returned while no user is logged in.
        String userId = StringDecoder.decode(-9119927796536849040L);
        if (userData != null) {
            userId = userData.getId();
        }
        return userId;
    }

    @Override
    public void loadMonth(int month, int year, boolean showCached) {
        // area must be set by restoreState before this call, because its id is the filter sent to
        // the source.
        boolean isFuture = setCalendarMonth(month, year);
        // The zero-based month is sent as month + 1, so a Calendar month of 0 goes out as 1.
        // isFuture is passed as the source's refresh flag.
        ArrayList events = model.searchStories(area.getId(), month + 1, year, isFuture);
        // With showCached the cached list is shown at once; it is null when nothing is cached or
        // no user is logged in. The network result comes later through showStories, and only when
        // it differs from the cached copy.
        if (showCached) {
            showStories(events);
        }
    }
}
