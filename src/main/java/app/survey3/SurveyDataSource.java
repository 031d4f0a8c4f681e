/*
 * Declares the data side of the survey screen: loading and sending surveys, posting favourite and
 * answer actions, and reading or storing per-user values. Load and post methods return nothing;
 * their results and errors reach the presenter given to attachPresenter. fetchSurvey, getUserId,
 * getPreviewData and getUserSettings return values directly.
 */
package app.survey3;

import app.cache.CacheDatabase;
import app.autoplay.AutoplayStatus;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSurvey;

public interface SurveyDataSource {
	/**
	 * The flag is named forceReload in SurveyRepository, where true shows the loader even when a
	 * cached copy exists.
	 */
	void loadSurvey(String surveyId, String userId, boolean stored, String groupId, String origin);

	void postFavourite(String surveyId, int action, int groupTag);

	void postSurveyAnswer(String surveyId, int action, String answer, int groupTag);

	void sendSurvey(String surveyId, String userId);

	void saveUserKey(String userId);

	void saveLastSeen(String surveyId);

	void removePostponed(String surveyId);

	void saveSurveyFlag(String content, String key);

	void saveSetting(String value, String key);

	String getUserId();

	ResponseSurvey fetchSurvey(String surveyId);

	/**
	 * Must be called before any load, because results and errors are delivered to this presenter.
	 */
	void attachPresenter(SurveyPresenterContract presenter);

	ResponseLogin getUserData();

	String getPreviewData(String previewUrl);

	void openDocument(Document document);

	CacheDatabase getDataBase();

	AutoplayStatus getUserSettings();
}
