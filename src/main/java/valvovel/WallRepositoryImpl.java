/*
 * Loads and deletes wall processes for the logged-in session and caches the raw server text for
 * each query and user. loadProcess returns whatever the cached text parses to straight away and
 * starts a network request. The cached text and the query travel with the request in a Bundle so
 * the reply can be compared and stored. The request listeners close the loading dialog and report
 * to the attached presenter. Without a session no request is made, and without a presenter nothing
 * is reported.
 */
package valvovel;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseValvoVel;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ProcessRequest;
import app.network.WallProcessesRequest;

public class WallRepositoryImpl implements WallRepository, WallProcessesRequest.Listener, ProcessRequest.Listener {

    private final Context context;
    private final CacheDatabase storage;
    /**
     * Set after construction through attachPresenter, so every use checks it for null.
     */
    private WallPresenter presenter;

    public WallRepositoryImpl(Context context) {
        this.context = context;
        this.storage = CacheDatabase.getInstance(context);
    }

    @Override
    public void attachPresenter(WallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResponseValvoVel loadProcess(String query) {
        ResponseLogin session = loadLogin();

        if (session != null) {
            // Combines the query with the session's id, so each query and user get their own cache
            // entry.
            String cacheKey = DiagnosticMessages.buildKey(query, session.getId());

            String cachedData = storage.readValue(cacheKey);
            ResponseValvoVel cachedProcesses = null;

            // A parse failure is printed and leaves cachedProcesses null, so the presenter has
            // nothing to render from the cache.
            try {
                cachedProcesses = ResponseParser.parseValvoVel(cachedData);
            } catch (HappyException e) {
                e.printStackTrace();
            }

            String url = RequestBuilder.wallProcessesUrl(session.getSessionId(), query, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));

            // The loading dialog appears only when nothing is cached, so cached content shows
            // without it.
            if (TextUtils.isEmpty(cachedData) && presenter != null) {
                presenter.showLoading(LanguageManager.translate(StringDecoder.decode(-9119836236424032912L)));
            }

            Bundle params = new Bundle();
            // The cached text travels with the request so onWallProcessesLoaded can compare the
            // reply against it.
            params.putString(StringDecoder.decode(-9119836270783771280L), cachedData);
            params.putString(StringDecoder.decode(-9119836296553575056L), query);
            WallProcessesRequest.send(url, params, this);

            return cachedProcesses;
        }

        return null;
    }

    public ResponseLogin loadLogin() {
        return ResponseLogin.getInstance(context);
    }

    // Callbacks de red

    @Override
    public void failureCall(HappyException exception) {
        // The loading dialog is closed before the error is handed on.
        if (presenter != null) {
            presenter.finishLoading();
            presenter.errorService(exception);
        }
    }

    @Override
    public void onProcessSent(BaseDto response, Bundle params) {
        if (presenter != null) {
            // The process placed in the params by deleteProcess. Once that request succeeds, the
            // presenter opens it with openProcess.
            Process process = (Process) params.getSerializable(StringDecoder.decode(-9119836494122070672L));

            if (process != null) {
                presenter.openProcess(process);
            }

            presenter.finishLoading();
        }
    }

    @Override
    public void onWallProcessesLoaded(ResponseValvoVel response, Bundle params, String rawResponse) {
        if (presenter != null) {
            String cachedData = params.getString(StringDecoder.decode(-9119836416812659344L));

            // Recargar si la respuesta es diferente al cache
            if (!rawResponse.equals(cachedData)) {
                // A changed reply is stored under the same key and passed on. An identical reply
                // only closes the dialog, so the render from the cache stays on screen.
                ResponseLogin session = loadLogin();

                if (session != null) {
                    String query = params.getString(StringDecoder.decode(-9119836442582463120L));
                    storage.storeValue(DiagnosticMessages.buildKey(query, session.getId()), rawResponse);
                }

                presenter.onProcessesLoaded(response);
            }

            // Runs whether or not the data changed, so the dialog always closes after a successful
            // reply.
            presenter.finishLoading();
        }
    }

    @Override
    public void deleteProcess(Process process) {
        // Without a session, no dialog is shown and no request is sent.
        ResponseLogin session = loadLogin();

        if (session != null) {
            String url = RequestBuilder.processUrl(
                    session.getSessionId(),
                    process.getId(),
                    AppUtils.getVersionCode(context),
                    AppUtils.getSavedLocale(context)
            );

            if (presenter != null) {
                presenter.showLoading(LanguageManager.translate(StringDecoder.decode(-9119836348093182608L)));
            }

            Bundle params = new Bundle();
            params.putSerializable(StringDecoder.decode(-9119836382452920976L), process);
            ProcessRequest.send(url, params, this);
        }
    }
}
