/*
 * Process-wide observer that reacts when the whole app enters or leaves the foreground. register
 * adds a listener to a shared static list, and only on its first call creates the singleton and
 * attaches it to ProcessLifecycleOwner. onStart reads the stored login and may open the chat
 * connection; when AndroidApplication.instanceCount is 0 it tells listeners the app is in the
 * foreground, then starts syncing. onStop, unless that counter is 1, tells listeners the app is in
 * the background, schedules a chat disconnect one second later and stops syncing. reset stops
 * syncing, detaches the observer and clears all state.
 */
package app.util;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.base.ActivityActionListener;

import app.sync.SyncManager;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import chat2.ChatConnection;

import java.util.ArrayList;

public class AppLifecycleObserver implements DefaultLifecycleObserver {

    //region INSTANCE
    private static AppLifecycleObserver instance;
    /**
     * Replaced on every register call after the first. onStart casts it to Activity to open the
     * chat connection, so at that point the most recently registered context must be an Activity.
     */
    private Context context;
    /**
     * Created with the constructing thread's looper. It only carries the delayed chat disconnect
     * posted by onStop, so clearing its queue in onStart cancels a disconnect that has not run
     * yet.
     */
    private final Handler handler;
    /**
     * Static, so it outlives any single observer instance. Only removeListener and reset take
     * entries out.
     */
    private static final ArrayList<ActivityActionListener> listeners = new ArrayList<>();
    private static final String TAG = StringDecoder.decode(-9120240508810703504L);
    private final SyncManager syncManager;

    //endregion

    //region CONSTRUCTORS
    private AppLifecycleObserver(Context context) {
        this.context = context;
        handler = new Handler();
        syncManager = new SyncManager(context);
    }
    //endregion

    //region OPERATIONS
    public static void addListener(ActivityActionListener activityActionListener) {
        // Skipping duplicates means each listener gets one callback per foreground or background
        // event.
        if (!listeners.contains(activityActionListener)) {
            listeners.add(activityActionListener);
        }
    }

    /**
     * Not synchronized, and the context argument is used only when the instance is created; later
     * calls ignore it.
     */
    public static AppLifecycleObserver getInstance(Context context) {
        if (instance == null) {
            instance = new AppLifecycleObserver(context);
        }
        return instance;
    }

    /**
     * Never returns null. It falls back to an empty ResponsePersonalGroups when there is no login,
     * no cached entry for this user's id, or the cached text fails to parse.
     */
    private ResponsePersonalGroups loadPersonalGroups(ResponseLogin responseLogin, CacheDatabase cacheDatabase) {
        ResponsePersonalGroups personalGroups = new ResponsePersonalGroups();
        if (responseLogin != null) {
            String prefGroups = cacheDatabase.readValue(DiagnosticMessages.personalGroupsKey(responseLogin.getId()));
            if (prefGroups != null) {
                try {
                    personalGroups = ResponseParser.parsePersonalGroups(prefGroups);
                } catch (HappyException e) {
                    AppLogger.logError(StringDecoder.decode(-9120240371371750032L), StringDecoder.decode(-9120240461566063248L), e);
                }
            }
        }
        return personalGroups;
    }

    /**
     * Reads whatever login ResponseLogin keeps for this context; a null result means no user is
     * stored.
     */
    private ResponseLogin readStoredLogin() {
        return ResponseLogin.getInstance(context);
    }

    //endregion

    //region UTILS
    public static boolean isInstanceCreated() {
        // Lets register tell a first call apart from later ones without creating the instance.
        return instance != null;
    }

    /**
     * The listener is added before the observer is attached. Adding an observer to a lifecycle
     * that is already started replays onStart at once, so the new listener can get that first
     * callback.
     */
    public static  void register(Context context, ActivityActionListener listener) {
        //Register activity listener.
        addListener(listener);
        // Later calls only swap the context, so the observer is attached to ProcessLifecycleOwner
        // exactly once per instance.
        if (isInstanceCreated()) {
            //Update context.
            getInstance(context).updateContext(context);
        } else {
            //Create new observer, this is called only once.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(getInstance(context));
        }
    }

    public static void removeListener(ActivityActionListener activityActionListener) {
        listeners.remove(activityActionListener);
    }

    /**
     * Always returns null. After this, the next register call builds a new instance and attaches
     * it again, with an empty listener list.
     */
    public static AppLifecycleObserver reset() {
        listeners.clear();
        if (instance != null) {
            // Syncing stops before the observer is detached, because no later onStop will arrive
            // to stop it.
            instance.syncManager.stop();
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(instance);
        }
        instance = null;
        return instance;
    }

    private void updateContext(Context context) {
        // Only the context changes; the handler and sync manager keep their original context.
        this.context = context;
    }

    //endregion

    //region EVENTS
    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Only logs; nothing is released here.
        DefaultLifecycleObserver.super.onDestroy(owner);
        AppLogger.logInfo(StringDecoder.decode(-9120240242522731152L), StringDecoder.decode(-9120240332717044368L));
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        AppLogger.logInfo(StringDecoder.decode(-9120239997709595280L), StringDecoder.decode(-9120240087903908496L));
        // Cache lookups use the current context, which register may have replaced since
        // construction.
        CacheDatabase cacheDatabase = CacheDatabase.getInstance(context);

        ResponseLogin responseLogin = readStoredLogin();
        if (responseLogin != null) {
            ResponsePersonalGroups personalGroups = loadPersonalGroups(responseLogin, cacheDatabase);
            // Chat opens when the user has at least one cached personal group or the company has
            // chat, e.g. zero groups but chat enabled still connects.
            if (personalGroups.getGroups().size() > 0 || responseLogin.getCompany().hasChat()) {
                //Destroy all handler's pending task and connect.
                handler.removeCallbacksAndMessages(null);
                // Pending tasks are cleared first, so a disconnect posted by a recent onStop
                // cannot close the connection just requested.
                ChatConnection.getInstance((Activity) context, responseLogin.getSessionId(), responseLogin.getId());
            }
            // Foreground callbacks fire only when a login is stored and the counter is 0.
            if (AndroidApplication.instanceCount == 0) {
                for (ActivityActionListener listener : listeners) {
                    listener.onAppForeground();
                }
            }
        }

        // Sync starts whether or not a login exists.
        syncManager.start();

        // The counter goes back to 0 after every start, so the check in onStop sees only changes
        // made after this start.
        AndroidApplication.instanceCount = 0;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        AppLogger.logInfo(StringDecoder.decode(-9120240122263646864L), StringDecoder.decode(-9120240212457960080L));
        // When the counter is 1, nothing below runs: no background callbacks, no disconnect and
        // syncing continues.
        if (AndroidApplication.instanceCount == 1) return;

        for (ActivityActionListener listener : listeners) {
            listener.onAppBackground();
        }

        // The disconnect waits 1000 ms. If onStart reaches its chat branch within that second, the
        // posted task is removed before it runs.
        if (readStoredLogin() != null)
            handler.postDelayed(ChatConnection::disconnectInstance, 1000);


        syncManager.stop();
    }

    //endregion
}
