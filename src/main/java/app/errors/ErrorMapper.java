package app.errors;

import app.network.ErrorType;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServerException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

/**
 * Turns the kind of failure a retried request reports into the exception the screens show, the
 * same ones the request classes throw for the matching HTTP answers (see ApiChecker).
 */
public final class ErrorMapper {

    /**
     * Static methods only; never instantiated.
     */
    private ErrorMapper() {
    }

    public static HappyException toException(ErrorType errorType) {
        // Checked first because a switch on a null enum throws a NullPointerException.
        if (errorType == null) {
            return new UnknownException();
        }
        switch (errorType) {
            case CONNECTION:
                return new ConnectionServiceException();
            case BAD_RESPONSE:
                return new BadRequestException();
            case AUTHORIZATION:
                return new AuthorizationException();
            case SERVER:
                return new ServerException();
            // Any ErrorType without its own case, including ones added later, becomes
            // UnknownException.
            default:
                return new UnknownException();
        }
    }
}
