package background;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a piece of work off the calling thread. All tasks share one worker pool, so a task may
 * start before the caller's next line runs.
 */
public class BackgroundTask {

    /**
     * A cached pool reuses idle threads and otherwise makes new ones without limit, so no task
     * waits for another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void execute(Runnable work) {
        EXECUTOR.execute(work);
    }
}
