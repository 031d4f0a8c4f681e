package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, after whatever the main thread is doing now.
 */
public class MainThreadRunner {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(Runnable work) {
        // Work is always posted, even from the main thread, so it never runs inline.
        handler.post(work);
    }
}
