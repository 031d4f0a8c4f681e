/*
 * Operations a screen showing stories in a calendar and a timeline offers its presenter: opening a
 * story, progress, confirm and date dialogs, the add button with its reveal menu, day summaries,
 * stories for a selected date, favourite toggling by position and service errors.
 */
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

public interface TimelineCalendarView extends BaseView {
    void openStoryDetail(Story story, String openSource);

    void showProgressMessage(String message);

    /**
     * The listener receives the button the user presses in the confirm dialog.
     */
    void showConfirmDialog(String titleKey, DialogInterface.OnClickListener listener);

    void showDialog(String title, String startDate, String endDate);

    void showAddButton();

    void showSummary(CalendarCellDay day);

    void showCalendarStories(ArrayList list, Calendar selectedDate);

    void setAddEventTarget(CompanyArea area, Category category);

    void toggleFavourite(int position);

    /**
     * Position of the story with this id in the full story list.
     */
    int indexOfStory(String storyId);

    void openAddEvent(CompanyArea area, Category category);

    void errorService(HappyException exception);

    FloatingActionButton getFab();

    FABRevealMenu getRevealMenu();
}
