/*
 * Sends a block's answers, or its answers plus a comment, to the server and hands the refreshed
 * user period back to the presenter. Each request URL combines the stored login's session id with
 * the app version code and saved locale. A loading message is shown through the view, and the
 * showSaved flag is carried in a Bundle so the callback can pass it on. Both loaders report to
 * this object: success goes to onSimplePeriodCompleteLoaded, failure to failureCall, and either
 * ends the loading state.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import app.util.DeviceUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import app.cache.CacheDatabase;

import app.profile.evaluation.BlockDetailView;
import app.profile.evaluation.PeriodBlockListener;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.userperiod.ListenerPeriodCompleteLoader;
import app.userperiod.SimplePeriodCompleteLoader;

import strings.StringDecoder;

import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.ArrayList;

class DetailBlockModel implements PeriodBlockListener, SimplePeriodCompleteLoader.SimplePeriodCompleteCallback {

	private final CacheDatabase session;
	private final Context context;
	/**
	 * Set by the presenter right after construction; the null checks cover any call made before
	 * that.
	 */
	private BlockDetailView view;


	public DetailBlockModel(final Context context) {
		this.context = context;
		session = CacheDatabase.getInstance(context);
	}


	@Override
	public void setView(BlockDetailView v) {
		view = v;
	}

	@Override
	public void onQuestionsUpdated(int userPeriodId, int tipoPeriodo, ArrayList answers, boolean showSaved) {
		ResponseLogin login = getLogin();

		// Without a stored login no request is made and no loading indicator appears.
		if (login != null) {
			String url = RequestBuilder.blockAnswersUrl(login.getSessionId(), userPeriodId, tipoPeriodo, answers, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));

			if (view != null) {
				view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119803109341278864L)), false);
			}
			Bundle args = new Bundle();
			// The flag travels with the request and comes back in the success callback, where it
			// decides whether the screen closes.
			args.putBoolean(StringDecoder.decode(-9119803143701017232L), showSaved);
			SimplePeriodCompleteLoader.fetchPeriodCompleteSimple(url, args, this);
		}
	}

	@Override
	public void onBlockSaved(int userPeriodId, int tipoPeriodo, ArrayList answers, String comment, boolean showSaved) {
		ResponseLogin login = getLogin();

		if (login != null) {
			String url = RequestBuilder.blockCommentUrl(login.getSessionId(), userPeriodId, tipoPeriodo, answers, comment, DeviceUtils.getVersionCode(context), DeviceUtils.getSavedLocale(context));

			if (view != null) {
				view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119803173765788304L)), false);
			}
			Bundle args = new Bundle();
			args.putBoolean(StringDecoder.decode(-9119803208125526672L), showSaved);
			// A different loader from onQuestionsUpdated, but it reports to the same callback
			// methods.
			ListenerPeriodCompleteLoader.fetchPeriodCompleteWithListener(url, args, this);
		}
	}

	public ResponseLogin getLogin() {
		return ResponseLogin.getInstance(context);
	}


	@Override
	public void onSimplePeriodCompleteLoaded(UserPeriodComplete response, Bundle data) {
		if (view != null) {
			// Reads back the showSaved boolean that was stored in the request's Bundle.
			view.showPeriod(response, data.getBoolean(StringDecoder.decode(-9119803238190297744L)));
			view.finishLoading();
		}
	}

	@Override
	public void failureCall(HappyException error) {
		if (view != null) {
			view.errorService(error);
			// The loading indicator is dismissed after the error is reported, so both happen on
			// failure.
			view.finishLoading();
		}
	}
}
