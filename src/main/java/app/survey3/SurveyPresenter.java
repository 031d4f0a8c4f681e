/*
 * Drives one survey detail screen. The constructor attaches itself to a new SurveyRepository,
 * reads the screen arguments, shows any cached copy of the survey at once and then requests a
 * fresh one. A fresh reply reaches onSurveyResponse, which caches it and rebuilds the list in
 * refreshView. continueLoading and resolveUserKey settle an anonymous user key before
 * buildStatusText shows a hint or calls onSurveyLoaded, which records the visit and sends the
 * survey once. Favourite actions pass through a popup menu or confirmation dialog to postFavourite
 * or postSurveyAnswer, and their replies refresh one adapter row.
 */
package app.survey3;

import app.cache.DiagnosticMessages;
import app.notification.NotificationScheduler;
import app.popup.PopupEntry;
import app.popup2.PopupOptionType;
import app.prefs.SecurePrefs;
import app.storage.FileStorage;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.ResponseParser;
import model.ItemHeader;
import model.ListItem;
import strings.StringDecoder;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class SurveyPresenter implements SurveyPresenterContract {

	private static final String tag = StringDecoder.decode(-9119940608424293008L);
	private final SurveyDetailView view;
	private final ResponseLogin userData;
	/**
	 * Starts as the key stored by the data source and is replaced by resolveUserKey or by the hash
	 * built in saveUserKey; it goes into load and send requests.
	 */
	private String userId;
	private String surveyId;
	private ResponseSurvey survey;
	/**
	 * Cleared the first time showHintOnce's conditions hold, so this presenter checks the tutorial
	 * counter at most once.
	 */
	private boolean firstLoad = true;
	/**
	 * When true, a fresh survey whose status is not 1 closes the screen with a result.
	 */
	private boolean readOnly;
	private final SurveyDataSource dataSource;
	/**
	 * Created on the first refreshView and given new rows on later ones, so the view keeps one
	 * adapter.
	 */
	private SurveyAdapter adapter;
	private String groupId;
	private String sourceName;

	public SurveyPresenter(SurveyDetailView view, Bundle args) {
		this.view = view;
		this.dataSource = new SurveyRepository(view.getContext());
		// Attached before anything else because both loads report through this presenter:
		// fetchSurvey sends parse errors to it, and the repository's loadSurvey calls
		// startLoading.
		this.dataSource.attachPresenter(this);
		// Arguments are read before both loads, since those use surveyId, groupId and sourceName;
		// with null args all stay null and readOnly stays false.
		readArguments(args);
		userData = dataSource.getUserData();
		this.userId = dataSource.getUserId();
		// Shows the cached copy straight away when it is present with status 1; the network
		// request below may then replace it.
		loadSurvey();
		this.dataSource.loadSurvey(surveyId, userId, false, groupId, sourceName);
	}

	@Override
	public void confirmFavourite(ResponseSurvey item) {
		showFavouriteDialog(item);
	}

	@Override
	public void downloadFile(String url) {
		Document document = new Document();
		document.setName(StringDecoder.decode(-9119940208992334480L));
		document.setType(StringDecoder.decode(-9119940234762138256L));
		document.setUrl(url);
		FileStorage io = new FileStorage(view.getContext());
		// Downloads only when no file is stored under the document's cache name; when one exists,
		// nothing happens here.
		if (!io.downloadExists(document.getNameCache())) {
			view.downloadDocument(document);
		}
	}

	@Override
	public void openDocument(Document document) {
		dataSource.openDocument(document);
	}

	@Override
	public void showLink(String link) {
		view.openUrl(link);
	}

	@Override
	public String getStatusLabel() {
		// The translation key is a fixed prefix plus the survey type, so this needs a loaded
		// survey.
		return LanguageManager.translate(StringDecoder.decode(-9119940114503053968L) + survey.getTypeSurvey());
	}

	@Override
	public ResponsePreview getPreview(String previewUrl) {
		ResponsePreview preview = null;
		String data = dataSource.getPreviewData(previewUrl);
		try {
			// A parse failure is logged and null is returned, so callers must handle a missing
			// preview.
			preview = ResponseParser.parsePreview(data);
		} catch (HappyException e) {
			AppLogger.logError(StringDecoder.decode(-9119939994243969680L), StringDecoder.decode(-9119940062963446416L), e);
		}
		return preview;
	}

	@Override
	public void onSurveyLoaded() {
		view.showSurvey(survey, true, groupId, sourceName);
		// After the survey is shown, the visit time is stored, and the survey is sent only if no
		// sent marker exists for it and the current login.
		markViewed();
		saveIfNew();
	}

	private void saveIfNew() {
		if (!isSaved()) {
			dataSource.sendSurvey(surveyId, userId);
		}
	}

	private void toggleFavourite(ResponseSurvey item) {
		// An item already marked favourite goes through the confirmation dialog first; otherwise
		// updateFavourite posts the change at once.
		if (item.isFavourite()) {
			showFavouriteDialog(item);
		} else {
			updateFavourite(item);
		}
	}

	private boolean isSaved() {
		// The sent marker is keyed by the survey id and the login id; it reads the survey field,
		// so a survey must already be loaded.
		return dataSource.getDataBase().readValue(DiagnosticMessages.surveySentKey(survey.getId(), dataSource.getUserData().getId())) != null;
	}

	private String favouriteLabel(boolean active) {
		return active ? LanguageManager.translate(StringDecoder.decode(-9119940462395404944L)) : LanguageManager.translate(StringDecoder.decode(-9119940539704816272L));
	}

	@Override
	public void refreshItem(int groupTag) {
		// groupTag is echoed back from the request extras; updateFavourite always sends 0, so
		// favourite changes toggle the row tagged 0.
		adapter.toggleFavourite(groupTag);
	}

	@Override
	public void onSurveyResponse(ResponseSurvey mSurveyResp, String res) {
		// The field is replaced only by a non-null response, so a survey already shown stays in
		// place when the load fails.
		if (mSurveyResp != null) {
			survey = mSurveyResp;
			// Status 1 stores the raw reply under the survey id, where fetchSurvey reads it on the
			// next open, and then rebuilds the list.
			if (survey.getStatus() == 1) {
				dataSource.saveSurveyFlag(res, surveyId);
				refreshView();
			} else if (readOnly) {
				view.close(true);
			}
			// Runs for every non-null reply, read-only or not, so the actions follow the newest
			// mandatory, voted and finished flags.
			view.updateActions(this.survey.isMandatory(), this.survey.isVoted() || this.survey.isFinished());
		} else {
			// No survey came back, so the screen closes without a result.
			view.close(false);
		}

	}

	@Override
	public void finishLoading() {
		view.finishLoading();
	}

	@Override
	public void errorService(HappyException e) {
		view.errorService(e);
	}

	@Override
	public Activity getActivity() {
		return view.getActivity();
	}

	@Override
	public void cancelReminder() {
		NotificationScheduler alarmScheduler = new NotificationScheduler(view.getActivity());
		// surveyId must parse as an int and serves as both ids; a non-numeric id throws
		// NumberFormatException before the postponed entry is removed.
		alarmScheduler.cancelNotification(Integer.parseInt(surveyId), Integer.parseInt(surveyId));
		dataSource.removePostponed(surveyId);
	}

	@Override
	public void startLoading(String text, boolean canCancel) {
		view.showProgressMessage(text);
	}

	protected void buildStatusText() {
		String extra = StringDecoder.decode(-9119939758020768400L);
		// Type 2 surveys with multiple set to 0 get a translated note.
		if (survey.getTypeSurvey() == 2 && survey.getMultiple() == 0) {
			extra = LanguageManager.translate(StringDecoder.decode(-9119939762315735696L));
		}
		// The duration limit is text and counts only when it parses above zero; the separator is
		// added only when some text already exists.
		if (!TextUtils.isEmpty(survey.getDurationLimit()) && Integer.parseInt(survey.getDurationLimit()) > 0) {
			if (!TextUtils.isEmpty(extra)) {
				extra += StringDecoder.decode(-9119939869689918096L);
			}
			// Integer division: a limit of "300" gives 5 minutes, and "59" gives 0.
			int minutes = Integer.parseInt(survey.getDurationLimit()) / 60;
			extra += com.valtevel.woworker.utils.AppUtils.fillPlaceholder(LanguageManager.translate(StringDecoder.decode(-9119939882574819984L)), String.valueOf(minutes));
		}
		// With no hint text the flow goes straight to onSurveyLoaded; otherwise the view shows the
		// hint instead.
		if (!TextUtils.isEmpty(extra)) {
			view.showHint(extra);
		} else {
			onSurveyLoaded();
		}

	}

	@Override
	public void showResponse(SurveyResponse answers) {
		ResponseSurvey mergedSurvey = null;

		// Merging happens only when the survey already holds responses; otherwise nothing is
		// shown.
		if (survey.getResponses().size() > 0) {
			mergedSurvey = mergeAnswers(answers);
		}

		if (mergedSurvey != null) {
			view.showSurvey(mergedSurvey, false, groupId, sourceName);
		}
	}

	@Override
	public void showMessage(String message) {
		view.showEmptyView(StringDecoder.decode(-9119940110208086672L), message);
	}

	@Override
	public String getEndMessage() {
		return survey.getMsgEnd();
	}

	@Override
	public void continueLoading() {
		// An anonymous survey with no user key must get one first; resolveUserKey moves on to
		// buildStatusText once it has one.
		if (survey.isAnonymous() && TextUtils.isEmpty(userId)) {
			resolveUserKey();
		} else {
			buildStatusText();
		}
	}

	private void showFavouriteDialog(ResponseSurvey item) {
		view.showDialog(LanguageManager.translate(StringDecoder.decode(-9119940260531942032L)), LanguageManager.translate(StringDecoder.decode(-9119940337841353360L)), (dialog, which) -> onFavouriteConfirmed(item, dialog, which));
	}

	private ArrayList buildItems() {
		ArrayList list = new ArrayList();
		// Row order is fixed: one row of kind 6 for the survey and its video, then one row of kind
		// 7 per recorded response, so 3 responses give 4 rows.
		list.add(new ListItem(6, survey, survey.getVideo()));
		for (SurveyResponse answer : (ArrayList<SurveyResponse>) survey.getResponses()) {
			list.add(new ListItem(7, answer, new ItemHeader(StringDecoder.decode(-9119939753725801104L), 0, 0)));
		}
		return list;
	}

	private ResponseSurvey mergeAnswers(SurveyResponse utUser) {
		// Builds a new ResponseSurvey from the current one and walks groups, levels and questions.
		// Each question takes the answers of the user question with the same id, and with
		// duplicate ids the last match wins.
		ResponseSurvey out = new ResponseSurvey(survey);
		for (int i = 0; i < out.getGroups().size(); i++) {
			for (int x = 0; x < out.getLevels(i).size(); x++) {
				for (int y = 0; y < out.getQuestions(i, x).size(); y++) {
					Question question = (Question) out.getQuestions(i, x).get(y);
					for (Question userQuestion : utUser.getQuestions()) {
						if (question.getId().equals(userQuestion.getId())) {
							question.setAnswers(userQuestion.getAnswers());
						}
					}
				}
			}
		}

		return out;
	}

	private void loadSurvey() {
		// Reads only the cached copy; when it is null or has another status, nothing is shown
		// here.
		survey = dataSource.fetchSurvey(surveyId);

		if (survey != null) {
			if (survey.getStatus() == 1) {
				view.updateActions(this.survey.isMandatory(), this.survey.isVoted() || this.survey.isFinished());
				refreshView();
			}
		}

	}

	private void readArguments(Bundle args) {
		if (args != null) {
			surveyId = args.getString(StringDecoder.decode(-9119939307049202320L));
			readOnly = args.getBoolean(StringDecoder.decode(-9119939349998875280L), false);
			groupId = args.getString(StringDecoder.decode(-9119939405833450128L));
			sourceName = args.getString(StringDecoder.decode(-9119939453078090384L));
		}
	}

	private void resolveUserKey() {
		// Does nothing without login data. The repeated checks mean that once a key exists,
		// refreshView's call on every rebuild has no effect.
		if (survey.isAnonymous() && TextUtils.isEmpty(userId) && userData != null) {
			userId = AppUtils.getUserKey(view.getActivity(), userData.getId());
			if (survey.isAnonymous() && TextUtils.isEmpty(userId)) {
				// No key could be derived from the login, so the user is asked for one.
				view.askForUser();
			} else {
				// Stores the derived key and moves on to the hint or to onSurveyLoaded.
				dataSource.saveUserKey(userId);
				buildStatusText();
			}
		}
	}

	private void markViewed() {
		dataSource.saveLastSeen(surveyId);
	}

	private void showHintOnce() {
		// Runs only on the first qualifying load, for unfinished surveys that have a link or a
		// document.
		if (firstLoad && (!TextUtils.isEmpty(survey.getUrl()) || !TextUtils.isEmpty(survey.getDocumentUrl())) && !survey.isFinished()) {
			firstLoad = false;
			final int TUTORIAL_DELAY = 2;
			int counter = SecurePrefs.getInt(view.getActivity(), StringDecoder.decode(-9119939483142861456L));
			// The stored counter limits the tutorial to two shows: 0 shows it and stores 1, 1
			// shows it and stores 2, and from 2 on it is skipped.
			if (counter < TUTORIAL_DELAY) {
				view.showTutorial();
				counter++;
				SecurePrefs.putInt(view.getActivity(), StringDecoder.decode(-9119939577632141968L), counter);
			}
		}
	}

	private void updateFavourite(ResponseSurvey item) {
		String id = item.getId();
		if (item.isFavourite()) {
			// Both paths send action 4 with group tag 0. A favourite goes to postFavourite, whose
			// reply comes back through onCommentResult; otherwise postSurveyAnswer is used, whose
			// reply comes back through onItem.
			dataSource.postFavourite(id, 4, 0);
		} else {
			dataSource.postSurveyAnswer(id, 4, StringDecoder.decode(-9119940604129325712L), 0);
		}
	}

	private void onFavouriteSelected(ResponseSurvey item, Bundle extras) {
		toggleFavourite(item);
	}

	private void onFavouriteConfirmed(ResponseSurvey item, DialogInterface dialog, int id) {
		updateFavourite(item);
	}

	private void refreshView() {
		String titlePrefix = StringDecoder.decode(-9119939672121422480L);
		String key = titlePrefix + survey.getTypeSurvey();
		view.setTitle(LanguageManager.translate(key));

		showHintOnce();

		// For an anonymous survey without a key, this can run buildStatusText, and so
		// onSurveyLoaded, in the middle of the rebuild.
		resolveUserKey();

		ArrayList list = buildItems();

		if (adapter == null) {
			// isSaved is passed only when the adapter is created; later rebuilds only replace its
			// rows.
			adapter = new SurveyAdapter(this, view.getActivity(), list, isSaved(), userData);
			view.setAdapter(adapter);
		} else {
			adapter.setData(list);
		}

		view.showItems(list);
		view.setSettings(dataSource.getUserSettings());
	}

	@Override
	public void openWithChooser(String url) {
		view.openWithChooser(url);
	}

	@Override
	public void showFavouriteMenu(ResponseSurvey item, View anchor) {
		ArrayList menu = new ArrayList();
		// One popup entry whose label follows the item's current favourite state; choosing it runs
		// toggleFavourite through onFavouriteSelected.
		menu.add(new PopupEntry(new PopupOption(PopupOptionType.OPTION_FAVOURITE, favouriteLabel(item.isFavourite()), StringDecoder.decode(-9119940251942007440L), com.valtevel.woworker.utils.AppUtils.primaryColor, 25, StringDecoder.decode(-9119940256236974736L)), PopupOptionType.OPTION_FAVOURITE, null, extras -> onFavouriteSelected(item, extras)));

		view.showFavouriteMenu(menu, anchor);
	}

	@Override
	public void saveUserKey(String userId) {
		if (userData != null) {
			// The key is a hash of the login id followed by the entered text, for example login
			// "42" and input "abc" hash "42abc"; the survey is then reloaded with that key.
			this.userId = com.valtevel.woworker.utils.AppUtils.hashHex(userData.getId() + userId);
			this.dataSource.saveUserKey(this.userId);
			this.dataSource.loadSurvey(surveyId, this.userId, false, groupId, sourceName);
		}
	}

	@Override
	public void saveSetting(String value, String key) {
		dataSource.saveSetting(value, key);
	}
}
