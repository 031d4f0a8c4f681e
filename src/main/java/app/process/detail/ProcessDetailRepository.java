/*
 * Loads process detail for the presenter, cache first and network after, and sends process
 * actions. fetchProcessDetail returns whatever is cached for the user and process and also
 * requests fresh detail. The cached text is carried in a bundle so onResult can tell whether
 * anything changed. A changed response is stored under the same key and pushed to the view; an
 * unchanged one only ends loading.
 */
package app.process.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.api.process.ProcessActionApi;
import app.api.process.ProcessDetailApi;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseDetailProcess;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class ProcessDetailRepository implements ProcessDetailDataSource, ProcessDetailApi.DetailCallback,
		ProcessActionApi.ActionCallback {

	private final Context context;
	private final CacheDatabase session;
	private ProcessDetailCallbacks view;

	public ProcessDetailRepository(Context context) {
		this.context = context;
		session = CacheDatabase.getInstance(context);
	}

	@Override
	public void setView(ProcessDetailCallbacks view) {
		this.view = view;
	}

	@Override
	public ResponseDetailProcess fetchProcessDetail(String processId) {
		// Stays null when there is no user or when the cached text fails to parse.
		ResponseDetailProcess process = null;
		ResponseLogin userData = getUserData();
		if (userData != null) {
			// The key is built from both the process id and the user id, and onResult rebuilds it
			// the same way before storing.
			String key = DiagnosticMessages.formatLowerU(processId, userData.getId());
			String cachedResponse = session.readValue(key);
			try {
				process = ResponseParser.parseDetailProcess(cachedResponse);
			}
			catch (HappyException e) {
				e.printStackTrace();
			}
			String path = RequestBuilder.buildProcessDetailUrl(
					userData.getSessionId(),
					processId,
					AppUtils.getVersionCode(context),
					AppUtils.getSavedLocale(context)
			);

			// The translated message is shown only when nothing is cached.
			if (TextUtils.isEmpty(cachedResponse) && view != null) {
				view.showMessage(LanguageManager.translate(StringDecoder.decode(-9119834346638422672L)));
			}
			Bundle bundle = new Bundle();
			// The cached text travels with the request so onResult can compare the fresh response
			// against it.
			bundle.putString(StringDecoder.decode(-9119834380998161040L), cachedResponse);
			ProcessDetailApi.fetch(path, bundle, this);
		}
		return process;
	}

	@Override
	public void sendAction(String processId, String actionName) {
		ResponseLogin userData = getUserData();
		if (userData != null) {
			String path = RequestBuilder.buildProcessActionUrl(
					userData.getSessionId(),
					processId,
					actionName,
					AppUtils.getVersionCode(context),
					AppUtils.getSavedLocale(context)
			);
			ProcessActionApi.send(path, this);
		}
	}

	@Override
	public void onDtoReceived(BaseDto result) {

	}

	public ResponseLogin getUserData() {
		return ResponseLogin.getInstance(context);
	}

	@Override
	public void failureCall(HappyException errorMessage) {
		if (view != null) {
			// The error is shown before loading ends.
			view.errorService(errorMessage);
			view.finishLoading();
		}
	}

	@Override
	public void onResult(ResponseDetailProcess receiveItem, Bundle bundle, String response) {
		if (view != null) {
			String cachedResponse = bundle.getString(StringDecoder.decode(-9119834406767964816L));
			// An identical response leaves both the cache and the view untouched, but loading
			// still ends.
			if (!response.equals(cachedResponse)) {
				ResponseLogin userData = getUserData();
				// Storing needs a user and a process; the view is updated even when storing is
				// skipped.
				if (userData != null && receiveItem.getProcess() != null) {
					String key = DiagnosticMessages.formatLowerU(receiveItem.getProcess().getId(), userData.getId());
					session.storeValue(key, response);
				}
				view.showProcess(receiveItem);
			}
			view.finishLoading();
		}
	}
}
