package surveyflow;

import android.os.Bundle;

/**
 * What the survey screen asks of its presenter: the intent's extras, the start, the state of the
 * survey's actions, and what back and the reminder options do.
 */
public interface SurveyPresenterContract {
    void loadArguments(Bundle extras);

    void start();

    void updateActions(boolean mandatory, boolean finished);

    boolean canGoBack();

    void onBackRequested();

    /**
     * After this the presenter holds no view and must get no more calls.
     */
    void onViewClosed();

    void onNoReminder();

    /**
     * delayMillis is added to the current time; 0 acts like onNoReminder.
     */
    void remindLater(int delayMillis);
}
