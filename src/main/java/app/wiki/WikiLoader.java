/*
 * Loads wiki content from the cache first. loadWiki returns whatever the local cache holds for the
 * session token and also sends a request that carries the cached text along. When the answer comes
 * back, onWikiResult stores and shows it only if it differs from that cached text; failures go to
 * failureCall. Both result paths end with finishLoading on the registered listener, and both do
 * nothing when no listener is set.
 */
package app.wiki;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.cache.CacheDatabase;
import app.cache.CacheKeys;
import strings.StringDecoder;
import app.http.HttpRequests;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWiki;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WikiLoader implements WikiFetcher, HttpRequests.HttpCallback {

    private final CacheDatabase prefs;
    private GrouperYWikiPresenter listener;
    private final Context context;

    public WikiLoader(Context context) {
        this.context = context;
        prefs = CacheDatabase.getInstance(context);
    }

    @Override
    public void setView(GrouperYWikiPresenter callback){

        this.listener = callback;
    }

    @Override
    public ResponseWiki loadWiki(int categoryId) {

        ResponseLogin profile = this.getLogin();
        String token = StringDecoder.decode(-9119903199259144848L);
        String companyId = StringDecoder.decode(-9119903203554112144L);

        // A categoryId of -1 means none was given; any other value replaces the default company
        // id.
        if(categoryId != -1) {
            companyId = String.valueOf(categoryId);
        }

        // A saved login overrides both values, so categoryId only matters when nobody is logged
        // in.
        if(profile != null) {

            token = profile.getSessionId();
            companyId = profile.getCompany().getId();
        }

        ResponseWiki response = new ResponseWiki();

        // The cache is keyed by the session token, so each login has its own cached wiki.
        String cachedResponse = this.prefs.readValue(CacheKeys.wikiKey(token));

        if(!TextUtils.isEmpty(cachedResponse)) {

            try {

                // If parsing fails, response stays the empty wiki created above.
                response = ResponseParser.parseWiki(cachedResponse);

            } catch (HappyException e) {
                // unreadable cache: an empty wiki is returned until the request answers
            }

        } else {

            // With an empty cache the listener gets a message right away, before the request is
            // sent.
            if(this.listener != null) {
                this.listener.showMessage(LanguageManager.translate(StringDecoder.decode(-9119903207849079440L)));
            }
        }

        String versionCode = AppUtils.getVersionCode(this.context);

        String locale = AppUtils.getSavedLocale(this.context);

        String urlToService = RequestBuilder.getWikiUrl(token, companyId, versionCode, locale);

        Bundle param = new Bundle();

        // The cached text travels with the request, so onWikiResult can tell whether the server
        // sent anything new.
        param.putString(StringDecoder.decode(-9119903242208817808L), cachedResponse);

        HttpRequests.execute(urlToService, param, this);

        // Returned before the request answers; fresh data arrives later through onWikiResult.
        return response;
    }

    public ResponseLogin getLogin() {

        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void failureCall(HappyException e) {

        if(this.listener != null) {

            // Reports the error and then ends the loading state, the same closing step
            // onWikiResult takes.
            this.listener.errorService(e);
            this.listener.finishLoading();
        }
    }

    @Override
    public void onWikiResult(ResponseWiki response, Bundle params, String rawCacheData) {

        if(this.listener != null){

            String paramData = params.getString(StringDecoder.decode(-9119903267978621584L));

            // With no cached text, paramData is null or empty, so a non-empty answer counts as new
            // and is stored and shown. An identical answer skips both the store and the redraw.
            if(!rawCacheData.equals(paramData)) {

                ResponseLogin login = this.getLogin();

                String token = StringDecoder.decode(-9119903293748425360L);

                if(login != null ) {

                    token = login.getSessionId();

                }

                // The key is rebuilt from the current login, so it matches the key loadWiki read
                // as long as the session has not changed.
                this.prefs.storeValue(CacheKeys.wikiKey(token), rawCacheData);
                this.listener.showWiki(response);
            }

            // Runs whether or not the data changed, so every successful answer ends the loading
            // state.
            this.listener.finishLoading();
        }
    }
}
