package app.survey;

import android.app.Activity;

import com.valtevel.woworker.beans.Question;

/**
 * The screen that shows a survey question view.
 */
public interface SurveyHost {

    /**
     * The activity the question view is shown in; question views reach the screen through this
     * host.
     */
    Activity getActivity();

    /**
     * Whether the options of the question shown have images, for the screen's gallery action.
     */
    void setHasImages(boolean hasImages);

    /**
     * Shows (View.VISIBLE) or hides (View.INVISIBLE) the way on to the next question, once the
     * question has or no longer has an answer.
     */
    void setNextVisibility(Question question, int visibility);
}
