package upload;

import java.util.ArrayList;
import java.util.Map;

import upload.callback.ParamCallback;

import pf.d_2;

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
            d_2 continuation);
}
