package app.sync;

import android.content.Context;

import app.api.WallApi;
import app.base.ApiChecker;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.storage.InternalStorage;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTranslation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import strings.StringDecoder;
import threading.MainThreadRunner;

/**
 * Syncs the app texts (the translations of the current language) with the company server
 * (WallApi.appTexts) and stores them where LanguageManager reads its two tables: the server's
 * default texts as the default table, the company's own texts as the current one.
 * The callback, which may be null, runs on the main thread once the sync has ended, whether or
 * not the server answered; with reload set, LanguageManager reads the new tables first.
 */
public class DataSyncer {

    private final Context context;
    private final MainThreadRunner mainThread = new MainThreadRunner();
    /**
     * Only the latest request is kept, so cancel reaches the one started last.
     */
    private Call<String> call;

    public DataSyncer(Context context) {
        this.context = context;
    }

    /**
     * Syncs the texts of LanguageManager's current language.
     */
    public void sync(Runnable callback, boolean reload) {
        sync(callback, reload, LanguageManager.getLanguage());
    }

    /**
     * Syncs the texts of the given language (a language just chosen).
     */
    public void sync(Runnable callback, boolean reload, String language) {
        ResponseLogin user = ResponseLogin.getInstance(context);
        // When no one is logged in, a null session id goes into the request.
        String request = RequestBuilder.buildRequest(user != null ? user.getSessionId() : null,
                AppUtils.getVersionCode(context), language);
        // Without a session there is nothing to ask for; the caller is still called back.
        if (!ApiClient.isSessionReady(true, request)) {
            finish(callback, false);
            return;
        }
        WallApi api = ApiClient.getRetrofit().create(WallApi.class);
        call = api.appTexts(ApiClient.buildParams(request));
        call.enqueue(new ApiCallback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                boolean stored = false;
                try {
                    // A code that checkCode rejects throws here, so nothing is stored and no
                    // reload follows.
                    ApiChecker.checkCode(response.code());
                    stored = store(ResponseParser.parseTranslation(response.body()), language);
                } catch (HappyException e) {
                    AppLogger.logError(DataSyncer.class.getSimpleName(), e.getMessage(), e);
                }
                // A reload happens only when at least one table was written. A failed or empty
                // answer keeps the texts LanguageManager already has.
                finish(callback, reload && stored);
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                // A cancelled sync (stop) ends silently.
                if (!c.isCanceled()) finish(callback, false);
            }
        });
    }

    /**
     * Drops the request in flight, if any; its callback is not run.
     */
    public void cancel() {
        // The reference is not cleared. A later cancel reaches the same call, and that does
        // nothing once the call has ended.
        if (call != null) call.cancel();
    }

    /**
     * Writes each table the server sent as a JSON object of key and text; a table that came back
     * empty leaves the stored one in place.
     */
    private boolean store(ResponseTranslation texts, String language) {
        InternalStorage storage = new InternalStorage(context);
        // Each table goes under its own folder plus the language, with a fixed file name, so
        // languages never overwrite each other.
        boolean stored = write(storage, texts.getDefaultText(),
                StringDecoder.decode(-9120147166286459536L) + File.separator + language,
                StringDecoder.decode(-9120147200646197904L));
        // This uses |= and not ||, so the custom table is written even when the default one
        // already was.
        stored |= write(storage, texts.getCustomText(),
                StringDecoder.decode(-9120147256480772752L) + File.separator + language,
                StringDecoder.decode(-9120147290840511120L));
        return stored;
    }

    private boolean write(InternalStorage storage, List<?> texts, String path, String filename) {
        // An empty list writes nothing and leaves the file stored earlier in place.
        if (texts.isEmpty()) return false;
        JSONObject table = new JSONObject();
        try {
            for (Object item : texts) {
                // Every item must be a BaseData. Any other type throws ClassCastException, which
                // is not caught here.
                BaseData text = (BaseData) item;
                // On Android a repeated key keeps the last value, a null value drops the key, and
                // a null key throws JSONException.
                table.put(text.getKey(), text.getValue());
            }
        } catch (JSONException e) {
            AppLogger.logError(DataSyncer.class.getSimpleName(), e.getMessage(), e);
            // A table with one bad entry is skipped whole; nothing partial is written.
            return false;
        }
        storage.writeFileBytes(table.toString().getBytes(StandardCharsets.UTF_8), path, filename);
        return true;
    }

    private void finish(Runnable callback, boolean reload) {
        // This runs on the main thread. The reset comes before the callback so the callback
        // already sees the new texts.
        mainThread.execute(() -> {
            if (reload) LanguageManager.reset(context);
            if (callback != null) callback.run();
        });
    }
}
