package valvovel;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.dto.response.ResponseValvoVel;

/**
 * Data access for the process wall. Results from loadProcess and deleteProcess also come back
 * asynchronously through the attached presenter.
 */
public interface WallRepository {

    void deleteProcess(Process process);

    void attachPresenter(WallPresenter presenter);

    ResponseValvoVel loadProcess(String query);
}
