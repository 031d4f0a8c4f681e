package app.base;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ServerException;

/**
 * Base of the request classes: checks the HTTP status of an answer before its body is parsed,
 * so that an error body never reaches a parser.
 */
public abstract class ApiChecker {

    /**
     * Returns normally for a 2xx status. 401 means the server no longer accepts the session,
     * 5xx is a server failure, and any other status is a refused request.
     */
    public static void checkStatus(int code) {
        // Example: 204 returns; 401 throws AuthorizationException; 503 ServerException; 302 and
        // 404 BadRequestException.
        if (code >= 200 && code < 300) {
            return;
        }
        // 401 is tested before the range checks, so it is never reported as a refused request.
        if (code == 401) {
            throw new AuthorizationException();
        }
        if (code >= 500) {
            throw new ServerException();
        }
        throw new BadRequestException();
    }

    public static void checkCode(int code) {
        checkStatus(code);
    }

    public static void check(int code) {
        checkStatus(code);
    }
}
