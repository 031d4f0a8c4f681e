package surveyflow;

import android.os.Bundle;

import app.cache.CacheDatabase;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;

import strings.StringDecoder;

/**
 * Drives the survey screen. The survey id (and the flag) come from the intent and go to the survey
 * fragment. A mandatory survey that is not finished cannot be left with back: the user picks a
 * reminder instead, which is stored as a postponement of the survey (its count and the time it
 * is due again) in the same list that the pending-surveys check reads.
 */
public class SurveyPresenter implements SurveyPresenterContract {

    /** How often a mandatory survey may be postponed, as the pending-surveys check counts it. */
    private static final int MAX_POSTPONES = 3;

    /**
     * onViewClosed sets this to null, so back and reminder calls are only valid before it.
     */
    private SurveyView view;
    private String surveyId;
    private boolean flag;
    private boolean mandatory;
    private boolean finished;

    public SurveyPresenter(SurveyView view) {
        this.view = view;
    }

    /**
     * The survey id and, from a notification, a true flag (the keys SurveyIntentFactory writes).
     */
    @Override
    public void loadArguments(Bundle extras) {
        if (extras == null) {
            return;
        }
        // surveyId stays null without extras. postpone parses it with Integer.parseInt, so it must
        // be decimal integer text.
        surveyId = extras.getString(StringDecoder.decode(-9120320167569142416L));
        flag = extras.getBoolean(StringDecoder.decode(-9120320214813782672L), false);
    }

    @Override
    public void start() {
        view.openSurveyFragment(surveyId, flag, null, null);
    }

    /**
     * The survey fragment reports whether the survey is mandatory and whether it is answered.
     */
    @Override
    public void updateActions(boolean mandatory, boolean finished) {
        this.mandatory = mandatory;
        this.finished = finished;
    }

    @Override
    public boolean canGoBack() {
        // Back is refused only while the survey is mandatory and not answered.
        return !mandatory || finished;
    }

    /**
     * Back on a mandatory survey not answered yet offers the reminders, with the number of
     * postponements left.
     */
    @Override
    public void onBackRequested() {
        PostponeSurveyInfo info = getPostponeSurvey().searchInfoSurveyById(surveyId);
        int used = info != null ? info.getCountPostpone() : 0;
        // The count left never goes below 0: with 1 postponement used it shows "2", and with 3 or
        // more it shows "0".
        view.showReminderDialog(String.valueOf(Math.max(MAX_POSTPONES - used, 0)));
    }

    @Override
    public void onViewClosed() {
        view = null;
    }

    /**
     * Postponed with no reminder: the survey is due again from now on.
     */
    @Override
    public void onNoReminder() {
        postpone(0);
    }

    @Override
    public void remindLater(int delayMillis) {
        postpone(delayMillis);
    }

    private void postpone(long delayMillis) {
        PostponeSurvey postponeSurvey = getPostponeSurvey();
        PostponeSurveyInfo info = postponeSurvey.searchInfoSurveyById(surveyId);
        // An absolute time in milliseconds; a delay of 0 makes the survey due at once.
        long time = System.currentTimeMillis() + delayMillis;
        // A first postponement is stored with count 1, and each later one adds 1 to it.
        if (info == null) {
            postponeSurvey.addItem(new PostponeSurveyInfo(Integer.parseInt(surveyId), time, 1));
        } else {
            info.setTime(time);
            info.setCountPostpone(info.getCountPostpone() + 1);
        }
        // The list is saved before the screen closes, so the pending-surveys check reads the new
        // time and count.
        CacheDatabase.getInstance(view.getContext()).saveLoginList(postponeSurvey.getList());
        view.closeScreen();
    }

    private PostponeSurvey getPostponeSurvey() {
        return CacheDatabase.getInstance(view.getContext()).getPostponeSurvey();
    }
}
