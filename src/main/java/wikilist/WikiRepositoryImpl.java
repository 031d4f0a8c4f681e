/*
 * Loads wiki index pages through a network request and keeps the first page in a local cache so it
 * can be shown before the reply arrives. fetchIndex gathers the session, user and company ids from
 * the stored login. It returns the parsed cached page, or an empty response, at once, and sends
 * the request with a bundle of request details. The reply comes back through onResponse, which
 * uses that bundle to skip unchanged data, update the cache and pass the page on, then calls
 * finishLoading. Failures go to failureCall.
 */
package wikilist;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.network.NetworkRequest;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseIndexWiki;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WikiRepositoryImpl implements WikiRepository, NetworkRequest.ResponseCallback {

    private final CacheDatabase cache;
    private final Context context;
    private WikiListCallback callback;

    public WikiRepositoryImpl(Context context) {
        this.context = context;
        this.cache = CacheDatabase.getInstance(context);
    }

    public ResponseLogin getLogin() {
        // Returns the login stored for this context; fetchIndex allows it to be null.
        return ResponseLogin.getInstance(context);
    }

    @Override
    public ResponseIndexWiki fetchIndex(String categoryId, String areaId, int page, int pageSize) {
        ResponseLogin login = getLogin();
        String session = StringDecoder.decode(-9119901421142684304L);
        String userId = StringDecoder.decode(-9119901425437651600L);
        String companyId = StringDecoder.decode(-9119901429732618896L);
        // Without a stored login, the ids keep their fixed default values.
        if (login != null) {
            session = login.getSessionId();
            userId = login.getId();
            companyId = login.getCompany().getId();
        }
        // When the login gives no company id, the area id is used in its place unless it equals a
        // fixed default value.
        if (TextUtils.isEmpty(companyId)) {
            if (!areaId.equals(StringDecoder.decode(-9119901434027586192L))) {
                companyId = areaId;
            }
        }
        ResponseIndexWiki response = new ResponseIndexWiki();
        // Only the first page is cached, under a key built from category and user. A later page
        // reads no cache entry and its reply is not stored, so it never takes the first page's
        // place; the presenter appends it from the network reply.
        String cacheKey = DiagnosticMessages.formatU(categoryId, userId);
        String value = page == 0 ? cache.readValue(cacheKey) : null;
        if (!TextUtils.isEmpty(value)) {
            try {
                response = ResponseParser.parseIndexWiki(value);
            } catch (HappyException e) {
                // falls back to the empty response
            }
        } else if (page == 0) {
            // The progress message is shown only when page 0 has nothing cached, since cached
            // content can be shown right away.
            if (callback != null) {
                callback.showProgressMessage(LanguageManager.translate(StringDecoder.decode(-9119901446912488080L)));
            }
        }
        String url = RequestBuilder.buildWikiIndexUrl(session, companyId, categoryId, page, pageSize, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
        Bundle bundle = new Bundle();
        // The bundle carries the user, the cached text, the category and the page, so onResponse
        // can compare the reply and rebuild the cache key.
        bundle.putString(StringDecoder.decode(-9119901481272226448L), userId);
        bundle.putString(StringDecoder.decode(-9119901515631964816L), value);
        bundle.putString(StringDecoder.decode(-9119901541401768592L), categoryId);
        bundle.putInt(StringDecoder.decode(-9119901592941376144L), page);
        NetworkRequest.send(url, bundle, this);
        // Returned before the network reply; that reply reaches the callback later through
        // onResponse or failureCall.
        return response;
    }

    @Override
    public void setCallback(WikiListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (callback != null) {
            // finishLoading after the error clears the loading state, so paging can be tried
            // again.
            callback.errorService(exception);
            callback.finishLoading();
        }
    }

    @Override
    public void onResponse(ResponseIndexWiki response, Bundle requestData, String json) {
        if (callback != null) {
            String old = requestData.getString(StringDecoder.decode(-9119901614416212624L));
            // A reply equal to the cached text is not delivered again. For later pages the cached
            // text is null, so the reply always differs and is passed on.
            if (!json.equals(old)) {
                // Only page 0 replies are written to the cache, under a key rebuilt from the
                // values carried in the request bundle.
                if (requestData.getInt(StringDecoder.decode(-9119901726085362320L), 0) == 0) {
                    String key = DiagnosticMessages.formatU(requestData.getString(StringDecoder.decode(-9119901640186016400L)), requestData.getString(StringDecoder.decode(-9119901691725623952L)));
                    cache.storeValue(key, json);
                }
                callback.onPageLoaded(response, requestData.getInt(StringDecoder.decode(-9119901726085362320L), 0));
            }
            // Runs whether or not the reply changed, so the progress dialog and refresh spinner
            // are dismissed in both cases.
            callback.finishLoading();
        }
    }

}
