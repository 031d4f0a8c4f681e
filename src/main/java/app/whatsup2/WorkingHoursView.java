/*
 * View contract for a working-hours status screen, added on top of SessionCallback. It shows a
 * status with the user profile, an empty state, card values and messages, and clears items or
 * fields. It also opens legal texts, processes, surveys, posts, a password change or a logout
 * prompt.
 */
package app.whatsup2;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.cards.CardItems;
import app.session.SessionCallback;

import java.util.ArrayList;

public interface WorkingHoursView extends SessionCallback {

    void showEmptyState();

    void showStatus(ResponseWorkingHoursStatus workingHoursStatus, ResponseLogin userProfile);

    Context getContext();

    Activity getActivity();

    void clearItems();

    void openLegal(ArrayList legals);

    void hideLastEntryEnd();

    void clearFields();

    void showMessageWithLogout(String timeMessage);

    void updateItem(int color, String message, float longitude);

    void openProcess(String processId);

    void openSurvey(String surveyId);

    void showValue(CardItems.CardItem cardItem, String date, float longitude);

    void openChangePassword();

    void showError(String message);

    void openFlaggedPost(String storyId);

    void openPost(String storyId);

    void showLogoutPrompt();

    void setSummaryResult(String summary);

    void errorService(HappyException e);
}
