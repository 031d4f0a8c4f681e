package app.review;

import com.valtevel.woworker.dto.response.ResponseReviewerPeriods;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract ReviewPeriodsPresenter fulfils for EvaluationsReviewActivity and for
 * ReviewPeriodsRepository's callbacks: loading, showing and failing a reviewer periods request.
 */
public interface ReviewPeriodsPresenterContract {
    /**
     * The tag names the request; isBackground marks a load without the main loader.
     */
    void startLoading(String requestTag, boolean isBackground);
    void finishLoading();

    void showPeriods(ResponseReviewerPeriods response);
    void loadPeriods();

    void errorService(HappyException e);
    void setShowCompletedOnly(boolean completedOnly);
}
