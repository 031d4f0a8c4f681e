/*
 * Backs the account settings screen: it reads and writes per-account values in CacheDatabase and
 * SecurePrefs, builds server requests from the current login, and runs background work whose
 * results reach the presenter. The presenter registers itself with setPresenter. Request callbacks
 * (onDto, onActionDone, failureCall) and background tasks then report back through it, and
 * background results are posted to the main thread via MainThreadRunner before the presenter is
 * touched. Most reads call getUserData afresh and fall back to a default, or do nothing, when no
 * login is present. Language display names come from a map built once from resources at
 * construction.
 */
package app.account.settings;

import app.network.RecordsSendCallback;
import app.network.ErrorType;

import app.errors.ErrorMapper;

import registry.SessionRegistry;

import flags.FlagProvider;

import app.sync.DataSyncer;

import app.di.ServiceLocator;

import app.api2.ActionRequest;
import app.api2.DtoRequest;
import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;
import app.dispatch.Combiner;
import app.prefs.SecurePrefs;
import app.remote.fetch.FlagFetcher;
import app.util.AppUtils;
import app.util.AsyncHelper;
import app.util.DynamicFieldLoader;
import app.util.LanguageManager;
import app.util.RequestBuilder;
import app.util.ResponseParser;

import android.content.Context;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Language;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.session.ExitReason;
import app.session.LoginPresenter;

import kotlin.coroutines.Continuation;

import strings.StringDecoder;

import background.BackgroundTask;
import threading.MainThreadRunner;

/**
 * Modelo MVP de configuración de cuenta.
 */
public class AccountSettingsModel implements AccountSettingsSource, ActionRequest.ActionCallback, DtoRequest.DtoCallback {

    /**
     * Set by setPresenter. subscribeSessionEvents, changeLanguage, syncAccount and refreshSyncFlag
     * use it without a null check, so the presenter must be registered before any of them runs.
     */
    private AccountSettingsCallback presenter;
    /**
     * Maps a locale key to its display name. It is filled once in the constructor and stays empty
     * when the context was null.
     */
    private final HashMap languageNames;
    private final CacheDatabase preferences;
    private final Context context;

    /**
     * @param context Contexto consumidor del modelo      */
    public AccountSettingsModel(Context context) {
        this.context = context;
        this.preferences = CacheDatabase.getInstance(context);
        languageNames = buildLanguageMap();
    }

    // Asigna el presentador.
    /**
     * @param callback Callback del presentador */
    @Override
    public void setPresenter(AccountSettingsCallback callback) {
        presenter = callback;
    }

    // Obtiene la información del usuario actual.
    /**
     * @return return result de la operación invocada      */
    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Pairs the two resource arrays by index, so locale[i] maps to names[i]. The loop runs over
     * names, so the key array must be at least as long; keys {en, es} with names {English,
     * Spanish} give en→English and es→Spanish.
     */
    private HashMap buildLanguageMap() {
        HashMap map = new HashMap<>();
        Context ctx = context;

        if (ctx != null) {
            int[] keys = {R.array.language_keys, R.array.language_names};
            String[] locale = ctx.getResources().getStringArray(keys[0]);
            String[] names = ctx.getResources().getStringArray(keys[1]);

            for (int i = 0; i < names.length; i++) {
                map.put(locale[i], names[i]);
            }
        }
        return map;
    }

    @Override
    public void subscribeSessionEvents() {
        BackgroundTask task = new BackgroundTask();
        // Listener registered with the session registry; both outcomes are handed to the main
        // thread before the presenter is touched. An error marks the option busy, which in the
        // presenter also starts fetchStartupData, then shows the mapped exception; success clears
        // busy.
        RecordsSendCallback callback = new RecordsSendCallback() {

            /**
             * @param errorEvent Error a propagar      */
            private void reportError(ErrorType errorEvent) {
                presenter.setBusy(true);
                presenter.showException(ErrorMapper.toException(errorEvent));
            }

            /**
             * @param error Error a propagar      */
            @Override
            public void onError(ErrorType error) {
                MainThreadRunner runner = new MainThreadRunner();
                runner.execute(() -> reportError(error));
            }

            private void clearBusy() {
                presenter.setBusy(false);
            }

            @Override
            public void onSuccess() {
                MainThreadRunner runner = new MainThreadRunner();
                runner.execute(this::clearBusy);
            }
        };

        // Registration itself happens off the main thread.
        task.execute(() -> {
            SessionRegistry registry = ServiceLocator.get(SessionRegistry.class);
            registry.addListener(callback);
        });
    }

    @Override
    public void requestPage(int section) {
        ResponseLogin data = getUserData();
        if (data != null) {
            String body = RequestBuilder.buildPageRequest(data.getSessionId(), section, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            // The response comes back in onDto.
            DtoRequest.fetchDto(body, this);
        }
    }

    @Override
    public void saveCurrentUserId(String userId) {
        preferences.storeValue(DiagnosticMessages.fixedLowerS(), userId);
    }

    @Override
    public void saveNotificationsFlag(boolean checked) {
        ResponseLogin data = getUserData();
        if (data != null) {
            // The key is a fixed prefix plus the account id, so each account keeps its own flag.
            // With no login nothing is written.
            SecurePrefs.putBoolean(context, StringDecoder.decode(-9119974298147762832L)+ data.getId(), checked);
        }
    }

    @Override
    public void onDto(BaseDto response) {
        // Only a successful status refreshes the session, with the delete-account exit reason;
        // other statuses are dropped without notice.
        if (response.isStatusOk()) {
            new LoginPresenter(presenter.getActivity()).refreshSession(false, ExitReason.DELETE_ACCOUNT);
        }
    }

    @Override
    public int getStoredLimit() {
        // Falls back to 1 when there is no login or the stored value is missing or not a number,
        // since any parse exception is swallowed. A stored "3" gives 3 and "abc" gives 1. It reads
        // the same key that saveLimit writes.
        int defaultVal = 1;
        String rawValue = StringDecoder.decode(-9119974409816912528L);

        ResponseLogin account = getUserData();
        if (account != null) {
            rawValue = preferences.readValue(DiagnosticMessages.prefixLowerD(account.getId()));
        }

        try {
            defaultVal = Integer.parseInt(rawValue);

        } catch (Exception ignore) {
        }

        return defaultVal;
    }

    @Override
    public boolean isChatEnabled() {
        ResponseLogin data = getUserData();
        return data != null && data.getConfig().isChatEnabled();
    }

    @Override
    public ArrayList getStoredList() {
        String listData = preferences.readValue(DiagnosticMessages.fixedS());
        // The stored string is parsed into the saved logins; the presenter casts each element to
        // ResponseLogin.
        return preferences.getLoginsFromList(listData);
    }

    @Override
    public String getLanguage() {
        // May return null, in which case the presenter uses LanguageManager's current language.
        return preferences.readValue(DiagnosticMessages.fixedL());
    }

    @Override
    public void startSession(ResponseLogin account) {
        // Logs in with the chosen account first, then removes that account from the stored list.
        new LoginPresenter(presenter.getActivity(), account).refreshSession(true, ExitReason.NORMAL);
        preferences.removeFromList(account.getId());
    }

    @Override
    public void clearStorage() {
        preferences.clearAll();
    }

    @Override
    public String getPasswordExpiration() {
        ResponseLogin data = getUserData();
        // Callers treat the password-expiration value as a timestamp.
        return data != null ? data.getPasswordExpiration() : StringDecoder.decode(-9119974220838351504L);
    }

    @Override
    public AccountSettingsPresenter.LanguageOptions buildLanguageOptions() {
        // Builds parallel arrays: locales[i] is a company language key and names[i] its display
        // name from languageNames. Both are empty with no login, which leaves the presenter's
        // language item without a click listener.
        List<String> names = new ArrayList<>();
        List<String> locales = new ArrayList<>();
        ResponseLogin account = getUserData();

        if (account != null) {
            ArrayList<Language> languages = account.getCompany().getLanguages();
            for (int i = 0; i < languages.size(); i++) {
                locales.add(languages.get(i).getKey());
                names.add(getLanguageName(languages.get(i).getKey()));
            }
        }

        String nameArr[] = names.toArray(new String[0]);
        String localesArr[] = locales.toArray(new String[0]);
        return new AccountSettingsPresenter.LanguageOptions(nameArr, localesArr);
    }

    @Override  public void onActionDone() {
        if (presenter != null) {
            // Closes the loading message opened by sendToggleRequest.
            presenter.finishLoading();
        }
    }

    @Override
    public String getLanguageName(String code) {
        Object result = languageNames.get(code);
        // Codes absent from the resource map get a fixed fallback text.
        return result == null ? StringDecoder.decode(-9119974212248416912L) : (String) result;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (presenter != null) {
            // A failed toggle request only closes the loading message; the exception is not shown.
            presenter.finishLoading();
        }
    }

    @Override
    public String getStoredClientCode() {
        ResponseLogin data = getUserData();
        return data != null ? preferences.readValue(DiagnosticMessages.prefixLowerM(data.getId())) : StringDecoder.decode(-9119974216543384208L);
    }

    @Override
    public void changeLanguage(String localeCode, String name) {
        LanguageManager.changeLanguage(localeCode);
        DataSyncer syncer = new DataSyncer(context.getApplicationContext());
        // The locale switches at once, but the presenter is told only after the sync completes,
        // and it receives the display name rather than the code.
        syncer.sync(() -> presenter.onLanguageChanged(name), true, localeCode);
    }

    @Override
    public boolean isNotificationsEnabled() {
        ResponseLogin data = getUserData();
        return data != null && SecurePrefs.getBoolean(context, StringDecoder.decode(-9119974225133318800L) + data.getId());
    }

    @Override
    public void saveLimit(int limit) {
        ResponseLogin data = getUserData();
        if (data != null) {
            preferences.storeValue(DiagnosticMessages.prefixLowerD(data.getId()), String.valueOf(limit));
        }
    }

    @Override
    public void sendToggleRequest(boolean isChecked) {
        ResponseLogin data = getUserData();

        if (data != null) {
            String request = RequestBuilder.buildToggleRequest(data.getSessionId(), isChecked, AppUtils.getVersionCode(context), AppUtils.getSavedLocale(context));
            if (presenter != null) {
                // The loading message is shown before the action is sent; onActionDone or
                // failureCall closes it.
                presenter.showLoadingMessage(LanguageManager.translate(StringDecoder.decode(-9119974371162206864L)));
            }
            ActionRequest.sendAction(request, this);
        }
    }

    @Override
    public ResponseProfile getProfile() {
        ResponseLogin data = getUserData();
        if (data != null) {
            // Cached profile string for this account. A parse failure or a missing login yields
            // null, and then the presenter skips building the view.
            String rawData = preferences.getValueForSection(data.getId());
            try {
                return ResponseParser.parseProfileInfo(rawData);

            } catch (HappyException ignore) {
            }
        }
        return null;
    }

    @Override
    public boolean isOptionEnabled() {
        ResponseLogin status = getUserData();
        // True when no login is present or when the account has multiple sections.
        return status == null || status.hasMultipleSections();
    }

    @Override
    public void syncAccount(boolean flag) {
        MainThreadRunner runner = new MainThreadRunner();
        BackgroundTask task = new BackgroundTask();
        FlagFetcher fetcher = ServiceLocator.get(FlagFetcher.class);

        // Runs the suspend fetch off the main thread through AsyncHelper.runSuspend, then posts
        // setBusy(flag) to the main thread. The switch therefore shows the requested flag once
        // runSuspend returns, and passing true also starts fetchStartupData in the presenter.
        task.execute(() -> {
            AsyncHelper.runSuspend(given -> executeRequest(fetcher, flag, (Continuation) given));
            runner.execute(() -> setBusyState(flag));
        });
    }

    /**
     * Lets the lambda hand its raw Continuation to the suspend-style fetch.
     */
    private static Object executeRequest(FlagFetcher fetcher, boolean flag, Continuation given) {
        return fetcher.fetch(flag, given);
    }

    private void setBusyState(boolean state) {
        presenter.setBusy(state);
    }

    @Override
    public void refreshSyncFlag() {
        MainThreadRunner runner = new MainThreadRunner();
        BackgroundTask task = new BackgroundTask();
        FlagProvider provider = ServiceLocator.get(FlagProvider.class);

        task.execute(() -> {
            // The flag is read off the main thread and applied to the presenter on it.
            boolean flag = provider.getFlag();
            runner.execute(() -> applyBusyStateFlag(flag));
        });
    }

    private void applyBusyStateFlag(boolean flag) {
        presenter.setBusy(Boolean.TRUE.equals(flag));
    }

    @Override
    public void fetchStartupData() {
        BackgroundTask task = new BackgroundTask();
        Combiner combiner = ServiceLocator.get(Combiner.class);

        // The combined result is not used here; the call only triggers the fetch.
        task.execute(() -> AsyncHelper.runSuspend(given -> combineRequests(combiner, (Continuation) given)));
    }

    private static Object combineRequests(Combiner combiner, Continuation given) {
        return
                combiner.combine(
                        DynamicFieldLoader.getDeviceId(),
                        DynamicFieldLoader.getDeviceModel(),
                        DynamicFieldLoader.getOsVersion(),
                        given);
    }
}
