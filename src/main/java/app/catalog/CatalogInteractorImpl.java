/*
 * Loads the catalog through two request paths and hands a response to the presenter only when its
 * hash differs from the one sent. fetchCatalog and refreshCatalog each read the current login and
 * the per-user hash stored under their own key prefix. They show a loading message only when no
 * hash is stored, then start a request carrying that hash and the user id in a Bundle. The
 * matching callback compares hashes, passes changed data on and stores the new hash. setView must
 * run first, or every result is dropped.
 */
package app.catalog;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseCatalog;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import md.RequestFetch;
import md.RequestSync;

class CatalogInteractorImpl implements CatalogInteractor, RequestSync.Listener, RequestFetch.Listener {

    private final Context context;
    private final CacheDatabase storage;
    /**
     * While null, no loading message is shown and every callback is ignored.
     */
    private CatalogPresenterContract view;

    public CatalogInteractorImpl(Context context) {
        this.context = context;

        storage = CacheDatabase.getInstance(context);
    }

    @Override
    public void fetchCatalog() {
        // Without a logged-in user nothing is sent, so no callback follows.
        ResponseLogin user = getLogin();

        if (user != null) {
            String signature = RequestBuilder.buildSignature(user.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            String hash = storage.readValue(DiagnosticMessages.prefixLowerP(user.getId()));

            // An empty hash means nothing was stored for this user, so only then a loading message
            // is shown. With a stored hash the request runs silently.
            if (view != null && TextUtils.isEmpty(hash)) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120329685216670352L)), false);
            }

            // The bundle comes back in the callback, carrying the sent hash for comparison and the
            // user id for the storage key.
            Bundle options = new Bundle();
            options.putString(StringDecoder.decode(-9120329719576408720L), hash);
            options.putString(StringDecoder.decode(-9120329745346212496L), user.getId());

            RequestFetch.execute(signature, options, this);
        }
    }

    @Override
    public void setView(CatalogPresenterContract view) {
        this.view = view;
    }

    @Override
    public String getCatalogCache() {

        final ResponseLogin user = getLogin();

        // Reads the H-prefixed hash, the one refreshCatalog sends. Without a user it returns a
        // fixed decoded string.
        return user != null ? storage.readValue(DiagnosticMessages.prefixLowerH(user.getId())) : StringDecoder.decode(-9120329582137455248L);
    }

    @Override
    public String getCatalogCacheAlt() {

        final ResponseLogin user = getLogin();

        // Reads the P-prefixed hash, the one fetchCatalog sends.
        return user != null ? storage.readValue(DiagnosticMessages.prefixLowerP(user.getId())) : StringDecoder.decode(-9120329680921703056L);
    }

    @Override
    public void refreshCatalog() {
        ResponseLogin user = getLogin();

        if (user != null) {
            // This path signs with buildRequestSignature and uses the H prefix, while fetchCatalog
            // uses buildSignature and the P prefix.
            String signature = RequestBuilder.buildRequestSignature(user.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            String hash = storage.readValue(DiagnosticMessages.prefixLowerH(user.getId()));

            if (view != null && TextUtils.isEmpty(hash)) {
                view.startLoading(LanguageManager.translate(StringDecoder.decode(-9120329586432422544L)), false);
            }

            Bundle options = new Bundle();
            options.putString(StringDecoder.decode(-9120329620792160912L), hash);
            options.putString(StringDecoder.decode(-9120329646561964688L), user.getId());

            RequestSync.execute(signature, options, this);
        }

    }

    @Override
    public void onSyncResponse(ResponseCatalog response, Bundle options, String hash) {
        if (view != null) {
            // Only update when the stored hash differs from the received one
            if (!hash.equals(options.getString(StringDecoder.decode(-9120329779705950864L)))) {
                view.onCatalogLoaded(response);

                // The key uses the user id echoed in the bundle, so the hash is filed under the
                // user who made the request.
                storage.storeValue(DiagnosticMessages.prefixLowerH(options.getString(StringDecoder.decode(-9120329805475754640L))), hash);
            }

            // Loading ends whether or not the data changed.
            view.finishLoading();
        }
    }

    @Override
    public void onFetchResponse(ResponseCatalog response, Bundle options, String hash) {

        if (view != null) {
            // Same rule as the sync path, but it reports through onCatalogRefreshed and stores the
            // hash under the P prefix.
            if (!hash.equals(options.getString(StringDecoder.decode(-9120329839835493008L)))) {
                view.onCatalogRefreshed(response);

                storage.storeValue(DiagnosticMessages.prefixLowerP(options.getString(StringDecoder.decode(-9120329865605296784L))), hash);
            }

            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            // The error is reported before loading ends.
            view.finishLoading();
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }
}
