/*
 * Loads the logged-in user's document list in two steps: loadDocuments returns whatever list can
 * be parsed from the JSON body cached for that user, then sends a list request whose outcome comes
 * back through onListLoaded or failureCall. A successful response goes to the DocumentsListener
 * first, and its raw body is then cached under the same per-user key, so the next loadDocuments
 * starts from it. Loading start, end and errors are reported to the listener, and each of these
 * calls is skipped while no listener is set.
 */
package app.documents.list;

import strings.StringDecoder;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api2.ListRequest;

import app.presenter.BasePresenter;

public class DocumentsRepository implements BasePresenter, ListRequest.ListCallback {
    private static final String LOG_TAG = StringDecoder.decode(-9119973396204630672L);

    private final Context context;
    private final CacheDatabase storage;
    private DocumentsListener listener;

    public DocumentsRepository(Context context) {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }

    /**
     * With no logged-in user this returns an empty list and sends no request; otherwise it returns
     * the cached list, or an empty one if parsing fails, and the fresh list goes to the listener.
     */
    public ArrayList loadDocuments(boolean loaded) {
        ResponseLogin userData = getUserData();
        ArrayList documents = new ArrayList();
        if (userData != null) {
            String bodyJson = storage.readValue(DiagnosticMessages.prefixJ(userData.getId()));
            try {
                documents = ResponseParser.parseLegalHistory(bodyJson);
            } catch (HappyException e) {
                AppLogger.logError(StringDecoder.decode(-9119973061197181584L), StringDecoder.decode(-9119973164276396688L), e);
            }
            String request = RequestBuilder.buildRequest(userData.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            // Only a load with loaded false and a listener set calls startLoading, with a
            // translated message and as not cancellable.
            if (!loaded && listener != null) {
                listener.startLoading(LanguageManager.translate(StringDecoder.decode(-9119973211521036944L)), false);
            }
            ListRequest.fetchList(request, this);
        }
        return documents;
    }

    public void setListener(DocumentsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onListLoaded(ArrayList list, String body) {
        if (listener != null) {
            listener.onDocumentsLoaded(list);
            ResponseLogin userData = getUserData();
            if (userData != null) {
                storage.storeValue(DiagnosticMessages.prefixJ(userData.getId()), body);
            }
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException error) {
        if (listener != null) {
            listener.errorService(error);
            listener.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        // A null result here means no logged-in user, which makes loadDocuments skip both the
        // cache and the request, and makes onListLoaded skip caching.
        return ResponseLogin.getInstance(context);
    }

}
