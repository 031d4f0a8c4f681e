package app.awards.view;

import com.valtevel.woworker.dto.response.ResponseAwardsCategories;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Callbacks for loading states and award results.
 */
public interface AwardsView {
    void startLoading(String message, boolean cancellable);

    void finishLoading();

    void errorService(HappyException e);

    void showCategories(ResponseAwardsCategories responseAwards);

    void clearList();

    /**
     * Whether a load is currently shown.
     */
    boolean isLoading();
}
