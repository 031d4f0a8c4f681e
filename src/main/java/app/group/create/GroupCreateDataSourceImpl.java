/*
 * Performs the network work of group creation for an activity: it uploads a chosen photo, deletes
 * uploaded files and sends the create request. Each outcome is reported to the callbacks
 * registered with setView. Every request first reads the signed-in user and does nothing when
 * there is none, because the session id is needed to build the request. Results come back through
 * the upload and company-area callback methods on this object, which drop them when no view has
 * been set.
 */
package app.group.create;

import android.app.Activity;
import android.net.Uri;

import app.api2.CompanyAreaApi;
import app.cache.CacheDatabase;
import upload.UploadedFileRemover;
import app.storage.FileUploadTask;
import app.upload.UploadResult;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import strings.StringDecoder;

import java.util.ArrayList;

public class GroupCreateDataSourceImpl implements GroupCreateDataSource, CompanyAreaApi.CompanyAreaCallback,
		FileUploadTask.UploadCallback {

	private final CacheDatabase session;
	private final Activity activity;
	/**
	 * Receiver for all results; it stays null until setView is called, and every callback checks
	 * it before use.
	 */
	private GroupCreateCallbacks view;

	public GroupCreateDataSourceImpl(Activity activity) {
		this.activity = activity;
		this.session = CacheDatabase.getInstance(this.activity);
	}

	@Override
	public void setView(GroupCreateCallbacks view) {
		this.view = view;
	}

	@Override
	public void uploadPhoto(Uri uri) {
		ResponseLogin userData = getUserData();
		if (userData != null) {
			// The task reports back to onUploadResult on this object and carries the session id
			// and the app version code.
			FileUploadTask task = new FileUploadTask(activity, this, userData.getSessionId(), AppUtils.getVersionCode(activity));
			task.execute(uri, StringDecoder.decode(-9120026799827989136L), StringDecoder.decode(-9120026825597792912L));
		}
	}

	@Override
	public void removeFiles(DataRemoveFiles dt_rem_files) {
		// No request is built when the holder reports no files.
		if (dt_rem_files.hasData()) {
			ResponseLogin userData = getUserData();
			if (userData != null) {
				String path =
						RequestBuilder.buildRemoveFilesUrl(dt_rem_files, userData.getSessionId(),
										  StringDecoder.decode(-9120026864252498576L), AppUtils.getVersionCode(activity),
										  AppUtils.getSavedLocale(activity));
				UploadedFileRemover.remove(path, null);
			}
		}
	}

	@Override
	public ResponseLogin getUserData() {
		return ResponseLogin.getInstance(activity);
	}

	@Override
	public void onUploadProgress(long timeout) {
	}

	@Override
	public void onUploadResult(UploadResult result) {
		if (view != null) {
			// A result counts as success only when it carries a file with a non-empty remote URL.
			// The view then gets both the local path and that URL; anything else becomes a service
			// error with a translated message.
			if (result.getUploadFile() != null &&
					 !result.getUploadFile().getFileUrl().isEmpty()) {
				view.setImagePath(result.getUploadFile().getLocalPath(), result.getUploadFile().getFileUrl());
			}
			else {
				String messageText = LanguageManager.translate(StringDecoder.decode(-9120026902907204240L));
				view.errorService(new ServiceBadResponseException(messageText));
			}
		}
	}

	@Override
	public void createGroup(String name, String description, ArrayList selectedCoworker, boolean privateGroup, String imagePath) {
		ResponseLogin userData = getUserData();
		if (userData != null) {
			String savedStamp = AppUtils.getVersionCode(activity);
			String locale = AppUtils.getSavedLocale(activity);
			// The third argument is fixed at 0, and the image argument is whatever path string the
			// presenter passes in.
			String path =
					RequestBuilder.buildCreateGroupUrl(userData.getSessionId(), privateGroup, 0, name, imagePath, description,
										selectedCoworker, savedStamp, locale);

			if (view != null) {
				// A translated progress message is shown before the request goes out.
				view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120026761173283472L)));
			}
			// The response arrives through onCompanyArea on success or failureCall on error, both
			// on this object.
			CompanyAreaApi.fetchCompanyArea(path, this);
		}
	}

	@Override
	public void onCompanyArea(CompanyArea area) {
		if (view != null) {
			// A null area still ends the loading state; only onGroupCreated is skipped.
			if (area != null) {
				view.onGroupCreated(area);
			}
			view.finishLoading();
		}
	}

	@Override
	public void failureCall(HappyException errorMessage) {
		if (view != null) {
			view.finishLoading();
			view.errorService(errorMessage);
		}
	}

}
