/*
 * Network source for the search screen. loadHashtags and publish build request URLs from the
 * stored login session, the app version code and the saved locale. Each shows a translated message
 * on the attached SearchView and starts the request with this object as the callback. Responses
 * arrive through onHashtagsReceived, onSearchLoaded or failureCall; each forwards to the view and
 * then calls finishLoading. publish also normalizes the query text and adds a value read from
 * CacheDatabase under the login id.
 */
package app.search;

import app.cache.CacheDatabase;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseHashtag;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSearch;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.HashtagsRequest;
import app.api2.SearchWallRequest;

import strings.StringDecoder;

public class SearchRepository implements SearchDataSource, HashtagsRequest.NetworkCallback, SearchWallRequest.Callback {

    /**
     * Set by attachView. While it is null, requests still run but no messages or results reach
     * anyone.
     */
    private SearchView view;
    private final Context context;
    private final CacheDatabase settings;

    public SearchRepository(Context context) {
        this.context = context;
        settings = CacheDatabase.getInstance(context);
    }

    // Replaces every matched segment of the text with its normalized form
    private String normalizeQuery(String text) {
        int end = 0;
        String segment;
        // Each pass finds the next start marker at or after end and takes the text up to the
        // following end marker. The replace in the update step runs after the body has set
        // segment, and it swaps every occurrence of that segment for its accent-free form. The
        // next search starts from the old end index in the updated text.
        for (; text.indexOf(StringDecoder.decode(-9120016616460530320L), end) != -1; text = text.replace(segment,
                com.valtevel.woworker.utils.AppUtils.removeAccents(segment))) {
            int start = text.indexOf(StringDecoder.decode(-9120016625050464912L), end);
            end = text.indexOf(StringDecoder.decode(-9120016633640399504L), start);
            // A segment with no end marker runs to the end of the text.
            if (end == -1) {
                end = text.length();
            }
            segment = text.substring(start, end);
        }
        return text;
    }

    @Override
    public void loadHashtags(String searchId, int scope) {
        ResponseLogin login = getUserData();
        if (login != null) {
            // searchId and scope come from the presenter: either its restored id with scope 0, or
            // the default area with scope 1.
            String url = RequestBuilder.buildSearchUrl(login.getSessionId(), searchId, scope, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (view != null) {
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120016530561184400L)));
            }
            HashtagsRequest.execute(url, true, this);
        }
    }

    @Override
    public void publish(String query, String areaId, int scope) {
        // An empty or null query stops here, before any message, URL or request.
        if (TextUtils.isEmpty(query)) return;

        ResponseLogin login = getUserData();
        if (login != null) {
            query = this.normalizeQuery(query);
            // Looks up a stored value keyed by the login id and passes it into the publish URL.
            String userSign = settings.getValueByKey(login.getId());
            String url = RequestBuilder.buildPublishUrl(login.getSessionId(), areaId, query, userSign, scope, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (view != null) {
                view.showMessage(LanguageManager.translate(StringDecoder.decode(-9120016573510857360L)));
            }
            SearchWallRequest.post(url, this);
        }
    }

    @Override
    public void onHashtagsReceived(ResponseHashtag response) {
        // Results are delivered before finishLoading, so the list is set up before progress ends.
        if(view != null) {
            view.onHashtagLoaded(response);
            view.finishLoading();
        }
    }

    @Override
    public void onSearchLoaded(ResponseSearch response) {
        if(view != null) {
            view.onSearchLoaded(response);
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException failure) {
        if(view != null) {
            view.errorService(failure);
            view.finishLoading();
        }
    }

    @Override
    public void attachView(SearchView view) { this.view = view; }

    /**
     * Returns the stored login used by both requests and by the presenter's default-area lookup.
     */
    @Override
    public ResponseLogin getUserData() { return ResponseLogin.getInstance(context); }
}
