package surveyflow;

import app.view.BaseView;

/**
 * The screen hosting a survey: it shows the survey fragment, the reminder options offered when a
 * mandatory survey is left unanswered, and errors.
 */
public interface SurveyView extends BaseView {
    void showReminderDialog(String text);

    void showProgressMessage(String msg);

    void closeScreen();

    void openSurveyFragment(String surveyId, boolean isSearch, String groupId, String searchType);
}
