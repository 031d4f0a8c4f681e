package app.awards;

import com.valtevel.woworker.dto.response.ResponseAwardsAvailable;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract AwardsPresenter fulfils for AwardsAssignActivity and for AwardsRepository's callbacks;
 * every path that starts loading ends with finishLoading.
 */
public interface AwardsPresenterContract {
    void initialize();
    /**
     * Each call is to be matched by finishLoading, including when the request ends in
     * errorService.
     */
    void startLoading(String message, boolean silentMode);
    void finishLoading();
    void showAwards(ResponseAwardsAvailable response);
    void onAwardAssigned();
    void errorService(HappyException error);
    void retry();
    void redeemAward();
}
