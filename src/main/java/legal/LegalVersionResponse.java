/*
 * An immutable pair that holds a LegalVersion with its LegalResponse. Both values are set once in
 * the constructor and read through two getters, and neither is checked for null.
 */
package legal;

import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.beans.LegalVersion;

public class LegalVersionResponse {

    private final LegalVersion version;

    private final LegalResponse response;

    public LegalVersionResponse(LegalVersion version, LegalResponse response) {
        this.version = version;
        this.response = response;
    }

    public LegalVersion getVersion() {
        return version;
    }

    public LegalResponse getResponse() {
        return response;
    }
}
