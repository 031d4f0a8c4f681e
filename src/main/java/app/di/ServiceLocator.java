package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import com.valtevel.woworker.AndroidApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.BooleanCallback;
import app.callback.IntLongCallback;
import app.dispatch.Combiner;
import app.dispatch.Mapper;
import app.flags.FeatureFlags;
import app.log.ApplicationLogEntity;
import app.log.DeviceLogEntity;
import app.log.ManualLogEntity;
import app.log.NetworkLogEntity;
import app.media.MediaConverter;
import app.network.RecordsSendCallback;
import app.remote.fetch.DetailFetcher;
import app.remote.fetch.FlagFetcher;
import app.remote.fetch.NameFetcher;
import app.remote.fetch.PathFetcher;
import app.remote.fetch.StringKeyFetcher;
import app.remote.fetch.TokenFetcher;
import app.remote.fetch.UrlFetcher;
import app.session.SessionRepository;
import app.settings.FeatureSettings;
import app.settings.SettingsRepository;
import app.util.AsyncHelper;
import app.util.RequestBuilder;
import app.video.VideoConverterAdapter;
import app.video.VideoConverterFactory;
import flags.FlagProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import registry.SessionRegistry;
import registry.YdevLogSender;
import service.MetricsService;
import service.PostViewReporter;
import upload.ParamService;
import upload.ParamServiceImpl;

/**
 * Hands out the services the app's classes look up by type. Each service is made once. The
 * settings services all work on the one {@link SettingsRepository}, which keeps the current user,
 * client, session, language, version, the user's configuration and the ydev mode switch in a
 * Preferences DataStore; it is opened on first use. A type no service is bound to fails loudly
 * rather than returning null.
 */
public final class ServiceLocator {

    /**
     * The file of the settings DataStore, in the app's files.
     */
    private static final String SETTINGS_FILE = "settings";

    /**
     * Filled only by the static block. After that get only reads it, so nothing locks it. Keys
     * match exact classes: a subtype or supertype of a bound class finds nothing. The static block
     * also builds the MediaConverter, so AndroidApplication.getAppContext() must already return
     * the context when this class first loads.
     */
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * The steps the screens write to the app's own log (ServiceModule.initSession), kept as the
     * manual entries of the ydev mode records.
     */
    private static final List<ManualLogEntity> manualLog = new ArrayList<>();

    /**
     * The application, device and network parts of the ydev mode records, as last read (at login
     * and from the account settings), kept by the Combiner.
     */
    private static ApplicationLogEntity applicationLog;

    private static DeviceLogEntity deviceLog;

    private static NetworkLogEntity networkLog;

    /**
     * Null until settings() opens it. It is read and written only inside that synchronized method.
     */
    private static SettingsRepository settings;

    static {
        // Written at login by SessionApi: the configuration, the user, the session, the company
        // (client) and the version and language of the login request.
        services.put(DetailFetcher.class, (DetailFetcher) (request, continuation) -> settings().saveSettings(request, continuation));
        // Each lambda calls settings() only when invoked, so the DataStore is not opened while the
        // class loads.
        services.put(PathFetcher.class, (PathFetcher) (path, continuation) -> settings().setUser(path, continuation));
        services.put(NameFetcher.class, (NameFetcher) (name, continuation) -> settings().setSessionId(name, continuation));
        services.put(StringKeyFetcher.class, (StringKeyFetcher) (key, continuation) -> settings().setClient(key, continuation));
        services.put(TokenFetcher.class, (TokenFetcher) (token, continuation) -> settings().setVersion(token, continuation));
        services.put(UrlFetcher.class, (UrlFetcher) (url, continuation) -> settings().setLanguage(url, continuation));
        // The ydev mode switch: set from the account settings and the login, cleared once the
        // records are sent; while it is on, the screens show the extra detail and actions.
        services.put(FlagFetcher.class, (FlagFetcher) (enabled, continuation) -> settings().setYdevMode(enabled, continuation));
        // SessionRepository and FlagFetcher write the same stored switch.
        services.put(SessionRepository.class, (SessionRepository) (enabled, continuation) -> settings().setYdevMode(enabled, continuation));
        // These three read the stored switch on every call and block the caller (see isYdevMode).
        services.put(FlagProvider.class, (FlagProvider) ServiceLocator::isYdevMode);
        services.put(FeatureFlags.class, (FeatureFlags) ServiceLocator::isYdevMode);
        services.put(FeatureSettings.class, (FeatureSettings) ServiceLocator::isYdevMode);
        services.put(Mapper.class, (Mapper) (reducer, continuation) -> {
            // Uses the same lock as Combiner and records(), so no entry is added while the records
            // are being built.
            synchronized (manualLog) {
                manualLog.add(new ManualLogEntity(null, reducer.getTag(), System.currentTimeMillis(), reducer.getMsg()));
            }
            return Unit.INSTANCE;
        });
        services.put(Combiner.class, (Combiner) (application, device, network, continuation) -> {
            // The three parts are replaced together under the lock, so records() never mixes two
            // readings.
            synchronized (manualLog) {
                applicationLog = application;
                deviceLog = device;
                networkLog = network;
            }
            return Unit.INSTANCE;
        });
        // The options of a form field with dynamic_params (DynamicFieldHolder), from the path the
        // field names.
        services.put(ParamService.class, new ParamServiceImpl());
        // The video conversion that MediaController.compressVideo waits on when a video is
        // attached to a post.
        services.put(MediaConverter.class, new MediaConverter(new VideoConverterAdapter(
                new VideoConverterFactory().create(AndroidApplication.getAppContext()))));
        // The posts seen while the visualizations experiment is on: the video list's views and the
        // wall's loads are kept until as many as the configured counter, or a screen's forced ask.
        PostViewReporter views = new PostViewReporter(ServiceLocator::getVisualizationsCounter);
        // One instance is bound under three types, so calls through any of them share its state.
        services.put(MetricsService.class, views);
        services.put(IntLongCallback.class, views);
        services.put(BooleanCallback.class, views);
        // The ydev mode action of a screen (BaseFragment's loading dialog, the account settings)
        // registers a RecordsSendCallback: the records kept here are sent and it hears how that went.
        services.put(SessionRegistry.class, (SessionRegistry) listener -> YdevLogSender.send(records(), (RecordsSendCallback) listener));
    }

    private ServiceLocator() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        // Context is not in the map. Every lookup of it returns the application context.
        if (type == Context.class) {
            return (T) AndroidApplication.getAppContext();
        }
        Object service = services.get(type);
        // An unbound type fails here rather than returning null to the caller.
        if (service == null) {
            throw new IllegalStateException("No service is bound for " + type.getName());
        }
        return (T) service;
    }

    /**
     * Synchronized so concurrent first calls open one DataStore. DataStore allows only one active
     * instance per file.
     */
    private static synchronized SettingsRepository settings() {
        if (settings == null) {
            Context context = AndroidApplication.getAppContext();
            DataStore<Preferences> dataStore = PreferenceDataStoreFactory.INSTANCE.create(
                    () -> PreferenceDataStoreFile.preferencesDataStoreFile(context, SETTINGS_FILE));
            settings = new SettingsRepository(dataStore);
        }
        return settings;
    }

    /**
     * The ydev mode records under the field names of YdevModeRecordsDto; nothing records the
     * service calls, so their history goes empty.
     */
    private static String records() {
        synchronized (manualLog) {
            // manualLog is passed as is while the lock is held, so it cannot change during
            // building. services_history is always an empty list.
            return RequestBuilder.request("application", applicationLog, "device", deviceLog, "network", networkLog,
                    "services_history", new ArrayList<>(), "manual_logs", manualLog);
        }
    }

    /**
     * Reads the stored switch, waiting for the DataStore on the calling thread.
     */
    private static boolean isYdevMode() {
        // Blocks the calling thread until the DataStore answers, including its first open. On the
        // main thread this stalls the UI.
        return (Boolean) AsyncHelper.runSuspend(continuation -> settings().isYdevMode((Continuation) continuation));
    }

    /**
     * The configured visualizations counter, read the same way.
     */
    private static int getVisualizationsCounter() {
        // Blocks the caller the same way as isYdevMode.
        return (Integer) AsyncHelper.runSuspend(continuation -> settings().getVisualizationsCounter((Continuation) continuation));
    }
}
