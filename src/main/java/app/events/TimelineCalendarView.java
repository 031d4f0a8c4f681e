package app.events;

import app.calendar2.CalendarCellDay;

import android.content.DialogInterface;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

import app.view.BaseView;

/**
 * Calendar screen of events, with filters by area and category and a count of pending stories.
 */
public interface TimelineCalendarView extends BaseView {
    void updateStatus(Story story, String openSource);

    void showMessage(String message);

    void showConfirmDialog(String titleKey, DialogInterface.OnClickListener listener);

    void showDialog(String title, String message, String positiveText);

    void clearFilters();

    void showSummary(CalendarCellDay day);

    void showCalendarStories(ArrayList list, Calendar selectedDate);

    void showFilterResult(CompanyArea area, Category category);

    void setPendingCount(int count);

    /**
     * Maps a status label to the tab index used when asking for stories by status.
     */
    int getStatusIndex(String status);

    void filterByArea(CompanyArea area, Category category);

    void errorService(HappyException exception);

    FloatingActionButton getFab();

    FABRevealMenu getRevealMenu();
}
