package app.awards;

import com.valtevel.woworker.dto.response.ResponseAwardsAvailable;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks the repository drives; every path that starts loading ends with finishLoading.
 */
public interface AwardsView {
    void initialize();
    void startLoading(String message, boolean silentMode);
    void finishLoading();
    void showAwards(ResponseAwardsAvailable response);
    void showEmptyState();
    void errorService(HappyException error);
    void retry();
    void redeemAward();
}
