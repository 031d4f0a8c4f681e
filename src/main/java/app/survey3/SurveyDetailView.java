package app.survey3;

import app.autoplay.AutoplayStatus;

import android.content.DialogInterface;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

/**
 * Screen contract that the presenter drives. It inherits its loading, alert and context access
 * from BaseView.
 */
public interface SurveyDetailView extends BaseView {
	void showItems(ArrayList adapter);

	void openWithChooser(String url);

	void setAdapter(SurveyAdapter adapter);

	void showFavouriteMenu(ArrayList menuItems, View anchor);

	void setTitle(String title);

	void updateActions(boolean mandatory, boolean finished);

	void setSettings(AutoplayStatus status);

	void openUrl(String url);

	void showHint(String hint);

	void showTutorial();

	void close(boolean withResult);

	/**
	 * save tells the screen whether this is the stored survey (true) or a copy merged with a
	 * user's answers (false).
	 */
	void showSurvey(ResponseSurvey survey, boolean save, String groupId, String origin);

	void errorService(HappyException e);

	/**
	 * Shown when an anonymous survey has no user key; the answer comes back through saveUserKey.
	 */
	void askForUser();

	void downloadDocument(Document document);

	void showDialog(String title, String message, DialogInterface.OnClickListener listener);

	/** Shows a progress dialog with the given message while the survey is sent. */
	void showProgressMessage(String message);

	/** Shows the text (or a default one when empty) in place of the survey. */
	void showEmptyView(String title, String text);
}
