/*
 * Screen operations the calendar presenter drives: error reporting, list setup, adapter
 * attachment, loading messages and the journey detail dialog.
 */
package app.journey.calendar;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface JourneyCalendarView extends BaseView {
    void errorService(HappyException e);
    void setupLayoutManager();
    void showAdapter(JourneyCalendarAdapter adapter);

    void showMessage(String message);

    void showJourneyDetail(String journeyCode, String journeyInfo);
}
