/*
 * Builds coworker requests and forwards their results to an attached StoryView. Each load method
 * reads the login through getUserData and does nothing when it is null. Otherwise it builds a URL
 * from the session id, its arguments, the app version code and the saved locale, may announce
 * loading to the view, and starts a fetcher with itself as the callback. The callbacks pass
 * results, errors or the end of loading to the view and drop them while no view is attached, so
 * attachView must come before responses arrive.
 */
package coworkers;

import app.util.RequestBuilder;
import app.util.LanguageManager;
import app.util.AppUtils;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import filters.SearchFilter;

import app.network3.BaseDtoFetcher;
import app.network3.EventAssistanceFetcher;
import app.network.CoworkerPageRequest;
import app.network3.ListFetcher;
import app.network3.StoryFetcher;

import strings.StringDecoder;
import app.cache.CacheDatabase;

public class StoryPresenter implements StoryPresenterContract, BaseDtoFetcher.DtoCallback, StoryFetcher.StoryCallback,
        CoworkerPageRequest.CoworkerPageCallback, ListFetcher.ListCallback, EventAssistanceFetcher.EventAssistanceCallback {

    private static final String key = StringDecoder.decode(-9119939152430379664L);
    private final Context context;
    private final CacheDatabase preferences;
    /**
     * Receives every result; null until attachView.
     */
    private StoryView view;

    public StoryPresenter(Context context) {
        this.context = context;
        preferences = CacheDatabase.getInstance(context);
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void attachView(StoryView v) {
        view = v;
    }

    @Override
    public void loadByType(int page, String query, boolean search) {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            String session = responseLogin.getSessionId();
            String urladd = RequestBuilder.buildTypeUrl(
                    session,
                    page,
                    query,
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));

            // The loading message appears only when search is true, and the flag passed on with it
            // is always false.
            if (view != null && search) {
                String translation = LanguageManager.translate(StringDecoder.decode(-9119938795948094096L));
                view.startLoading(translation, false);
            }

            ListFetcher.fetchList(urladd, this);
        }

    }

    @Override
    public void loadPageWithList(int page, int limit, ArrayList list) {
        // Unlike the other loads, this one announces no loading.
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            BaseDtoFetcher.fetchDto(RequestBuilder.buildPageWithListUrl(
                    responseLogin.getSessionId(), page, limit, list, AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context)), this);
        }
    }

    @Override
    public void onAssistance(ResponseEventAssistance r, Bundle b) {
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onAssistanceError(HappyException e) {
        // Assistance errors take the same path as any other failure.
        failureCall(e);
    }

    @Override
    public void onStory(Story story) {
        // The story, which may be null, goes to the view before loading ends.
        if (view != null) {
            view.showStory(story);
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    @Override
    public void loadWithTag(String id, int page, int limit, int action) {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            String url = RequestBuilder.buildTagUrl(
                    responseLogin.getSessionId(), id, page, limit, action, AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));

            // The coworker id is passed to the fetcher in a bundle alongside the URL.
            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(-9119938830307832464L), id);

            if (view != null) {
                String translation = LanguageManager.translate(StringDecoder.decode(-9119938899027309200L));
                view.startLoading(translation, false);
            }

            EventAssistanceFetcher.fetchAssistance(url, b, this);
        }
    }

    @Override
    public void loadFiltered(String type, SearchFilter filter, boolean showLoading, ArrayList list) {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            // The offset is fixed at 0, and showLoading goes into the URL instead of deciding
            // whether loading is shown; the message is shown whenever a view is attached.
            String urladd = RequestBuilder.buildFilteredUrl(responseLogin.getSessionId(),
                    type, filter, showLoading, list, 0, AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context));

            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119938757293388432L)), false);
            }
            StoryFetcher.fetchStory(urladd, this);
        }
    }

    @Override
    public void onList(ArrayList list) {
        if (view != null) {
            // showList runs before finishLoading; in CoworkerSelectPresenter it starts a page
            // load, so that load's start message is sent before this finish call.
            view.showList(list);
            view.finishLoading();
        }
    }

    @Override
    public void onListLoaded(ArrayList list) {
        if (view != null) {
            // The loaded list goes to showCoworkers, then loading ends.
            view.showCoworkers(list);
            view.finishLoading();
        }
    }

    @Override
    public void loadPage(int page, int limit) {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            String urladd = RequestBuilder.buildPageUrl(responseLogin.getSessionId(), page, limit,
                    AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            if (view != null) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9119938946271949456L)), false);
            }

            CoworkerPageRequest.fetchPage(urladd, this);
        }
    }

    @Override
    public void onDto(BaseDto response) {
        if (view != null) {
            view.finishLoading();
            view.showRefreshed();
        }
    }
}
