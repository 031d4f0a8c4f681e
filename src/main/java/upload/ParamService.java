package upload;

import java.util.ArrayList;
import java.util.Map;

import callback.ParamCallback;

import kotlin.coroutines.Continuation;

/**
 * Sends a parameterized request to the given path.
 */
public interface ParamService {

    /**
     * params and rows are raw types; no element types are fixed here.
     */
    Object sendRequest(
            String path,
            Map params,
            ArrayList rows,
            ParamCallback callback,
            Continuation continuation);
}
