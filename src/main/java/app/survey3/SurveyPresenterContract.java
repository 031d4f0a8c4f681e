/*
 * Lists what the survey screen's presenter offers: callbacks the data source uses to report
 * loading, results, errors and row refreshes, plus actions for favourites, links, documents,
 * previews and user keys. The repository receives an implementation through attachPresenter and
 * calls it back after each request.
 */
package app.survey3;

import android.app.Activity;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SurveyPresenterContract {
	void showMessage(String message);

	String getEndMessage();

	void continueLoading();

	void saveUserKey(String userId);

	void showResponse(SurveyResponse response);

	void errorService(HappyException e);

	void saveSetting(String value, String key);

	/**
	 * Receives the tag echoed from the request extras.
	 */
	void refreshItem(int position);

	void onSurveyResponse(ResponseSurvey result, String response);

	void downloadFile(String filePath);

	void onSurveyLoaded();

	void showLink(String link);

	Activity getActivity();

	void cancelReminder();

	ResponsePreview getPreview(String file);

	void openWithChooser(String url);

	void showFavouriteMenu(ResponseSurvey item, View view);

	void confirmFavourite(ResponseSurvey survey);

	String getStatusLabel();

	void openDocument(Document document);

	void startLoading(String message, boolean isBlock);

	void finishLoading();
}
