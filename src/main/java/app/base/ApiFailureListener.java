package app.base;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Base of the request callbacks: a request that failed, or whose answer was refused, reports the
 * error here.
 */
public interface ApiFailureListener {
    /**
     * The exception's message is the text BaseActivity.handleError shows to the user.
     */
    void failureCall(HappyException exception);
}
