package app.awards.view;

import com.valtevel.woworker.dto.response.ResponseAwardsCategories;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Contract AwardsListScreenPresenter fulfils for AwardsActivity and for AwardsListRepository's
 * callbacks.
 */
public interface AwardsListScreenPresenterContract {
    void startLoading(String message, boolean cancellable);

    void finishLoading();

    void errorService(HappyException e);

    void showCategories(ResponseAwardsCategories responseAwards);

    void reload();

    /**
     * Whether the intent gave no award type id.
     */
    boolean hasNoTypeId();
}
