/*
 * Each network call builds a request string from the login's session id, the app version code and
 * the saved locale. It then hands that string to a request helper with this object as callback,
 * and the callbacks forward results to the attached presenter. The survey load passes the cached
 * copy along so onSurveyResult can ignore a reply identical to it. Local reads and writes use
 * DiagnosticMessages keys that combine ids with the login's user id.
 */
package app.survey3;

import app.api2.ResetCommentsRequest;
import app.api2.ItemApi;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.util.AppUtils;
import app.util.DocumentDownloadTask;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.events.DownloadListener;
import app.autoplay.AutoplayStatus;
import app.network.CachedRequest;
import app.network.RequestExecutor;
import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Calendar;

/**
 * Repository for one survey screen: it builds requests from the current login, caches responses
 * per user, and reports back to the attached SurveyPresenterContract. Every network call is
 * skipped silently when there is no logged-in user.
 */
public class SurveyRepository implements SurveyDataSource, CachedRequest.CachedResponseCallback, RequestExecutor.ResponseCallback, DownloadListener, ResetCommentsRequest.CommentResultListener, ItemApi.ItemCallback {
	private final Context context;
	/**
	 * loadSurvey, fetchSurvey on a parse failure, onSurveyResult, showError and openDocument use
	 * this without a null check, so it must be attached before they run.
	 */
	private SurveyPresenterContract presenter;
	private final CacheDatabase database;

	public SurveyRepository(Context context) {
		this.context = context;
		database = CacheDatabase.getInstance(context);
	}

	@Override
	public void loadSurvey(String surveyId, String userId, boolean forceReload, String groupId, String origin) {
		ResponseLogin user = getUserData();

		if (user != null) {
			String request = RequestBuilder.buildSurveyRequest(user.getSessionId(), surveyId, userId, groupId, origin, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
			// The cache key uses the login id, not the userId argument, which only goes into the
			// request.
			String cached = getStored(surveyId, user.getId());
			// Only show the loader when there is nothing cached to display meanwhile
			if (TextUtils.isEmpty(cached) || forceReload) {
				presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9119940681438737040L)), false);
			}
			// The cached text travels with the request, so onSurveyResult can tell whether the
			// reply changed.
			CachedRequest.execute(request, cached, this);
		}
	}

	@Override
	public void postSurveyAnswer(String surveyId, int action, String answer, int groupTag) {
		ResponseLogin user = getUserData();

		if (user != null) {
			String request = RequestBuilder.buildSurveyAnswerRequest(user.getSessionId(), surveyId, action, answer, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
			if (presenter != null) {
				presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9119940724388410000L)), false);
			}
			// The group tag rides along in the extras and comes back in onItem, so the presenter knows
			// which row to refresh once the call returns.
			Bundle extras = new Bundle();
			extras.putInt(StringDecoder.decode(-9119940754453181072L), groupTag);
			ItemApi.fetchItem(request, extras, this);
		}
	}

	@Override
	public void postFavourite(String surveyId, int action, int groupTag) {
		ResponseLogin user = getUserData();

		if (user != null) {
			String request = RequestBuilder.buildFavouriteRequest(user.getSessionId(), surveyId, action, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
			if (presenter != null) {
				presenter.startLoading(LanguageManager.translate(StringDecoder.decode(-9119940810287755920L)), false);
			}
			Bundle extras = new Bundle();
			// Same tag echo as postSurveyAnswer, but the reply arrives in onCommentResult.
			extras.putInt(StringDecoder.decode(-9119940848942461584L), groupTag);
			ResetCommentsRequest.send(request, extras, this);
		}
	}

	@Override
	public void sendSurvey(String surveyId, String userId) {
		ResponseLogin user = getUserData();

		if (user != null) {
			String request = RequestBuilder.buildSendSurveyRequest(user.getSessionId(), surveyId, userId, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
			// No loader or presenter update is started here; the reply goes to this object's
			// RequestExecutor callback.
			RequestExecutor.execute(request, this);
		}
	}

	@Override
	public void saveSurveyFlag(String content, String key) {
		ResponseLogin user = getUserData();

		if (user != null) {
			// Stores the raw reply text under the survey and login ids; fetchSurvey and getStored
			// read the same key.
			database.storeValue(DiagnosticMessages.surveyKey(key, user.getId()), content);
		}
	}

	@Override
	public void saveUserKey(String userId) {
		ResponseLogin user = getUserData();

		if (user != null) {
			database.storeValue(DiagnosticMessages.anonymousUserKey(user.getId()), userId);
		}
	}

	@Override
	public void saveLastSeen(String surveyId) {
		ResponseLogin user = getUserData();

		if (user != null) {
			// Stores the current time in milliseconds as text.
			database.storeValue(DiagnosticMessages.lastSeenKey(surveyId, user.getId()), String.valueOf(java.util.Calendar.getInstance().getTimeInMillis()));
		}
	}

	@Override
	public void saveSetting(String value, String key) {
		// Unlike the other writes, this key is used as given, without the login id, and it runs
		// even when no one is logged in.
		database.storeValue(key, value);
	}

	@Override
	public String getUserId() {
		ResponseLogin user = getUserData();

		String userId = StringDecoder.decode(-9119940677143769744L);
		if (user != null) {
			// Looked up with the login id as the whole key; without a login the decoded default is
			// returned.
			userId = database.getValueByKey(user.getId());
		}

		return userId;
	}

	@Override
	public ResponseSurvey fetchSurvey(String surveyId) {
		ResponseSurvey data = null;
		ResponseLogin user = getUserData();

		if (user != null) {
			// Reads the copy saved by saveSurveyFlag under the same survey and user key. A parse
			// failure goes to the presenter and null is returned.
			String response = database.readValue(DiagnosticMessages.surveyKey(surveyId, user.getId()));

			try {
				data = ResponseParser.parseSurvey(response);
			} catch (HappyException e) {
				presenter.errorService(e);
			}
		}

		return data;
	}

	@Override
	public void removePostponed(String surveyId) {
		PostponeSurvey list = database.getPostponeSurvey();
		boolean result = list.removeInfoSurveyById(surveyId);
		// The list is written back only when the removal changed it.
		if (result) {
			database.saveLoginList(list.getList());
		}
	}

	@Override
	public CacheDatabase getDataBase() {
		return database;
	}

	private String getStored(String id, String serial) {
		return database.readValue(DiagnosticMessages.surveyKey(id, serial));
	}

	@Override
	public void attachPresenter(SurveyPresenterContract presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onItem(BaseDto dto, Bundle extras) {
		if (presenter != null) {
			// The row tag that postSurveyAnswer put in the extras comes back here.
			int pos = extras.getInt(StringDecoder.decode(-9119940904777036432L));
			presenter.refreshItem(pos);
			presenter.finishLoading();
		}
	}

	@Override
	public void onCommentResult(BaseDto dto, Bundle extras) {
		if (presenter != null) {
			int pos = extras.getInt(StringDecoder.decode(-9119940960611611280L));
			presenter.refreshItem(pos);
			presenter.finishLoading();
		}
	}

	@Override
	public void onSurveyResult(ResponseSurvey survey, String res, String cache) {
		// Loading ends before any check, so the loader closes even when the reply is ignored.
		presenter.finishLoading();
		// An empty reply, or one equal to the cached text, is ignored, since the presenter already
		// showed the cached copy at start-up. A changed reply with status 1 goes to
		// onSurveyResponse, any other status shows the survey's message, and a null survey does
		// nothing more.
		if (!TextUtils.isEmpty(res) && !res.equals(cache)) {
			if (survey != null) {
				if (survey.getStatus() == 1) {
					presenter.onSurveyResponse(survey, res);
				} else {
					presenter.showMessage(survey.getMsg());
				}
			}
		}
	}

	@Override
	public void failureCall(HappyException e) {
		// Failures end loading before they are reported, and they are dropped when no presenter is
		// attached.
		if (presenter != null) {
			presenter.finishLoading();
			presenter.errorService(e);
		}
	}

	@Override
	public void showError(String message) {
		// Wraps the message in a HappyException, so it reaches the presenter the same way as other
		// failures.
		presenter.errorService(new HappyException(message));
	}

	@Override
	public ResponseLogin getUserData() {
		// The login is read on each call, so every method sees the current login state.
		ResponseLogin user = ResponseLogin.getInstance(context);
		return user;
	}

	@Override
	public String getPreviewData(String previewUrl) {
		String data = database.readValue(DiagnosticMessages.previewKey(previewUrl));
		return data;
	}

	@Override
	public void openDocument(Document document) {
		// 100 is passed straight to the download task; the presenter must be attached, since its
		// activity is read here.
		new DocumentDownloadTask(presenter.getActivity(), document, this, 100).start();
	}

	@Override
	public void onDownloadStarted(Document document) {

	}

	@Override
	public void onDownloadFinished(Document document) {

	}

	@Override
	public AutoplayStatus getUserSettings() {
		// Without a login, the decoded default is parsed instead of a stored per-user value.
		String data = StringDecoder.decode(-9119940715798475408L);
		ResponseLogin user = getUserData();
		if (user != null) {
			data = database.readValue(DiagnosticMessages.settingsKey(user.getId()));
		}
		return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(data);
	}
}
