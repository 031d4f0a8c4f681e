/*
 * Implements the splash model over secure preferences, a maintenance API, a working-hours launcher
 * and a background config loader, and passes their results to one SplashModelListener.
 * checkMaintenance and loadServerData start work whose outcome returns later through the callback
 * methods below, which forward it to the listener. Each forward is skipped while no listener is
 * set, so setListener must be called before those calls for any result to arrive.
 */
package app.splash;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMaintenance;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MaintenanceApi;
import app.api2.WorkingHoursFlowLauncher;
import app.cache.CacheDatabase;
import app.prefs.SecurePrefs;
import app.storage.InternalStorage;
import app.sync.DataSyncer;
import app.util.ConfigLoadTask;

import strings.StringDecoder;

public class SplashModelImpl implements SplashModel,
        ConfigLoadTask.ConfigLoadListener,
        MaintenanceApi.MaintenanceCallback,
        WorkingHoursFlowLauncher.WorkingHoursCallback
{

    private static final String TAG = StringDecoder.decode(-9120321799656714896L);

    private final Context context;
    private final CacheDatabase preferences;
    private SplashModelListener listener;


    // ══════════════════════════════════════════════════════════════════════════════════════════
    // - CONSTRUCTOR
    // ══════════════════════════════════════════════════════════════════════════════════════════

    public SplashModelImpl(Context context) {
        this.context = context;
        preferences = CacheDatabase.getInstance(context);
    }


    @Override
    public boolean isLoggedIn() {
        // Reads the stored login flag through the application context; the presenter uses it to
        // choose between going home and loading config.
        return SecurePrefs.getBoolean(context.getApplicationContext(),
                StringDecoder.decode(-9120321589203317392L));
    }

    @Override
    public void setListener(SplashModelListener listener) {
        this.listener = listener;
    }

    @Override
    public void checkMaintenance() {
        // With a non-empty decoded value the result comes back later through onMaintenance;
        // otherwise a default ResponseMaintenance is delivered at once on the calling thread.
        if(!TextUtils.isEmpty(StringDecoder.decode(-9120321460354298512L))) {
            MaintenanceApi.fetchMaintenance(this);
        } else {
            ResponseMaintenance maintenance = new ResponseMaintenance();
            if(listener != null)
                listener.onMaintenance(maintenance);
        }
    }

    @Override
    public void onMaintenance(ResponseMaintenance maintenance) {
        if(listener != null)
            listener.onMaintenance(maintenance);
    }

    @Override
    public void checkWorkingHours() {
        WorkingHoursFlowLauncher.launch(this);
    }

    @Override
    public void loadServerData() {
        // Runs the loader on the shared thread pool rather than AsyncTask's default serial
        // executor, with this object as its listener.
        new ConfigLoadTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                this);
    }

    @Override
    public void clearSessionFlag() {
        SecurePrefs.putBoolean(context, StringDecoder.decode(-9120321421699592848L), false);
    }

    @Override
    public void syncPendingData() {
        DataSyncer ds = new DataSyncer(context.getApplicationContext());
        // Passes the application context, not the splash context, to the syncer.
        ds.sync(null, false);
    }

    @Override
    public void cacheResponse(byte[] response) {
        InternalStorage in = new InternalStorage(context);
        // Stores the raw response bytes in internal storage under two decoded names.
        in.writeFileBytes(response,StringDecoder.decode(-9120321640742924944L),StringDecoder.decode(-9120321645037892240L));

        // Se resetean los experimentos al guardar la respuesta
        ServerExperiments.resetInstance(context);
    }

    @Override
    public void onConfigLoaded() {
        // The flag is written before onReady, so whatever the listener does next already sees it
        // set.
        SecurePrefs.putBoolean(context, StringDecoder.decode(-9120321748117107344L), true);
        if(listener != null)
            listener.onReady();
    }

    @Override
    public void onStatusChanged(int progress) {
        if(listener != null)
            listener.onProgressChanged(progress);
    }

    @Override
    public void onError(HappyException e) {
        // A failure becomes a default maintenance response, so the listener continues through its
        // normal onMaintenance path.
        ResponseMaintenance maintenance = new ResponseMaintenance();
        if(listener != null)
            listener.onMaintenance(maintenance);
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public Context getContext() {return context;}
    @Override
    public void failureCall(HappyException e) {}
}
