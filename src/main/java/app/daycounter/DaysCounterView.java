package app.daycounter;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

/**
 * View contract to connect the presenter and the view.
 * <p>
 * This interface serves as a contract between the presenter and the view, allowing
 * the presenter to send data and commands to the view for updating the user interface.
 */
public interface DaysCounterView extends BaseView {

        /**
         * This method starts the loading process for the days counter.
         */
        void startLoading();

        /**
         * This method handles service errors.
         *
         * @param error The error that occurred.
         */
        void errorService(HappyException error);

        /**
         * This method sets the empty state of the view.
         * @param isEmpty true if the days counter list is empty, false otherwise.
         */
        void setEmptyState(boolean isEmpty);

        /**
         * This method sets up the days counter list.
         */
        void setupList();

        /**
         * This method sets the adapter for the days counter list.
         * @param counter The adapter to be set.
         */
        void setAdapter(DaysCounterAdapter counter);

    void showMessage(String message);
}
