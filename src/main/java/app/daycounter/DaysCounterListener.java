package app.daycounter;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter contract to connect the Presenter and the Model.
 * <p>
 * This interface defines the methods that the Presenter must implement to respond to events from the Model.
 * It is responsible for defining the methods that handle data loading, error handling, and other events that may occur during the interaction with the Model.
 */

public interface DaysCounterListener {

        /**
         * Starts loading the counter data.
         */
        void load();

        /**
         * Shows a message to the user.
         * <p>
         * This method is used to display a message to the user.
         *
         * @param message The message to be displayed.
         */
        void showMessage(String message);

        /**
    * This method reads the area and category from the given bundle.
    *
    * @param bundle The bundle containing the area and category.
    */
    void restoreState(Bundle bundle);

        /**
         * Displays the counter to the user.
         * <p>
         * This method is called to show the counter to the user.
         *
         * @param counter The counter to be displayed.
         */
        void showCounter(ResponseDayCounter counter);

        /**
         * This method retrieves the help message from the category.
         *
         * @return The help message as a String.
         */
        String getHelpMessage();

        /**
         * This method handles service errors.
         * <p>
         * This method is called to handle service errors.
         *
         * @param error The error that occurred.
         */
        void errorService(HappyException error);

        /**
         * This method reloads the counter data.
         * <p>
         * This method is called to reload the counter data.
         */
        void reload();

        /**
         * Finishes the loading process.
         */
        void finishLoading();

}
