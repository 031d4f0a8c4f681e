/*
 * Backs the whatsup presenter with a key-value cache and a remote request. The order option and
 * the cached whatsup response are read and written through CacheDatabase. fetchWhatsup sends a
 * request built from the current login, and this class receives the reply as the WhatsupCallback.
 * It stores the raw response text under the user's key and then passes the parsed response to the
 * presenter. Errors go to the presenter when one is set.
 */
package app.whatsup.ui;

import app.api2.WhatsupRequest;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.util.DeviceUtils;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WhatsupRepositoryImpl implements WhatsupRepository, WhatsupRequest.WhatsupCallback {

    /**
     * The Context.
     */
    private final Context context;

    /**
     * The cache singleton instance.
     */
    private final CacheDatabase storage;

    private WhatsupPresenterContract listener;

    /**
     * Creates repository using the provided {@link Context}.
     * @param context the context
     */
    public WhatsupRepositoryImpl(Context context) {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }


    @Override
    public int getOrderOption() {

        String storedCount = this.storage.readValue(DiagnosticMessages.countKey());

        // If the stored text is missing or not a number, the option falls back to 1. For example,
        // a never-saved option reads as null, and parseInt(null) also throws
        // NumberFormatException.
        try {
            return Integer.parseInt(storedCount);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Retrieves the cached "whatsup" information for the logged user.
     *
     * @return cached response or {@code null} if not available or invalid
     */
    @Override
    public ResponseWhatsup loadCachedWhatsup() {
        ResponseWhatsup responseWhatsup;
        ResponseLogin login = this.getLogin();

        // Without a login there is no user id for the cache key, so nothing is read.
        if (login == null) {
            return null;
        } else {
            String cachedData = this.storage.readValue(DiagnosticMessages.whatsupKey(login.getId()));

            try {
                // A parse failure arrives as HappyException and becomes null, so callers treat bad
                // data the same as no data.
                responseWhatsup = ResponseParser.parseWhatsup(cachedData);
            } catch (HappyException e) {
                responseWhatsup = null;
            }

            return responseWhatsup;
        }
    }

    @Override
    public void fetchWhatsup() {
        ResponseLogin login = this.getLogin();
        if (login != null) {

            // A value stored under the user id is sent with the request. With no login, no request
            // is made and no callback fires.
            String versionHash = this.storage.getValueByKey(login.getId());
            WhatsupRequest.fetchWhatsup(RequestBuilder.buildWhatsupRequest(
                    login.getSessionId(),
                    versionHash,
                    DeviceUtils.getVersionCode(this.context),
                    DeviceUtils.getSavedLocale(this.context)), null, this);
        }
    }

    @Override
    public void saveOrderOption(int newValue) {
        // Stored as text, which getOrderOption parses back with the same key.
        this.storage.storeValue(DiagnosticMessages.countKey(), String.valueOf(newValue));

    }

    @Override
    public void setPresenter(WhatsupPresenterContract listener) {
        this.listener = listener;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall( HappyException e) {
        WhatsupPresenterContract listener = this.listener;
        if (listener != null) {
            // Errors are dropped while no presenter is set.
            listener.errorService(e);
        }
    }

    @Override
    public void onWhatsupLoaded( ResponseWhatsup responseWhatsup,  Bundle extras, String responseString) {

        // With no presenter set, the response is neither cached nor passed on. With no login it is
        // passed on but not stored.
        if (this.listener != null) {
            ResponseLogin login = this.getLogin();

            if (login != null) {

                String userId = login.getId();
                // The raw response text is cached, and loadCachedWhatsup parses it on a later
                // resume.
                this.storage.storeValue(DiagnosticMessages.whatsupKey(userId), responseString);
            }

            this.listener.onWhatsupLoaded(responseWhatsup);
        }
    }

    @Override
    public void onWhatsupError(HappyException happyException) {
        // Request errors take the same path as failureCall, so both end in the presenter's
        // errorService.
        this.failureCall(happyException);
    }
}
