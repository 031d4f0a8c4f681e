package app.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/**
 * Runs the app's suspending calls (a block that takes the continuation) from Java: started on a
 * background dispatcher without waiting, or run to its end on the calling thread.
 */
public final class AsyncHelper {

    private AsyncHelper() {
    }

    /**
     * Starts the block in a coroutine on the IO dispatcher and returns at once.
     */
    public static Job launch(Function1<Continuation<? super Unit>, Object> block) {
        // The job runs in GlobalScope, so it is tied to no screen and keeps running until it ends
        // or the returned Job is cancelled. The coroutine scope is not passed to the block.
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> block.invoke(continuation));
    }

    /**
     * Runs the block to its end on the calling thread (which must not be the main thread) and
     * returns its result.
     */
    public static Object runSuspend(Function1<Continuation<? super Unit>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> block.invoke(continuation));
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up still see it. A null return can
            // therefore mean an interrupt as well as a null result.
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
