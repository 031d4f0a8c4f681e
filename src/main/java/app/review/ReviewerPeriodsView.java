package app.review;

import com.valtevel.woworker.dto.response.ResponseReviewerPeriods;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks for loading, showing and failing a reviewer periods request.
 */
public interface ReviewerPeriodsView {
    /**
     * The tag names the request; isBackground marks a load without the main loader.
     */
    void startLoading(String requestTag, boolean isBackground);
    void finishLoading();

    void showPeriods(ResponseReviewerPeriods response);
    void showContent();

    void errorService(HappyException e);
    void setShowCompletedOnly(boolean completedOnly);
}
