/*
 * Fetches and caches working-hours records and sends updates for the logged-in user, reporting
 * back through the registered presenter. requestRecords and requestUpdate build request strings
 * from the session id, app version and locale, may show a progress message, and start
 * SimpleRequest or BundleRequest with this object as callback. The callbacks end loading on the
 * presenter. Received interval data is cached by user id and type and passed on only when it
 * differs from the cached copy, and getSavedRecords reads that cache back. Every step is traced
 * through ServiceModule.initSession under a tag that appendTag can extend.
 */
package workinghours2;

import app.requests.BundleRequest;
import app.requests.SimpleRequest;
import app.flags.FeatureFlags;
import app.di.ServiceLocator;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.prefs.SecurePrefs;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;
import app.util.ServiceModule;

import strings.StringDecoder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class WorkingHoursModelImpl implements WorkingHoursModel, BundleRequest.Callback, SimpleRequest.Callback
{
    private static final String logTag = StringDecoder.decode(-9119999251907752592L);

    private WorkingHoursPresenterContract presenter;
    private final Context                context;
    private final CacheDatabase          preferences;
    /**
     * Starts as the simple class name and grows with each appendTag call. It is the first argument
     * of every trace call.
     */
    private       String                 tag  = WorkingHoursModelImpl.class.getSimpleName();
    /**
     * Looked up once per instance. When enabled, progress texts also carry a fixed numeric code
     * and an id.
     */
    private       FeatureFlags perms = ServiceLocator
                                                                   .get(FeatureFlags
                                                                                 .class);
    /**
     * Set from the method argument of requestUpdate and shown in requestRecords' progress text
     * when the flag is on. It stays 0 until the first update.
     */
    private       int selectedBranchId      = 0;

    public WorkingHoursModelImpl(Context con) {

        this.context     = con;
        this.preferences = CacheDatabase.getInstance(con);
    }

    @Override
    public void setPresenter(WorkingHoursPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestRecords(String date) {

        ServiceModule.initSession(tag, StringDecoder.decode(-9119997778733970064L));

        ResponseLogin userData = getUserData();

        // Without cached login data, nothing is traced further, shown or sent.
        if (userData != null) {

            String log = RequestBuilder.buildRecordsRequest(
                userData.getSessionId(),
                date,
                AppUtils

               .getVersionCode(context), AppUtils
                   .getSavedLocale(context)
            );

            if (presenter != null) {

                ServiceModule.initSession(tag, StringDecoder.decode(-9119997868928283280L));

                // With the flag on, the text joins a translated prefix, the code 302 and
                // selectedBranchId between decoded separators. Otherwise it is only the translated
                // text. Every startLoading call in this class passes false.
                presenter.startLoading(
                    perms.isEnabled() ? LanguageManager.translate(StringDecoder.decode(-9119998010662204048L))
                                    + "302"
                                    + StringDecoder.decode(-9119998049316909712L)
                                    + selectedBranchId
                                    + StringDecoder.decode(-9119998062201811600L) :

                                LanguageManager
                                    .translate(StringDecoder.decode(-9119998070791746192L)),
                    false);
            }

            ServiceModule.initSession(tag, StringDecoder.decode(-9119998109446451856L));
            SimpleRequest.execute(log, this);
        }
    }

    /**
     * Each call extends the current tag, so calls with "a" and then "b" give the class name,
     * separator, "a", separator, "b".
     */
    @Override
    public void appendTag(String subtag) {
        this.tag = tag + StringDecoder.decode(-9119996829546197648L) + subtag;
    }

    /**
     * Shows the error before ending loading, and only when a presenter is registered.
     */
    @Override
    public void failureCall(HappyException info) {

        ServiceModule.initSession(tag, StringDecoder.decode(-9119998719331807888L));

        if (presenter != null) {
            presenter.errorService(info);

            ServiceModule.initSession(tag, StringDecoder.decode(-9119998770871415440L));

            presenter.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void saveSetting(boolean setting) {

        ServiceModule.initSession(tag, StringDecoder.decode(-9119999131648668304L));

        SecurePrefs.putBoolean(context, StringDecoder
            .decode(-9119999213253046928L),
                               setting);
    }

    /**
     * The interface calls this argument page; here it is the index passed with the user id to the
     * cache. Returns null when there is no login, no cached JSON, or parsing throws, which is
     * logged.
     */
    @Override
    public ArrayList getSavedRecords(int type) {

        ResponseLogin userData = getUserData();

        if (userData != null) {

            String recordsJson = preferences.getValueForIndex(
                userData.getId(),
                type
            );

            if (recordsJson != null) {
                try { return ResponseParser.parseIntervals(recordsJson); }
                catch (Exception e) {
                    AppLogger.logError(StringDecoder.decode(-9119998547533116048L), StringDecoder.decode(-9119998672087167632L), e);
                }
            }
        }

        return null;
    }

    /**
     * When showLoading is false, background calls skip the progress message, but the request is
     * still sent.
     */
    @Override
    public void requestUpdate(
        int type, int method, int interval, String startTime, String endTime,boolean showLoading,
        boolean loadIntervals) {

        ServiceModule.initSession(tag, StringDecoder.decode(-9119997009934824080L));

        // Recorded before any check, so selectedBranchId changes even when nothing is sent.
        this.selectedBranchId = method;

        ResponseLogin userData = getUserData();

        if (userData != null) {

            // When this stored flag is false, the call ends quietly: no progress, no request and
            // no callback.
            if (SecurePrefs.getBoolean(context, StringDecoder.decode(-9119997104424104592L))) {

                ServiceModule.initSession(tag, StringDecoder.decode(-9119997143078810256L));

                String log = RequestBuilder
                    .buildUpdateRequest(userData
                            .getSessionId(), type,
                    method, interval, startTime, endTime,
                    AppUtils.getVersionCode(context), AppUtils.getSavedLocale
                                (context));

                if (presenter != null && showLoading) {

                    ServiceModule.initSession(tag, StringDecoder.decode(-9119997301992600208L));

                    // Built like the text in requestRecords, but with the code 301 and the method
                    // argument.
                    presenter.startLoading(
                        perms.isEnabled() ? LanguageManager.translate(StringDecoder.decode(-9119997448021488272L)) +
                                        StringDecoder.decode(-9119997482381226640L)
                                        +
                                        "301"
                                        +
                                        StringDecoder.decode(-9119997490971161232L)

                                        + method + StringDecoder.decode(-9119997503856063120L)

                                    : LanguageManager.translate(StringDecoder.decode(-9119997512445997712L)),

                        false);
                }

                Bundle bundle = new Bundle();

                // Puts loadIntervals, the user id and type on the Bundle that goes with the update
                // request.
                bundle.putBoolean(StringDecoder.decode(-9119997546805736080L), loadIntervals);
                bundle.putString(StringDecoder.decode(-9119997606935278224L), userData.getId());
                bundle.putInt(StringDecoder.decode(-9119997641295016592L), type);

                ServiceModule.initSession(tag, StringDecoder.decode(-9119997684244689552L));

                BundleRequest.execute(log, bundle, this);
            }
        }
    }

    /**
     * Reads an id, a type and a boolean back from extras to choose the cache slot and the loadMore
     * flag.
     */
    @Override
    public void onRecordsLoaded(ArrayList records, Bundle extras, String data) {

        ServiceModule.initSession(tag, StringDecoder.decode(-9119998199640765072L));

        if (this.presenter != null) {

            // A null list skips caching and forwarding, but loading still ends below.
            if (records != null) {

                String id   = extras.getString(StringDecoder.decode(-9119998272655209104L));
                int    type = extras.getInt(StringDecoder.decode(-9119998307014947472L));

                // Unchanged data leaves both the cache and the presenter untouched. Only a
                // different string is written and forwarded.
                if (!data.equals(preferences.getValueForIndex(id, type))) {
                    preferences.storeValue(DiagnosticMessages.formatMInt(id, type), data);
                    this.presenter.onIntervalsLoaded(records, extras.getBoolean(StringDecoder.decode(-9119998349964620432L)));
                }
            }

            ServiceModule.initSession(tag, StringDecoder.decode(-9119998410094162576L));
            this.presenter.finishLoading();
        }
    }

    /**
     * Ends loading, then asks the presenter to reload the current status. The response object
     * itself is not read.
     */
    @Override
    public void onRequestDone(BaseDto response) {

        ServiceModule.initSession(tag, StringDecoder.decode(-9119998882540565136L));

        if (presenter != null) {

            ServiceModule.initSession(tag, StringDecoder.decode(-9119998977029845648L));

            presenter.finishLoading();
            presenter.reloadCurrentStatus();
        }
    }

}
