/*
 * Refreshes a clock label once a minute with the time worked in an interval that is still open. A
 * single shared instance owns at most one Timer. startTicking stops any earlier timer, then
 * schedules a task whose body moves onto the activity's UI thread before it reads the status and
 * writes the label. stopTicking cancels the task and the timer; until it is called, the timer
 * keeps firing and keeps holding the host, the label and the status.
 */
package app.clock;

import app.util.DateUtils;
import app.util.LanguageManager;
import strings.StringDecoder;
import workstatus.ui.ActivityHost;

import android.text.TextUtils;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.FormatUtils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class WorkingTimeTicker {


    private Timer timer;
    private TimerTask task;

    private static WorkingTimeTicker instance;

    private WorkingTimeTicker() {
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static WorkingTimeTicker getInstance() {

        if (instance == null) {
            instance = new WorkingTimeTicker();
        }

        return instance;
    }


    public void startTicking(final ActivityHost host, final TextViewCF clock, final ResponseWorkingHoursStatus status) {

        // Cancels any timer from an earlier start, so repeated starts leave only one task updating
        // a label.
        stopTicking();

        this.timer = new Timer();
        this.task = new TimerTask() {
            @Override
            public void run() {

                // Timer runs tasks on its own background thread, and Android views may only be
                // changed on the UI thread.
                host.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Only an interval with no check-out date is still running; otherwise the
                        // label keeps its last text.
                        if (status.getInterval() != null && TextUtils.isEmpty(status.getInterval().getDateOut())) {
                            // Recomputed from the current time on each tick, so the shown value
                            // follows the clock rather than counting ticks.
                            long workedSeconds = status.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime());

                            clock.setText(FormatUtils.formatElapsedTime(workedSeconds) + StringDecoder.decode(-9120187234036363920L) + FormatUtils.format(LanguageManager.translate(StringDecoder.decode(-9120187242626298512L)), DateUtils.formatDate(status.getInterval().getDateIn(), StringDecoder.decode(-9120187268396102288L))));
                        }

                    }

                });

            }
        };

        // The first run happens with no delay, then one every 60000 ms, which is one minute.
        this.timer.schedule(this.task, 0, 60000); // Ticks every minute

    }

    public void stopTicking() {

        if (this.timer != null && this.task != null) {
            this.task.cancel();
            this.timer.cancel();
            this.timer.purge();
        }
    }
}
