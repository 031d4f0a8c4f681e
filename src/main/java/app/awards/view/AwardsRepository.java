/*
 * Repository that requests awards by id, reports back to a presenter contract and returns the
 * logged-in user's data.
 */
package app.awards.view;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface AwardsRepository {
    void requestAwards(String id);

    void setListener(AwardsListScreenPresenterContract view);

    ResponseLogin getUserData();
}
