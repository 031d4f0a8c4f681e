/*
 * Runs a single delayed refresh of user availability off the main thread. doInBackground sleeps a
 * minute and calls publishProgress, which makes AsyncTask run onProgressUpdate on the UI thread,
 * where the presenter's refreshUserAvailability is called. The task then cancels itself; a null
 * presenter only skips the refresh.
 */
package chat2;

import app.util.AppLogger;

import android.os.AsyncTask;

import strings.StringDecoder;

public class PeriodicRefreshTask extends AsyncTask<Void, Void, Void> {
    private static final String tag = StringDecoder.decode(-9119862590343361168L);

    private ChatPresenterContract callback;

    public PeriodicRefreshTask(ChatPresenterContract callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {

        while (!isCancelled()) {
            try {
                // 60000 ms is one minute between starting the task and the refresh.
                Thread.sleep(60000);
                publishProgress();
                // Ends the task after the first refresh
                throw new InterruptedException();
            } catch (InterruptedException e) {
                String function = StringDecoder.decode(-9119862461494342288L);
                String error = StringDecoder.decode(-9119862564573557392L);
                AppLogger.logError(function, error, e);
                // cancel(true) makes isCancelled() true, so the while loop exits and
                // doInBackground returns; the interrupt call then marks the worker thread as
                // interrupted.
                cancel(true);
                Thread.currentThread().interrupt();
            }
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        if (callback != null) {
            callback.refreshUserAvailability();
        }
    }

}
